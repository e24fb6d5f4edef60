package com.lanlatix.frame.ext

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.launchIfViewLifecycleInitialized(
    viewLifecycle: Lifecycle,
    block: suspend CoroutineScope.() -> Unit
): Job = launch {
    // Only DESTROYED fails this check, and it runs when the coroutine starts, not at the call.
    if (viewLifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) this.block()
}
