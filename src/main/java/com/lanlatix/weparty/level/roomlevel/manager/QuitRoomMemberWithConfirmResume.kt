/*
 * Wraps a suspended continuation as a no-argument callback, so invoking it cancels the coroutine
 * waiting on it.
 */
package com.lanlatix.weparty.level.roomlevel.manager

import app.common.data.Result2 as DataResource
import kotlinx.coroutines.CancellableContinuation

// 取消等待中的协程
internal class QuitRoomMemberWithConfirmResume(
    private val continuation: CancellableContinuation<DataResource<out Any>>
) : () -> Unit {
    override fun invoke() {
        continuation.cancel()
    }
}
