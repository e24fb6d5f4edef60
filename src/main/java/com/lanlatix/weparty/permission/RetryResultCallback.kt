/*
 * Reports the answer to the second request made from PermissionRetryCallback's dialog. A denial
 * here is logged and reported as (false, false), so this path never sets limited.
 */
package com.lanlatix.weparty.permission

import consumer.PermissionResultConsumer
import app.log.Logger3

class RetryResultCallback(
    private val callback: (granted: Boolean, limited: Boolean) -> Unit,
    private val permission: String
) : PermissionResultConsumer<Boolean> {

    override fun accept(granted: Boolean) {
        if (granted) {
            callback.invoke(true, false) // 成功
        } else {
            Logger3.log(
                "tag_permission",
                "retry $permission is denied",
            )
            callback.invoke(false, false) // 二次弹窗后拒绝
        }
    }
}
