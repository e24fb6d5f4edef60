/*
 * Returns the EffectView's window location from ViewClickUtil, computed again on every invocation
 * rather than stored.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.ViewClickUtil

internal class ViewLocationProvider(
    private val view: EffectView
) : () -> IntArray {
    override fun invoke(): IntArray = ViewClickUtil.windowLocation(view)
}
