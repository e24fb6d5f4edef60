/*
 * Turns a Play services task failure into a resumed coroutine, yielding Result2.Failure with a
 * ServerError.
 */
package com.lanlatix.weparty.account.login.manager

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import app.common.data.Result2
import app.common.data.ServerError
import kotlin.coroutines.resume

class LoginFailureListener(val continuation: CancellableContinuation<Result2<Any>>) : OnFailureListener {

    override fun onFailure(it: Exception) {
        // The continuation stops being active once it is cancelled or already resumed, so a late
        // failure is dropped.
        if (continuation.isActive) {
            // A null message becomes an empty string.
            continuation.resume(Result2.Failure(ServerError(it.localizedMessage ?: "")))
        }
    }
}
