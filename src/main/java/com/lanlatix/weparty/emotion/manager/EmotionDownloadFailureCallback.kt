/*
 * Adapts a server error callback into resuming a suspended emotion download with a Failure result.
 */
package com.lanlatix.weparty.emotion.manager

import kotlinx.coroutines.CancellableContinuation
import app.common.data.Result2 as DataResource
import app.common.data.ServerError
import kotlin.coroutines.resume

internal class EmotionDownloadFailureCallback(private val continuation: CancellableContinuation<DataResource<String>>) : (ServerError) -> Unit {
    override fun invoke(error: ServerError) {
        // The isActive check avoids resuming a continuation that is already cancelled or resumed.
        if (continuation.isActive) {
            continuation.resume(DataResource.Failure(error))
        }
    }
}
