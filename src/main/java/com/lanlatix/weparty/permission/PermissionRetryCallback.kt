/*
 * Handles the outcome of one permission request and chooses between reporting the result, asking
 * again and sending the user to settings. Results reach the caller through callback(granted,
 * limited). Limited is true only when a denial arrives with retryCount at 3 or more, and in that
 * case no dialog is shown.
 */
package com.lanlatix.weparty.permission

import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import consumer.PermissionResultConsumer
import app.log.Logger3

class PermissionRetryCallback(
    private val callback: (granted: Boolean, limited: Boolean) -> Unit,
    private val retryCount: Int,
    private val tip: String,
    private val activity: FragmentActivity,
) : PermissionResultConsumer<PermissionResult> {

    override fun accept(result: PermissionResult) {
        val permission = result.permission
        if (result.granted) {
            callback.invoke(true, false)
        } else if (result.neverAskAgain) {
            Logger3.log("tag_permission", "$permission is denied without ask never again")
            // Example: a retryCount of 3 or more reports (false, true) at once, while a retryCount
            // of 2 shows the tip dialog.
            if (retryCount >= 3) {
                callback.invoke(false, true)
            } else {
                val dialog = CommonDialog.Builder()
                    .message(tip)
                    .onConfirm {
                        // 再次申请该权限
                        PermissionUtils.createRequest(activity).requestPermissions(permission)
                            .subscribe(RetryResultCallback(callback, permission))
                    }
                    .onCancel { callback.invoke(false, false) }
                    .cancelable(true)
                    .build()
                dialog.show(activity.supportFragmentManager)
            }
        } else {
            if (retryCount >= 3) {
                callback.invoke(false, true)
            } else {
                Logger3.log("tag_permission", "$permission is denied with ask never again")
                val dialog = CommonDialog.Builder()
                    .message(tip)
                    .onConfirm {
                        // 跳转到应用设置页
                        PermissionUtils.openAppSettings(activity)
                        // Reported as not granted right away, because the settings screen sends no
                        // result back to this callback.
                        callback.invoke(false, false)
                    }
                    .onCancel { callback.invoke(false, false) }
                    .cancelable(true)
                    .build()
                dialog.show(activity.supportFragmentManager)
            }
        }
    }
}
