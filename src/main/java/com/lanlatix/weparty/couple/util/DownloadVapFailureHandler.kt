/*
 * Resumes a waiting coroutine with a Failure holding the server error; the isActive check skips
 * cancelled or already resumed continuations, since resuming twice throws.
 */
package com.lanlatix.weparty.couple.util

import app.common.data.Result2 as ApiResult
import app.common.data.ServerError as BaseServiceException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class DownloadVapFailureHandler(
    private val continuation: CancellableContinuation<ApiResult<String>>
) : (BaseServiceException) -> Unit {

    override fun invoke(error: BaseServiceException) {
        if (continuation.isActive) {
            continuation.resume(ApiResult.Failure(error))
        }
    }

}
