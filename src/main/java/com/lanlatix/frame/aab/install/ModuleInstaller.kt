/*
 * Wraps the split install manager held by AAB to start, cancel and query on-demand installs of
 * DynamicModule objects. installNow checks foreground, network and Play services in turn before
 * sending a request. Each failed check, and any later asynchronous failure passed to
 * handleInstallFailure, is recorded in module.errorCode rather than thrown. The session id
 * delivered on success is stored on the module, and cancelInstall, getSessionState and
 * isDownloading read it back, treating an id of zero or less as no session. Most methods catch
 * exceptions and log them under tag_aab_install.
 */
package com.lanlatix.frame.aab.install

import android.annotation.TargetApi
import android.os.Build
import android.os.SystemClock
import app.common.data.AppBaseHolder
import app.util.resource.ViewInflater
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.DynamicModule
import com.lanlatix.frame.aab.constant.ErrorCode
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.isNetworkAvailable
import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

class ModuleInstaller {
    // 取消安装
    fun cancelInstall(module: DynamicModule) {
        try {
            // The id is only set once the start succeeds, so an id of zero or less means there is
            // no session to cancel.
            if(module.sessionId > 0) {
                AAB.splitInstallManager.cancelInstall(module.sessionId)
            }
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.e("tag_aab_install", "cancelInstall caught an exception, ", e)
        }
    }

    // 是否正在安装或下载
    fun isDownloading(module: DynamicModule) : Boolean {
        var result = false
        try {
            // isComplete and isSuccessful below refer to this query Task, not to the install
            // session itself.
            val sessionState = getSessionState(module)
            if(sessionState != null) {
                // A query that has not finished yet is counted as still downloading.
                if(!sessionState.isComplete) {
                    result = true
                } else {
                    if(!sessionState.isSuccessful) {
                        result = false
                    }else {
                        // Only the DOWNLOADING status gives true, so states such as PENDING,
                        // INSTALLING or INSTALLED report false.
                        if (sessionState.result.status() == SplitInstallSessionStatus.DOWNLOADING) {
                            result = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.e("tag_aab_install", "isDownloading caught an exception.", e)
        }
        return result
    }

    // 判断是否已安装
    // Every module is built into the one APK here and Play's split install is not part of the
    // build, so each module counts as installed.
    fun isInstalled(module: DynamicModule): Boolean = true

    // 返回已安装的模块列表
    fun getInstalledModules(): MutableSet<String> {
        return try {
            // If the manager throws, an empty mutable set is returned so callers never get null.
            AAB.splitInstallManager.installedModules
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.e("tag_aab_install", "getInstalledModules caught an exception.", e)
            HashSet()
        }
    }

    // 获取模块状态，用于检查模块的当前状态。
    fun getSessionState(module: DynamicModule) : Task<SplitInstallSessionState>? {
        // Without a stored session id there is nothing to ask the manager about, so null is
        // returned instead of a Task.
        if(module.sessionId <= 0) {
            return null
        }
        return AAB.splitInstallManager.getSessionState(module.sessionId)
    }

    /**
     * The lock only covers the checks and the call that starts the request; the listeners run
     * later, after the lock is released.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Synchronized
    fun installNow(module: DynamicModule) {
        // Does nothing when AAB reports the module as installed or uninstalled, leaving errorCode
        // untouched.
        if (AAB.isInstalled(module) || AAB.isUninstalled(module)){
            return
        }

        try {
            val featureName = module.featureName
            // The checks run in this order and the first one that fails returns early, so
            // errorCode holds only that first reason.
            if(AppUtil.isAppInBackground()) {
                AppBaseHolder.instance.logger.i("tag_aab_install", "Ready to download dynamic $featureName fail, app enter background.")
                module.errorCode = ErrorCode.NOT_FOREGROUND.code
                return
            }

            if(!isNetworkAvailable()) {
                AppBaseHolder.instance.logger.i("tag_aab_install", "Ready to download dynamic $featureName fail, network is not available.")
                module.errorCode = ErrorCode.NOT_NETWORK_AVAILABLE.code
                return
            }

            if(!ViewInflater.isPlayServicesAvailable(AAB.context)) {
                AppBaseHolder.instance.logger.i("tag_aab_install", "Ready to download $featureName fail, google service is not available.")
                module.errorCode = ErrorCode.NOT_GOOGLE_SERVICE_AVAILABLE.code
                return
            }

            AppBaseHolder.instance.logger.i("tag_aab_install", "Start to download $featureName")

            SystemClock.elapsedRealtime()

            // Each request names just this one module.
            val request =
                SplitInstallRequest
                    .newBuilder()
                    // You can download multiple on demand modules per
                    // request by invoking addModule() multiple times.
                    .addModule(featureName)
                    .build()

            // Start the install.
            AAB.splitInstallManager
                .startInstall(request)
                .addOnSuccessListener { sessionId ->
                    module.sessionId = sessionId
                    // The id is stored only in this success callback, so until it runs
                    // cancelInstall and getSessionState still see no session.
                    AppBaseHolder.instance.logger.i("tag_aab_install", "addOnSuccessListener for downloading dynamic module: $featureName")
                }
                .addOnFailureListener { exception ->
                    handleInstallFailure(featureName, module, exception)
                }
                .addOnCompleteListener {
                    // Runs after either the success or the failure listener.
                    AppBaseHolder.instance.logger.i("tag_aab_install", "addOnCompleteListener for downloading dynamic module: $featureName")
                }
        } catch (e: Exception) {
            // Only exceptions thrown synchronously while preparing or starting the request reach
            // here; asynchronous failures go to the failure listener.
            AppBaseHolder.instance.logger.e("tag_aab_install", "startInstall caught an exception, ", e)
        }
    }

    companion object {
        private fun handleInstallFailure(
            featureName: String,
            module: DynamicModule,
            exception: Exception
        ) {
            // Play errors keep their own code; any other exception is mapped to
            // NOT_SPLIT_INSTALL_EXCEPTION.
            if (exception is SplitInstallException) {
                val errorCode = exception.errorCode
                AppBaseHolder.instance.logger.e("tag_aab_install", "Downloading $featureName fail, the errorCode is $errorCode", exception)
                // When the limit on active sessions is exceeded, register() is called on the
                // module before the code is stored.
                if(errorCode == ErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED.code) {
                    module.register()
                }
                module.errorCode = errorCode
            } else {
                AppBaseHolder.instance.logger.e("tag_aab_install", "Downloading $featureName fail, not SplitInstallException.", exception)
                module.errorCode = ErrorCode.NOT_SPLIT_INSTALL_EXCEPTION.code
            }
        }
    }
}
