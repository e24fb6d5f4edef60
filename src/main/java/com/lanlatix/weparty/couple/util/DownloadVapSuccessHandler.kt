/*
 * Resumes a waiting coroutine with a Success holding the given string, but only while the
 * continuation is still active.
 */
package com.lanlatix.weparty.couple.util

import app.common.data.Result2 as ApiResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class DownloadVapSuccessHandler(
    private val continuation: CancellableContinuation<ApiResult<String>>
) : (String) -> Unit {

    override fun invoke(value: String) {
        if (continuation.isActive) {
            continuation.resume(ApiResult.Success(value))
        }
    }
}
