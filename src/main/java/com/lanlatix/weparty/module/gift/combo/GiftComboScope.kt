/*
 * Scope for combo countdowns on Dispatcher.default(); its SupervisorJob keeps one failed countdown
 * from cancelling the others.
 */
package com.lanlatix.weparty.module.gift.combo

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class GiftComboScope(
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatcher.default()
) : CoroutineScope
