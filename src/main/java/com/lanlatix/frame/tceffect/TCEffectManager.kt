/*
 * Configures the TCMediaX and TXLiveBase SDKs from a LoginProvider. init stores the provider,
 * clears old log files on an IO coroutine, requests a TCMediaX license, sets the TXLiveBase
 * licence and syncs network time. The license callback records success or retries. The volatile
 * flags licenseSet and licenseRequesting are shared between callers and that callback, and
 * requestLicense does nothing until init has supplied a config.
 */
package com.lanlatix.frame.tceffect

import app.common.data.AppBaseHolder
import app.login.api.LoginProvider
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.tceffect.stat.TCEffectStatEvent
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.postDelayed
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener
import com.tencent.tcmediax.api.ILicenseCallback
import com.tencent.tcmediax.api.TCMediaXBase
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object TCEffectManager {
    /**
     * Set only by a successful license callback and never cleared here.
     */
    @Volatile
    private var licenseSet = false

    /**
     * Keeps setLicense calls from overlapping until the callback clears it.
     */
    @Volatile
    private var licenseRequesting = false

    /**
     * Posted after the fourth and later failures; it moves to an IO coroutine to call
     * requestLicense again.
     */
    private val retryRunnable: Runnable by lazy {
        Runnable {
            CoroutineScope(Dispatcher.io).launch {
                requestLicense()
            }
        }
    }

    private var config: LoginProvider? = null

    private val licenseCallback: ILicenseCallback by lazy {
        LicenseCallbackImpl()
    }

    /**
     * licenseIndex walks the scopes in order; retryCount counts failed callbacks and is never
     * reset.
     */
    private var licenseIndex = 0
    private var retryCount = 0

    fun init(config: LoginProvider) {
        this.config = config
        TCMediaXBase.getInstance().setLogEnable(AppUtil.application, config.isLoggedIn())
        CoroutineScope(Dispatcher.io).launch {
            clearOldLogFiles()
        }
        requestLicense()
        TXLiveBase.getInstance().setLicence(AppUtil.application, config.getScopes().getOrNull(0), config.getUserId())
        //主动同步一次网络时间戳
        TXLiveBase.setListener(NetworkTimeListener())
        TXLiveBase.updateNetworkTime()
    }

    fun isLicenseSet(): Boolean {
        return licenseSet
    }

    fun requestLicense() {
        val config = this.config ?: return
        if (licenseRequesting) {
            return
        }
        licenseRequesting = true
        // nextLicense returns null when there are no scopes, and that null is passed to setLicense
        // as is.
        TCMediaXBase.getInstance().setLicense(AppUtil.application, nextLicense(), config.getUserId(), licenseCallback)
    }

    private fun nextLicense(): String? {
        val config = this.config
        val scopes = config?.getScopes()
        if (scopes.isNullOrEmpty()) {
            return null
        }
        // With scopes [a, b], calls yield a, then b, then random picks, because licenseIndex stays
        // at 2.
        val scope = if (licenseIndex >= scopes.size) {
            scopes.random()
        } else {
            scopes[licenseIndex++]
        }
        // Uses the raw scope when buildAuthUrl returns null.
        return config?.buildAuthUrl(scope) ?: scope
    }

    val licenseKey: String
        get() = config?.getAccessToken() ?: ""

    /**
     * Deletes plain files in TCMediaXLog that are older than keepDays. Age comes from a name like
     * prefix_yyyy-MM-dd.ext, otherwise from lastModified. With keepDays 3, the threshold is now
     * minus 259,200,000 ms.
     */
    fun clearOldLogFiles(keepDays: Int = 3) {
        try {
            val directory = AppUtil.application.getExternalFilesDir("TCMediaXLog") ?: return
            val files = directory.listFiles() ?: return
            val currentTime: Long = System.currentTimeMillis()
            val thresholdTime: Long = currentTime - TimeUnit.DAYS.toMillis(keepDays.toLong())

            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            var deleteCount = 0
            for (file in files) {
                if (!file.isFile) {
                    continue
                }
                val fileName = file.name
                var fileTime: Long? = null
                val firstIndex = fileName.indexOf('_')
                val lastIndex = fileName.lastIndexOf('.')
                // Needs an underscore before the last dot. Names without one, or with a date that
                // does not parse, fall back to lastModified.
                if (firstIndex > -1 && lastIndex > firstIndex) {
                    val dateString = fileName.substring(firstIndex + 1, lastIndex)
                    try {
                        fileTime = sdf.parse(dateString)?.time
                    } catch (e: Exception) {
                    }
                }
                val lastModified = fileTime ?: file.lastModified()
                // Files at or after the threshold are kept; a parsed date counts as the start of
                // that day in the local time zone.
                if (lastModified >= thresholdTime) {
                    continue
                }
                if (file.delete()) {
                    deleteCount++
                }
            }
            if (deleteCount > 0) {
                AppBaseHolder.instance.logger.i("TCEffectManager", "clearOldTCMediaXLogFiles, keepDays:$keepDays, deleteCount:$deleteCount")
            }
        } catch (clearOldLogError: Exception) {
            AppBaseHolder.instance.logger.error("TCEffectManager", "clearOldTCMediaXLogFiles error:$clearOldLogError")
        }
    }

    /**
     * Retries a failed network time update once per listener instance and ignores success.
     */
    private class NetworkTimeListener: TXLiveBaseListener() {
        @Volatile
        private var retried = false

        override fun onUpdateNetworkTime(errCode: Int, errMsg: String) {
            if (errCode != 0) {
                //更新失败，尝试重试一次
                if (!retried) {
                    retried = true
                    TXLiveBase.updateNetworkTime()
                }
                return
            }
        }
    }

    private class LicenseCallbackImpl : ILicenseCallback {
        override fun onResult(errCode: Int, msg: String) {
            AppBaseHolder.instance.logger.i("TCEffectManager", "setLicenseCallback, errCode:$errCode, msg:$msg")
            // Every result is reported as an INIT stat event, with the message kept only for
            // failures.
            val eventAction = TCEffectStatEvent(TCEffectStatEvent.Action.INIT)
            eventAction.errCodeParam().setValue(errCode)
            eventAction.errMsgParam().setValue(if (errCode == 0) null else msg)
            eventAction.report()
            // Cleared before any retry, otherwise requestLicense would return at once.
            licenseRequesting = false
            if (errCode == 0) {
                licenseSet = true
                return
            }
            // The first three failures retry immediately; from the fourth on, each failure waits
            // 30 seconds through retryRunnable.
            retryCount++
            if (retryCount <= 3) {
                requestLicense()
                return
            }
            postDelayed(retryRunnable, 30_000L)
        }
    }
}
