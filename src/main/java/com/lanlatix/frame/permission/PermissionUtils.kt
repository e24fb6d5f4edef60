/*
 * Wraps runtime permission checks and requests around PermissionRequest. hasPermissions checks
 * synchronously, getPermissions turns the subscription callback into a suspending ApiResult, and
 * requestPermissionWithRetry adds a tip dialog that either asks again or sends the user to the app
 * settings page. The settings helpers build intents from the application context, and
 * openNotificationSettings falls back to openAppSettings when its launch throws.
 */
package com.lanlatix.frame.permission

import app.common.data.Result2 as ApiResult
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.PermissionNoGrantError
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.Logger3 as Logger
import kotlin.coroutines.resume

/**
 * Permission util
 */
object PermissionUtils {

    fun isAndroidMOrLater(): Boolean {
        // Runtime permissions start at M, so below it hasPermissions reports every permission as
        // granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    fun createRequest(activity: FragmentActivity): PermissionRequest {
        return PermissionRequest(activity)
    }

    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // An empty vararg skips the loop and returns true.
        if (isAndroidMOrLater() && permissions.isNotEmpty()) {
            permissions.forEach { permission ->
                if (!permission.isNullOrEmpty() && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    suspend fun getPermissions(activity: FragmentActivity, permissions: Array<String>): ApiResult<Any> {
        return withContext(Dispatcher.io) {
            // The coroutine suspends until the subscribe callback delivers its single granted
            // flag, which is checked while on Dispatcher.io.
            suspendCancellableCoroutine { cont ->
                createRequest(activity)
                    .permissions(*permissions)
                    .subscribe { granted: Boolean ->
                        if (!cont.isActive) {
                            // Results that arrive after the coroutine was cancelled or already
                            // resumed are dropped instead of resuming it again.
                            return@subscribe
                        }
                        if (granted) {
                            cont.resume(ApiResult.Success(Any()))
                        } else {
                            // A denial comes back as a Failure value rather than a thrown
                            // exception, so callers must inspect the result.
                            cont.resume(ApiResult.Failure(PermissionNoGrantError()))
                        }
                    }
            }
        }
    }

    /**
     * The callback receives (granted, tip limit reached).
     */
    @SuppressLint("CheckResult")
    fun requestPermissionWithRetry(activity: FragmentActivity, permission: String, tip: String, tipCount: Int, callback: (Boolean, Boolean) -> Unit) {
        // requestEach reports per-permission details, so the code can tell a plain denial from one
        // the system will not prompt for again.
        createRequest(activity).requestEach(permission).subscribe {
                permissionResult: PermissionResult ->
            val permissionName = permissionResult.name
            if (permissionResult.granted) {
                callback(true, false)
            } else if (permissionResult.shouldShowRationale) {
                Logger.w("tag_permission", "$permissionName is denied without ask never again")
                // tipCount is supplied by the caller: 2 still shows the dialog, while 3 or more
                // skips it and reports (false, true).
                val retry = tipCount >= 3
                if (retry) {
                    callback(false, true)
                } else {
                    CommonDialog.Builder().text(tip).rightClick {
                        // The dialog's confirm button asks again directly, because the system can
                        // still show its prompt here.
                        createRequest(activity).permissions(permissionName).subscribe { granted: Boolean ->
                            if (granted) {
                                callback(true, false)
                            } else {
                                Logger.w("tag_permission", "retry $permissionName is denied")
                                callback(false, false)
                            }
                        }
                    }.leftClick { callback(false, false) }.cancelableOutside(true).build().show(activity.supportFragmentManager)
                }
            } else {
                // With no rationale and no grant, the prompt is treated as permanently refused, so
                // this dialog leads to app settings instead of asking again.
                val retry = tipCount >= 3
                if (retry) {
                    callback(false, true)
                } else {
                    Logger.w("tag_permission", "$permissionName is denied with ask never again")
                    CommonDialog.Builder().text(tip).rightClick {
                        openAppSettings(activity)
                        // Denial is reported right after settings is launched, not after the user
                        // returns, so callers must re-check with hasPermissions later.
                        callback(false, false)
                    }.leftClick { callback(false, false) }.cancelableOutside(true).build().show(activity.supportFragmentManager)
                }
            }
        }
    }

    /**
     * A null activity does nothing, and a failed launch is silently ignored.
     */
    fun openAppSettings(activity: Activity?) {
        activity?.let {
            val intent = getAppDetailsIntent()
            try {
                it.startActivity(intent)
            } catch (_: Exception) {
            }
        }
    }

    fun openNotificationSettings(activity: Activity?) {
        var intent = Intent()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtil.appContext().packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, AppUtil.appContext().applicationInfo.uid)
            } else {
                // Older releases use literal action and extra keys instead of the Settings
                // constants.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", AppUtil.appContext().getPackageName())
                intent.putExtra("app_uid", AppUtil.appContext().getApplicationInfo().uid)
            }
            activity?.startActivity(intent)
        } catch (e: Exception) {
            // Any failure to start the notification screen falls back to the app details page.
            openAppSettings(activity)
        }
    }

    fun getAppDetailsIntent(): Intent {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // The package URI makes the details screen open for this app, whose name is read from the
        // application context.
        intent.data = Uri.parse("package:" + AppUtil.appContext().packageName)
        return intent
    }
}
