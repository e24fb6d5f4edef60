/*
 * Checks whether the app runs inside a virtual-app container or an emulator, running the detectors
 * on the IO dispatcher and keeping each first result for the life of the instance. isVirtualApk
 * combines several VirtualAppDetector checks, one of which reads a blacklist from the locally
 * cached copy of config.url. checkRemoteVirtualAppConfig downloads that URL again on every call
 * instead. init starts the emulator check in the background, so isEmulatorCached can answer
 * without suspending once that check finishes.
 */
package com.lanlatix.frame.security

import app.common.data.AppBaseHolder
import app.common.data.Result2
import emulator.EmulatorDetector
import app.url.UrlProvider
import virtualapp.VirtualAppDetector
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

internal class SecurityService(val config: UrlProvider) : SecurityChecker {

    companion object {
        private const val TAG = "tag_security"
    }

    /**
     * Null means not yet computed; once set, the stored value is returned without running
     * detection again.
     */
    private var virtualApkCache: AtomicBoolean? = null
    private var emulatorCache: AtomicBoolean? = null

    override suspend fun isVirtualApk(): Boolean {
        virtualApkCache?.let { return it.get() }
        // All detection, including the file read, runs on Dispatcher.io, and the caller resumes on
        // its own context with the result.
        return withContext(Dispatcher.io) {
            val checkByPrivateFilePath = VirtualAppDetector.checkByPrivateFilePath(AppUtil.application)
            val checkByOriginApkPackageName = VirtualAppDetector.checkByOriginApkPackageName(AppUtil.application)
            val systemDualApp = VirtualAppDetector.isSecondaryUser
            val runningInVirtualApk = VirtualAppDetector.isRunningInVirtualApk(AppUtil.application.packageName)

            // Uses the file cached locally for config.url, so no network request is made here.
            val file = getStorageService().fileStorage.getFile(getUrlCachePath(config.url))
            val hasBlacklistedPackage = VirtualAppDetector.hasBlacklistedPackage(
                AppUtil.application,
                file.use()
            )
            // Any single positive check marks the app as virtual; for example, if only the
            // secondary-user check is true, the result is still true.
            val isVirtualApk = checkByPrivateFilePath || checkByOriginApkPackageName ||
                    systemDualApp || runningInVirtualApk || hasBlacklistedPackage
            AppBaseHolder.logger.i(
                TAG, "isVirtualApk:$isVirtualApk, checkByPrivateFilePath:$checkByPrivateFilePath, " +
                        "checkByOriginApkPackageName:$checkByOriginApkPackageName, " +
                        "isSystemDualApp:$systemDualApp, isRunningInVirtualApk:$runningInVirtualApk, " +
                        "checkByBlacklistFilePath:$hasBlacklistedPackage"
            )
            if (virtualApkCache == null) {
                virtualApkCache = AtomicBoolean()
            }
            // Stored before returning so that later calls take the early return at the top.
            virtualApkCache?.set(isVirtualApk)
            return@withContext isVirtualApk
        }
    }

    override suspend fun isEmulator(): Boolean {
        emulatorCache?.let { return it.get() }
        return withContext(Dispatcher.io) {
            val isEmulator = EmulatorDetector.isEmulator(AppUtil.application, null)
            AppBaseHolder.logger.i(TAG, "isEmulator: $isEmulator")
            if (emulatorCache == null) {
                emulatorCache = AtomicBoolean()
            }
            emulatorCache?.set(isEmulator)
            return@withContext isEmulator
        }
    }

    override val isEmulatorCached: Boolean
        get() {
            // Reports false both when the emulator check returned false and when it has not
            // finished yet, so false is not conclusive.
            return emulatorCache?.get() ?: false
        }

    /**
     * Not cached, and passes forceDownload = true; a failed download counts as no blacklisted
     * package.
     */
    override suspend fun checkRemoteVirtualAppConfig(): Boolean {
        return withContext(Dispatcher.io) {
            val result = getResourceDownloader().downloadResource(config.url, TaskPriority.LOW, forceDownload = true)
            when (result) {
                is Result2.Success -> {
                    AppBaseHolder.logger.d(TAG, "check remote config " + result.data)
                    return@withContext VirtualAppDetector.hasBlacklistedPackage(
                        AppUtil.application,
                        result.data.use(),
                    )
                }
                is Result2.Failure -> {
                    AppBaseHolder.logger.error(TAG, "failed to download remote config: " + result.error)
                    return@withContext false
                }
            }
        }
    }

    override fun init() {
        // The Job is discarded; the launch matters only because it fills emulatorCache, which
        // isEmulatorCached then reads.
        CoroutineScope(Dispatcher.io).launch {
            isEmulator()
        }
    }

}
