/*
 * Turns a permission request result into the resumption of a suspended coroutine: granted resumes
 * it with Success, and denied resumes it with Failure carrying PermissionNoGrantError.
 */
package com.lanlatix.weparty.permission

import com.lanlatix.frame.base.PermissionNoGrantError
import consumer.PermissionResultConsumer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.common.data.Result2

/**
 * 权限结果回调处理类：当权限请求完成后将结果回传给协程。
 */
class PermissionResultCallback(
    private val cont: CancellableContinuation<Result2<Any>>
) : PermissionResultConsumer<Boolean> {
    override fun accept(granted: Boolean) {
        // Skipped when the continuation was cancelled or already resumed, so a late result never
        // resumes it a second time.
        if (cont.isActive) {
            if (granted) {
                cont.resume(Result2.Success(Any()))
            } else {
                cont.resume(Result2.Failure(PermissionNoGrantError()))
            }
        }
    }
}
