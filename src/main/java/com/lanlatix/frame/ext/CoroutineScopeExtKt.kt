/*
 * Bundles the receiver scope, a context that defaults to the scope's own coroutineContext, a start
 * mode and a block into a CoroutineLauncher.
 */
package com.lanlatix.frame.ext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

fun CoroutineScope.launchWith(
    context: CoroutineContext = coroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): CoroutineLauncher {
    return CoroutineLauncher(this, context, start, block)
}
