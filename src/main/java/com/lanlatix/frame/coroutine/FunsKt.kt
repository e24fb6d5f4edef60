/*
 * Passes a cancellable continuation to block and returns the value it resumes with, throwing
 * TimeoutCancellationException if that takes longer than time milliseconds.
 */
package com.lanlatix.frame.coroutine

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

public suspend inline fun <T> suspendCoroutineWithTimeout(time: Long, crossinline block: (Continuation<T>) -> Unit): T {
    val finalValue = Ref.ObjectRef<T>()
    withTimeout(time) {
        finalValue.element = suspendCancellableCoroutine<T> {
            block(it)
        }
    }
    return finalValue.element
}
