/*
 * Adapts a download-finished callback into resuming the suspended caller with the downloaded path
 * as Success.
 */
package com.lanlatix.weparty.emotion.manager

import kotlinx.coroutines.CancellableContinuation
import app.common.data.Result2 as DataResource
import kotlin.coroutines.resume

internal class EmotionDownloadSuccessCallback(private val continuation: CancellableContinuation<DataResource<String>>) : (String) -> Unit {
    override fun invoke(path: String) {
        // Resumes only while the continuation is still active.
        if (continuation.isActive) {
            continuation.resume(DataResource.Success(path))
        }
    }
}
