/*
 * Resumes a suspended coroutine with Result2.Success holding a new Any() once the task succeeds,
 * and does nothing if the continuation is no longer active.
 */
package com.lanlatix.weparty.account.login.manager

import kotlinx.coroutines.CancellableContinuation
import app.common.data.Result2
import kotlin.coroutines.resume

internal class SmsRetrieverSuccess(private val continuation: CancellableContinuation<Result2<Any>>) : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        if (continuation.isActive) continuation.resume(Result2.Success(Any()))
    }
}
