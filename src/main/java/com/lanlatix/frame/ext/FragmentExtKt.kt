/*
 * Checks whether a fragment and its view lifecycle can still be used, and launches coroutines that
 * skip their block if a lifecycle is destroyed. Each extension property calls the function of the
 * same name.
 */
package com.lanlatix.frame.ext

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.launchIfViewLifecycleInitialized(
    viewLifecycle: Lifecycle,
    block: suspend CoroutineScope.() -> Unit
): Job = launch {
    // Only DESTROYED is below INITIALIZED, so the block is skipped only when the lifecycle is
    // destroyed as the coroutine starts running.
    if (viewLifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) this.block()
}

fun Fragment.isFragmentActive(): Boolean = isAdded && view != null && !isDetached && context != null

val Fragment.isFragmentActive: Boolean
    /**
     * JvmName stops this getter from clashing with the function's identical JVM signature.
     */
    @JvmName("isFragmentActiveValue") get() = isFragmentActive()

val Fragment.isViewBindingValid: Boolean
    @JvmName("isViewBindingValidValue") get() = isViewBindingValid()

/**
 * Returns false when the fragment is inactive or its view lifecycle owner is not available.
 */
fun Fragment.isViewBindingValid() = if (isFragmentActive()) {
    try {
        viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
    } catch (e: Exception) {
        Log.e("Fragment", "isViewBindingValid return false, for ${e.message}")
        false
    }
} else {
    false
}
