/*
 * Obtains the device advertising ID and the Play Store install referrer, caches both in memory and
 * in GooglePref, and passes them to CollectionUtils listeners registered on the BaseFrame. init
 * starts one fetch of each. Each request is posted to the main handler, answers from memory or the
 * pref when it can, and otherwise registers a one-shot forwarding listener and starts a fetch
 * whose result reaches every listener through notifyListeners. The advertising ID comes from
 * binding the identifier service, with a reflective Play services SDK call as fallback. The
 * referrer comes from InstallReferrerClient, whose setup callback stores the parsed URL or
 * schedules a limited number of reconnects.
 */
package com.lanlatix.frame.googleservice

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.data.ServerError
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ReflectUtil
import com.lanlatix.frame.util.mainHandler
import com.lanlatix.frame.util.runOnMainThread
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import listener.CollectionUtils
import referrer.ReferrerDetails2

/**
 * The class is its own InstallReferrerStateListener, so startReferrerConnection passes this to
 * startConnection and the results arrive in onInstallReferrerSetupFinished.
 */
class GoogleService(private val config: DimensionUtils) : BaseFrame<CollectionUtils>(), RoomNotifySubscriber, InstallReferrerStateListener {

    companion object {
        private const val TAG = "tag_google_service"

        // Referrer 参数相关
        private const val PARAM_REFERRER_SOURCE = "utm_source"     // 媒体来源
        private const val PARAM_REFERRER_CAMPAIGN = "utm_campaign" // 渠道
        /**
         * parseReferrerUrl looks up each key with getReferrerValue. A missing utm_source becomes
         * "gp", and the other missing values become empty strings.
         */
        private const val PARAM_REFERRER_CONTENT = "utm_content"
        private const val PARAM_REFERRER_GLCID = "gclid"

        // Retry 最大重试次数
        private const val MAX_RETRY_COUNT = 2
    }

    /**
     * Set while a fetchGAId coroutine runs, so a second call returns at once. Listeners added in
     * the meantime still receive that running fetch's result through notifyListeners.
     */
    private var fetchingGAid = false
    /**
     * An empty string means the ID is not known yet. obtainGAid and requestGAid fill it from the
     * pref before they start a fetch.
     */
    private var gAid: String = ""
    /**
     * Stays null until it is parsed from the pref or read from the service. Once set,
     * requestGPReferrer answers from it directly.
     */
    private var gpReferrer: ReferrerDetails2? = null
    private val googlePref by lazyUnsynchronized { GooglePref }
    /**
     * Held only from startReferrerConnection until the setup callback, which always calls
     * releaseReferrerClient.
     */
    private var referrerClient: InstallReferrerClient? = null
    /**
     * True while a ReferrerRetryListener is registered, so scheduleFetchGPReferrer does not start
     * a second connection chain.
     */
    private var retryingReferrer = false
    /**
     * Counts reconnect attempts for the lifetime of this instance and is never reset.
     */
    private var retryCount = 0
    /**
     * Set once the referrer has been read, after which scheduleRetryGPReferrer does nothing.
     */
    private val referrerRead = AtomicBoolean(false)

    /**
     * The GAid fetch is launched at once, while the referrer work is posted to the main thread.
     */
    override fun init() {
        fetchGAId()
        scheduleFetchGPReferrer()
    }

    /**
     * Resumes with the ID, or with "" when an error is notified, so callers see failure as an
     * empty string, not an exception.
     */
    override suspend fun awaitGAid(): String = suspendCancellableCoroutine { cont ->
        requestGAid(GAidResumeListener(cont))
    }

    override fun getReferrerSource(): String = gpReferrer?.source ?: ""

    override fun getReferrerCampaign(): String = gpReferrer?.campaign ?: ""

    override fun obtainGAid(): String {
        if (gAid.isNotEmpty()) return gAid
        // On a memory miss, the pref value is returned as is, possibly empty, and a background
        // fetch always starts to refresh it.
        gAid = googlePref.gAid
        fetchGAId()
        return gAid
    }

    /**
     * Resumes with null when a referrer error is notified.
     */
    override suspend fun requestGpReferrer(): ReferrerDetails2? = suspendCancellableCoroutine { cont ->
        requestGPReferrer(ReferrerResumeListener(cont))
    }

    /**
     * Posts block to the main thread, to run after the work already queued there.
     */
    private fun postDelayed(block: () -> Unit) {
        mainHandler.post(block)
    }

    /**
     * Clearing the field makes the next startReferrerConnection build a fresh client.
     */
    private fun releaseReferrerClient() {
        referrerClient?.endConnection()
        referrerClient = null
    }

    private fun fetchGAId() {
        launch {
            if (fetchingGAid) {
                return@launch
            }
            fetchingGAid = true
            // Service binding and the reflective SDK call can block, so the lookup runs on the IO
            // dispatcher.
            val gaIdRlt = withContext(Dispatcher.io()) {
                val context = AppUtil.getContext()
                // The service binding is tried first, with 11000 passed as the timeout to
                // GpsServiceConnection.
                val gPSInfo = getGPSInfo(context, 11000)
                if (gPSInfo is Result2.Success) {
                    return@withContext Result2.Success(gPSInfo.data.gAid)
                } else {
                    // getGpsInfo error
                    val sdkGAid = getGAidByGpsSdk(context)
                    return@withContext if (!sdkGAid.isNullOrEmpty()) {
                        Result2.Success(sdkGAid)
                    } else {
                        gPSInfo as Result2.Failure
                    }
                }
            }
            when (gaIdRlt) {
                is Result2.Success -> {
                    if (AppBaseHolder.isDebug) {
                        // message is built but not logged
                        "fetchGAId, $gaIdRlt"
                    }
                    val fetchGAid = gaIdRlt.data
                    // An empty or all-zero ID is neither stored nor persisted, yet success is
                    // still notified with the current gAid. If the cache was empty, listeners
                    // receive "".
                    if (!isInvalidGAid(fetchGAid)) {
                        gAid = fetchGAid
                        googlePref.gAid = fetchGAid
                    }
                    notifyGetGAidSuccess(gAid)
                }
                is Result2.Failure -> {
                    Logger3.logE(TAG, "fetchGAId, $gaIdRlt")
                    notifyGetGAidFailed(gaIdRlt.error)
                }
            }
            // The flag is cleared only after listeners were notified, so a fetch requested from
            // inside a callback is ignored.
            fetchingGAid = false
        }
    }

    private fun scheduleFetchGPReferrer() {
        postDelayed {
            if (gpReferrer == null) {
                // get device referrer
                gpReferrer = parseReferrerUrl(googlePref.gpReferrerUrl, googlePref.appInstallTime)
                // Stop if the pref already held a referrer URL, or if a retry chain is already
                // waiting for its result.
                if (gpReferrer != null || retryingReferrer) {
                    return@postDelayed
                }
                retryingReferrer = true
                // The listener is added before connecting, so both success and failure
                // notifications clear retryingReferrer.
                addListener(ReferrerRetryListener(this))
                startReferrerConnection()
            }
        }
    }

    override fun requestGAid(listener: CollectionUtils) {
        postDelayed {
            // Order: memory, then pref, then a fresh fetch. The listener is called directly only
            // on the first two paths.
            if (gAid.isNotEmpty()) {
                listener.onGAid(gAid)
                return@postDelayed
            }
            gAid = googlePref.gAid
            if (gAid.isNotEmpty()) {
                listener.onGAid(gAid)
                return@postDelayed
            }
            // GAidForwardListener removes itself on the first result, so the caller is notified
            // once.
            addListener(GAidForwardListener(this, listener))
            fetchGAId()
        }
    }

    private fun startReferrerConnection() {
        val availability = GoogleApiAvailability.getInstance()
        // Without Play services, failure is notified at once and no client is built. The
        // ReferrerRetryListener still clears retryingReferrer.
        if (availability.isGooglePlayServicesAvailable(AppUtil.getContext()) != ConnectionResult.SUCCESS) {
            notifyGetGPReferrerFailed(GooglePlayServicesUnAvailableError())
            return
        }
        referrerClient = InstallReferrerClient.newBuilder(AppUtil.getContext()).build()
        referrerClient?.startConnection(this)
    }

    /**
     * Returns null if the SDK call takes longer than 12000 ms. runInterruptible lets that timeout
     * interrupt the blocking reflective call.
     */
    private suspend fun getGAidByGpsSdk(context: Context) = withTimeoutOrNull(12000) {
        runInterruptible {
            // com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context)
            val info = ReflectUtil.invokeStatic(
                "com.google.android.gms.ads.identifier.AdvertisingIdClient",
                "getAdvertisingIdInfo",
                arrayOf(Context::class.java),
                context,
            )
            // Any non-String result from getId, or a null info object, gives null, which fetchGAId
            // treats as no fallback ID.
            return@runInterruptible if (info != null) {
                // AdvertisingIdClient.Info.getId()
                val gaid = ReflectUtil.invoke(info, "getId", emptyArray())
                if (gaid is String) gaid else null
            } else {
                null
            }
        }
    }

    /**
     * Order: memory, then a referrer parsed from the pref URL, then registering a forwarder and
     * scheduling a service read. The pref-parsed value is passed straight to the listener.
     */
    private fun requestGPReferrer(listener: CollectionUtils) {
        postDelayed {
            val cachedGPReferrer = gpReferrer
            if (cachedGPReferrer != null) {
                listener.onGpReferrer(cachedGPReferrer)
                return@postDelayed
            }
            val deviceGPReferrer = parseReferrerUrl(googlePref.gpReferrerUrl, googlePref.appInstallTime)
            if (deviceGPReferrer != null) {
                listener.onGpReferrer(deviceGPReferrer)
                return@postDelayed
            }
            addListener(ReferrerForwardListener(this, listener))
            scheduleFetchGPReferrer()
        }
    }

    private fun getGPSInfo(context: Context, timeout: Long): Result2<CurrencyRequestData> {
        try {
            // getPackageInfo throws when that package is not installed. The outer catch turns this
            // into a Failure before any binding is attempted.
            context.packageManager.getPackageInfo("com.android.vending", 0)
            val serviceConnection = GpsServiceConnection(timeout)
            val serviceIntent = Intent("com.google.android.gms.ads.identifier.service.START")
            serviceIntent.setPackage("com.google.android.gms")

            // When bindService returns false, nothing was bound, so this branch has no
            // unbindService.
            val result = if (context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    // awaitBinder is given the connection built with the timeout. Router wraps the
                    // binder it returns, and getId and isLimitAdTracking are read through it.
                    val advGAidRouter = Router(serviceConnection.awaitBinder())
                    val gAid = advGAidRouter.getId()
                    if (gAid.isNullOrEmpty()) {
                        Result2.Failure(CommonDataNullError())
                    } else {
                        val limitAdTracking = advGAidRouter.isLimitAdTracking(true)
                        Result2.Success(CurrencyRequestData(gAid, limitAdTracking))
                    }
                } catch (e: Exception) {
                    Logger3.logE(TAG, "getGPSInfo, e:$e")
                    Result2.Failure(ServerError(throwable = e))
                } finally {
                    // Unbinding runs in finally, so the service is released whether the lookup
                    // succeeded, returned empty or threw.
                    context.unbindService(serviceConnection)
                }
            } else {
                Result2.Failure(ServerError(errorMsg = "bindService failed"))
            }
            return result
        } catch (e: Exception) {
            Logger3.logE(TAG, "getGPSInfo, e:$e")
            return Result2.Failure(ServerError(throwable = e))
        }
    }

    /**
     * The resumed flag and the isActive check make the continuation resume at most once, even if
     * several notifications arrive or the caller was cancelled.
     */
    private class GAidResumeListener(private val continuation: CancellableContinuation<String>) : CollectionUtils {
        private var resumed = false
        override fun onGAid(gAid: String) {
            if (continuation.isActive && !resumed) {
                resumed = true
                continuation.resume(gAid)
            }
        }

        override fun onGAidError(error: ServerError) {
            if (continuation.isActive && !resumed) {
                resumed = true
                continuation.resume("")
            }
        }
    }

    /**
     * Resumes with the referrer or with null. Like GAidResumeListener, it resumes at most once.
     */
    private class ReferrerResumeListener(private val continuation: CancellableContinuation<ReferrerDetails2?>) : CollectionUtils {
        private var resumed = false
        override fun onGpReferrer(gpReferrer: ReferrerDetails2) {
            super.onGpReferrer(gpReferrer)
            if (continuation.isActive && !resumed) {
                resumed = true
                continuation.resume(gpReferrer)
            }
        }

        override fun onGpReferrerError(error: ServerError) {
            super.onGpReferrerError(error)
            if (continuation.isActive && !resumed) {
                resumed = true
                continuation.resume(null)
            }
        }
    }

    /**
     * Removes itself on the first result of either kind and clears retryingReferrer through the
     * main handler, so scheduleFetchGPReferrer can start a new chain afterwards.
     */
    private class ReferrerRetryListener(private val service: GoogleService) : CollectionUtils {
        override fun onGpReferrer(gpReferrer: ReferrerDetails2) {
            super.onGpReferrer(gpReferrer)
            service.removeListener(this)
            service.postDelayed { service.retryingReferrer = false }
        }

        override fun onGpReferrerError(error: ServerError) {
            super.onGpReferrerError(error)
            service.removeListener(this)
            service.postDelayed { service.retryingReferrer = false }
        }
    }

    /**
     * Forwards only the first GAid result to the wrapped listener, then unregisters itself.
     */
    private class GAidForwardListener(private val service: GoogleService, private val listener: CollectionUtils) : CollectionUtils {
        override fun onGAid(gAid: String) {
            service.removeListener(this)
            listener.onGAid(gAid)
        }

        override fun onGAidError(error: ServerError) {
            service.removeListener(this)
            listener.onGAidError(error)
        }
    }

    /**
     * Forwards only the first referrer result to the wrapped listener, then unregisters itself.
     */
    private class ReferrerForwardListener(private val service: GoogleService, private val listener: CollectionUtils) : CollectionUtils {
        override fun onGpReferrer(gpReferrer: ReferrerDetails2) {
            super.onGpReferrer(gpReferrer)
            service.removeListener(this)
            listener.onGpReferrer(gpReferrer)
        }

        override fun onGpReferrerError(error: ServerError) {
            super.onGpReferrerError(error)
            service.removeListener(this)
            listener.onGpReferrerError(error)
        }
    }

    private fun getReferrerValue(referrer: String, key: String): String? {
        if (AppBaseHolder.isDebug) {
            // message is built but not logged
            "getReferrerValue, key:$key"
        }
        // Group 2 is the value up to the next "&" or the end. For example,
        // "utm_source=abc&utm_campaign=x" with key utm_source gives "abc", and with key gclid
        // gives null.
        val pattern = Pattern.compile("(&*)${key}=([^&]*)(&|\$)")
        val matcher = pattern.matcher(referrer)
        return if (matcher.find()) {
            matcher.group(2)
        } else {
            null
        }
    }

    private fun isInvalidGAid(gAid: String): Boolean {
        // Both the empty string and the all-zero ID are rejected, so neither replaces the cached
        // value.
        return gAid.isEmpty() || "00000000-0000-0000-0000-000000000000" == gAid
    }

    private fun notifyGetGAidFailed(error: ServerError) {
        notifyListeners { it.onGAidError(error) }
    }

    private fun notifyGetGAidSuccess(gAid: String) {
        notifyListeners { it.onGAid(gAid) }
    }

    private fun parseReferrerUrl(url: String, installBeginTime: Long?): ReferrerDetails2? {
        if (AppBaseHolder.isDebug) {
            // message is built but not logged
            "parseReferrerUrl, url: $url"
        }
        // An empty URL is the only input that returns null. Any other URL gives details with
        // defaults filled in, for example "utm_campaign=x" gives source "gp", campaign "x",
        // content "" and gclid "".
        if (url.isEmpty()) return null
        val source = getReferrerValue(url, PARAM_REFERRER_SOURCE)
        val campaign = getReferrerValue(url, PARAM_REFERRER_CAMPAIGN)
        val content = getReferrerValue(url, PARAM_REFERRER_CONTENT)
        val gclid = getReferrerValue(url, PARAM_REFERRER_GLCID)
        val referrerDetails = ReferrerDetails2(source ?: "gp", campaign ?: "", content ?: "", gclid ?: "").apply {
            // A null install time is stored as 0.
            this.installBeginTime = installBeginTime ?: 0
        }
        if (AppBaseHolder.isDebug) {
            // message is built but not logged
            "parseReferrerUrl, referrer: $referrerDetails"
        }
        return referrerDetails
    }

    private fun notifyGetGPReferrerFailed(error: ServerError) {
        notifyListeners { it.onGpReferrerError(error) }
    }

    private fun notifyGetGPReferrerSuccess(referrer: ReferrerDetails2) {
        notifyListeners { it.onGpReferrer(referrer) }
    }

    private fun scheduleRetryGPReferrer() {
        // The retry is queued on the main thread, where the other referrer state is also changed.
        runOnMainThread {
            if (referrerRead.get()) {
                Logger3.logI(TAG, "retryGetGPReferrerSourceFromService, Install referrer has already been read")
                return@runOnMainThread
            }
            // With MAX_RETRY_COUNT 2, attempts 1 and 2 reconnect, and the third call fails with
            // GPReferrerRetryCountLimitedError.
            if (++retryCount > MAX_RETRY_COUNT) {
                if (AppBaseHolder.isDebug) {
                    // message is built but not logged
                    "retryGetGPReferrerSourceFromService, over retry count:$retryCount"
                }
                notifyGetGPReferrerFailed(GPReferrerRetryCountLimitedError())
                return@runOnMainThread
            }
            if (AppBaseHolder.isDebug) {
                // message is built but not logged
                "retryGetGPReferrerSourceFromService, retry count:$retryCount"
            }
            startReferrerConnection()
        }
    }

    // ================== InstallReferrerStateListener ==================

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Set by the transient error codes and by a RemoteException. The retry is scheduled only
        // after the client has been released.
        var needRetry = false
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val response = referrerClient?.installReferrer
                    val referrerUrl = response?.installReferrer
                    val referrerClickTime = response?.referrerClickTimestampSeconds
                    val appInstallTime = response?.installBeginTimestampSeconds
                    Logger3.logI(
                        TAG,
                        "referrerUrl:$referrerUrl, referrerClickTime:$referrerClickTime, appInstallTime:$appInstallTime"
                    )
                    // Marked as read before parsing, so no later retry reconnects even if parsing
                    // or storing the result fails.
                    referrerRead.set(true)

                    // A non-empty URL is persisted with its install time for later parsing. An
                    // empty URL clears the pref, so on a later start the service is asked again,
                    // while memory holds the empty details.
                    val cachedGPReferrer = if (!referrerUrl.isNullOrEmpty()) {
                        googlePref.gpReferrerUrl = referrerUrl
                        googlePref.appInstallTime = appInstallTime ?: 0
                        parseReferrerUrl(referrerUrl, appInstallTime) ?: ReferrerDetails2.empty()
                    } else {
                        googlePref.gpReferrerUrl = ""
                        googlePref.appInstallTime = 0
                        ReferrerDetails2.empty()
                    }
                    gpReferrer = cachedGPReferrer
                    // Listeners are notified first, then config.onEnterApp runs. This happens only
                    // on the OK path.
                    notifyGetGPReferrerSuccess(cachedGPReferrer)
                    // 通知 config 已准备就绪
                    config.onEnterApp()
                } catch (e: RemoteException) {
                    Logger3.logE(TAG, "Install Referrer read e:$e")
                    // A failed read through the open connection is treated as transient and
                    // retried.
                    needRetry = true
                }
            }
            // Notifies listeners of the failure and does not retry.
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Logger3.logI(TAG, "Install Referrer API not supported by the installed Play Store app. Closing connection")
                notifyGetGPReferrerFailed(GPReferrerUnknownError())
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                Logger3.logI(TAG, "Play Store service is not connected now. Retrying ...")
                needRetry = true
            }
            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                Logger3.logI(TAG, "Install Referrer API general errors caused by incorrect usage. Retrying...")
                needRetry = true
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Logger3.logI(TAG, "Could not initiate connection to the Install Referrer service. Retrying...")
                needRetry = true
            }
            else -> {
                // Unknown codes fail without retrying, like FEATURE_NOT_SUPPORTED.
                Logger3.logI(TAG, "Unexpected responseCode:$responseCode of install referrer response")
                notifyGetGPReferrerFailed(GPReferrerUnknownError())
            }
        }
        // The client is released on every code, before any retry, so each retry builds a new
        // client.
        releaseReferrerClient()
        if (needRetry) {
            scheduleRetryGPReferrer()
        }
    }

    /**
     * The disconnect is only logged, with no retry or notification. Any further retry depends on
     * the setup callback's codes.
     */
    override fun onInstallReferrerServiceDisconnected() {
        Logger3.logI(TAG, "onInstallReferrerServiceDisconnected")
    }
}
