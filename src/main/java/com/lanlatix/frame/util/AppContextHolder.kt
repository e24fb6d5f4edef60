package com.lanlatix.frame.util

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import app.common.data.AppBaseHolder
import app.log.Logger2

/**
 * The app's identity read from the attached application: package, version, name, app id.
 */
object AppContextHolder {

    val instance: AppContextHolder get() = this

    private val packageInfo: PackageInfo? by lazy {
        try {
            AppUtil.application.packageManager.getPackageInfo(AppUtil.application.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    val packageName: String get() = AppUtil.application.packageName

    fun packageName(): String = packageName

    val packageManager: PackageManager? get() = AppUtil.application.packageManager

    @Suppress("DEPRECATION")
    val versionCode: Int get() = packageInfo?.versionCode ?: 0

    val versionName: String get() = packageInfo?.versionName ?: AppBaseHolder.versionName

    fun versionName(): String = versionName

    val logger: Logger2 get() = AppBaseHolder.logger

    fun isDebug(): Boolean = AppBaseHolder.isDebug

    fun getAppId(): String = AppBaseHolder.appId

    fun appId(): String = AppBaseHolder.appId

    /** The application's label, used to name log files. */
    fun getAppName(): String {
        val app = AppUtil.application
        return app.applicationInfo.loadLabel(app.packageManager).toString()
    }

    /** Names this app in uploaded files: its app id, else its package name. */
    fun tag(): String = AppBaseHolder.appId.ifEmpty { packageName }

    fun getMainThreadName(): String = Looper.getMainLooper().thread.name
}
