/*
 * Helpers for checking and requesting runtime permissions and for opening the app's system
 * settings screens. Each request uses a new PermissionRequest. getPermissions suspends until
 * PermissionResultCallback resumes it. requestPermissionWithRetry reports through
 * PermissionRetryCallback and its dialogs. The notification settings helper falls back to the app
 * details page when its own screen cannot be started.
 */
package com.lanlatix.weparty.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import androidx.core.content.ContextCompat as ContextColors
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.common.data.Result2

/**
 * 权限请求工具类
 */
object PermissionUtils {

    /**
     * 检查所有给定的权限是否已授予。
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // Below Android M runtime permissions do not apply, so the result is true. An empty
        // permission list also gives true, and an empty string in the list counts as granted.
        return if (!isAtLeastMarshmallow() || permissions.isEmpty()) {
            true
        } else {
            permissions.all {
                it.isEmpty() || ContextColors.checkSelfPermission(context, it) == android.content.pm.PackageManager.PERMISSION_GRANTED
            }
        }
    }
    fun isAtLeastMarshmallow(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
    fun createAppSettingsIntent(): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: URI sends the settings screen to this app's own details page.
            data = Uri.parse("package:${AppUtil.getApp().packageName}")
        }
    }

    fun openAppSettings(activity: Activity?) {
        activity?.let {
            val intent = createAppSettingsIntent()
            try {
                // A failure to start the screen is swallowed, and a null activity means nothing is
                // started.
                it.startActivity(intent)
            } catch (ex: Exception) {
                // ignore
            }
        }
    }

    fun createRequest(activity: FragmentActivity): PermissionRequest {
        return PermissionRequest(activity)
    }

    /**
     * 申请一组权限。
     */
    suspend fun getPermissions(activity: FragmentActivity, ss: Array<String>): Result2<Any> {
        // Switches to the main dispatcher before subscribing. The caller stays suspended until the
        // request delivers a result or the coroutine is cancelled.
        return withContext(Dispatcher.Main) {
            suspendCancellableCoroutine { cont ->
                val request = createRequest(activity)
                request.requestPermissions(*ss).subscribe(PermissionResultCallback(cont))
            }
        }
    }

    /**
     * 申请单个权限，并在被拒绝时根据 retryCount 决定是否继续展示引导弹窗。
     * tip：弹窗提示文案。
     */
    fun requestPermissionWithRetry(
        activity: FragmentActivity,
        permission: String,
        tip: String,
        retryCount: Int,
        callback: (granted: Boolean, limited: Boolean) -> Unit
    ) {
        val request = createRequest(activity)
        request.requestPermission(permission).subscribe(PermissionRetryCallback(callback, retryCount, tip, activity))
    }

    fun openNotificationSettings(activity: Activity?) {
        val intent = Intent()
        try {
            // Android O and later use the platform notification settings action with the package
            // extra. Older versions use the action string with app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtil.getApp().packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, AppUtil.getApp().applicationInfo.uid)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", AppUtil.getApp().packageName)
                intent.putExtra("app_uid", AppUtil.getApp().applicationInfo.uid)
            }
            activity?.startActivity(intent)
        } catch (e: Exception) {
            // Falls back to the app details page if the notification screen cannot be started.
            // With a null activity nothing is started, so no exception is raised and the fallback
            // does not run.
            openAppSettings(activity)
        }
    }
}
