/*
 * Turns a callback-based Call into a suspending call, and provides a throw that happens only after
 * a real suspension, resuming on a Dispatchers.Default thread.
 */
package com.lanlatix.frame.network.socket.util

import app.common.data.Result2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import network.call.Call
import network.call.Callback

suspend fun <T : Any> Call<T>.awaitResponse(): Result2<T> {
    return suspendCancellableCoroutine<Result2<T>> { continuation ->
        continuation.invokeOnCancellation {
            // Cancelling the waiting coroutine also cancels the underlying call.
            cancel()
        }
        enqueue(object : Callback<T> {
            override fun onResult(response: Result2<T>) {
                // A callback that arrives after cancellation is dropped instead of resuming a
                // continuation that has already finished.
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        })
    }
}

/**
 * 先挂起，再在调度器线程上恢复协程并抛出异常
 */
suspend fun suspendAndThrow(e: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            continuation.intercepted().resumeWithException(e)
        }
        // Returning COROUTINE_SUSPENDED always forces a real suspension, so the exception reaches
        // the caller only through the dispatched resume.
        COROUTINE_SUSPENDED
    }
}
