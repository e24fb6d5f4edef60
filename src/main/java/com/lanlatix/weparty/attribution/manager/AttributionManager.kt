/*
 * Connects the AppsFlyer SDK to the app and passes install attribution on to the app's own
 * servers. initialize() must run before start(). It records a start timestamp, registers a
 * conversion listener and a deep-link handler, then initialises the SDK. Each conversion payload
 * becomes an AttributionData kept in a field, which reportAttributionData() posts to the report
 * API, retrying a minute later on failure. Separately, reportFirstOpen() sends a once-per-install
 * record built from the Play referrer, the ad ids and the referrer's UTM data, while the purchase
 * and order methods map store data onto AppsFlyer purchase events.
 */
package com.lanlatix.weparty.attribution.manager

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.PhoneUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.attribution.data.DeviceIdGetError
import com.lanlatix.weparty.attribution.data.GAidAndGclidBothGetError
import com.lanlatix.weparty.attribution.data.GpReferrerGetError
import com.lanlatix.weparty.attribution.datasource.local.AttributionLocalService
import com.lanlatix.weparty.attribution.stat.AttributionStatEvent
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.stat.manager.serveReportApi
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.attribution.AttributionData
import app.config.key.ApiKeyConfig
import app.facebook.utm.FacebookUtm
import app.facebook.utm.FacebookUtmDecoder
import app.facebook.utm.FacebookUtmParser
import app.log.Logger3
import app.recharge.ProductInfo
import app.recharge.ReportOrderInfo
import referrer.ReferrerDetails2
import app.report3.ReportApi
import request.AppIdReportRequest
import app.reserved.FirstOpenReq
import app.session.LocaleManagerHolder
import app.user.api.UserApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs its coroutines through launch from BaseFrame, and schedules retries with the frame's
 * removeCallbacks and postDelayed.
 */
class AttributionManager : BaseFrame<Any>(), IAttributionManager {

    /**
     * Ensures the CONVERSION_USE_TIME stat is reported once per instance, even when the SDK
     * delivers conversion data more than once.
     */
    private var conversionReceived: Boolean = false
    /**
     * Set from elapsedRealtime in initialize(). If initialize() has not run it stays 0, so every
     * use time becomes the whole time since boot.
     */
    private var initElapsedTime = 0L
    /**
     * Holds the latest conversion payload and is replaced on every successful callback;
     * reportAttributionData() does nothing while it is null.
     */
    private var attributionData: AttributionData? = null

    private val appsflyerConfig by lazy {
        ApiKeyConfig()
    }

    /**
     * A single lazily created Runnable, so that scheduleReport() removes and posts the same
     * instance and can cancel an earlier pending retry.
     */
    private val reportAttributionDataRunnable by lazy { Runnable { reportAttributionData() } }

    // 上报归因数据
    private val serveReportHttpService by lazy { App.instance.networkService.create(ReportApi::class.java) }
    private val attributionHttpService by lazy { App.instance.networkService.create(UserApi::class.java) }

    /**
     * Reads the id on the IO dispatcher; orEmpty turns a null id into "".
     */
    override suspend fun getAppsFlyerUID(): String = withContext(Dispatcher.io()) {
        AppsFlyerLib.getInstance().getAppsFlyerUID(AppUtil.getContext()).orEmpty()
    }

    override fun initialize() {
        // Taken before the SDK is set up, so the conversion use time includes SDK startup, e.g.
        // 1000 ms here and a callback at 4500 ms give a useTime of 3500.
        initElapsedTime = SystemClock.elapsedRealtime()
        val listener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                if (data != null) {
                    if (!conversionReceived) {
                        conversionReceived = true
                        val useTime = SystemClock.elapsedRealtime() - initElapsedTime
                        // The stored flag is read before it is cleared, so result is 1 only for
                        // the first conversion recorded on this device and 2 for any later launch.
                        val first = AttributionLocalService.getFirstAFConversion()
                        AttributionLocalService.setFirstAFConversion(false)
                        AttributionStatEvent(AttributionStatEvent.Action.CONVERSION_USE_TIME).apply {
                            type.set(AttributionStatEvent.Type.AF)
                            this.useTime.set(useTime)
                            result.set(if (first) 1 else 2)
                        }.report()
                    }
                    // The fold starts from an empty string, so the text begins with a comma, e.g.
                    // {a=1, b=2} gives ",a = 1,b = 2".
                    val attribute = data.map { "${it.key} = ${it.value}" }.fold("") { acc, item -> "$acc,$item" }
                    Logger3.info("tag_attribution", "conversion_attribute:  $attribute")
                    val afStatus = data["af_status"]?.toString()
                    // Null when af_status is missing, true only for the exact value "Non-organic"
                    // and false for any other value such as "Organic".
                    val isAttributed = afStatus?.let { it == "Non-organic" }
                    val mediaSource = data["media_source"]?.toString()
                    val campaignId = data["campaign_id"]?.toString()
                    val campaignName = data["campaign"]?.toString()
                    val adGroupName = data["adset"]?.toString()
                    val adGroupId = data["adset_id"]?.toString()
                    val tracker = data["tracker"]?.toString()
                    val installTime = data["install_time"]?.toString()
                    val region = data["region"]?.toString()
                    val countryCode = data["country_code"]?.toString()
                    val currency = data["af_cost_currency"]?.toString()
                    val costModel = data["af_cost_model"]?.toString()
                    val costValue = data["af_cost_value"]?.toString()
                    // Arguments are positional and must follow the constructor order; the seventh,
                    // isAttributed, is read back later as unOrganic.
                    attributionData = AttributionData(
                        mediaSource,
                        campaignId,
                        campaignName,
                        adGroupName,
                        adGroupId,
                        tracker,
                        isAttributed,
                        installTime,
                        region,
                        countryCode,
                        currency,
                        costModel,
                        costValue,
                    )
                    // Runs on every successful callback with data, not only the first, so each new
                    // payload is sent again.
                    reportAttributionData()
                }
            }

            override fun onConversionDataFail(error: String?) {
                Logger3.warn("tag_attribution", "error onAttributionFailure :  $error")
            }

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                if (data != null) {
                    // Nothing is done with the app-open attribution data
                    data.map { }
                }
            }

            override fun onAttributionFailure(error: String?) {
                Logger3.warn("tag_attribution", "error onAttributionFailure :  $error")
            }
        }
        AppsFlyerLib.getInstance().setDebugLog(!AppBaseHolder.isLogEnabled)
        AppsFlyerLib.getInstance().setAppInviteOneLink(appsflyerConfig.code)
        AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkHandler())
        // init registers the listener and the keys, but the SDK only begins tracking once start()
        // is called.
        AppsFlyerLib.getInstance().init(appsflyerConfig.apiKey, listener, AppUtil.getContext())
    }

    override fun reportFirstOpen() {
        launch {
            // The persisted flag makes the report happen once per install: it is set only after a
            // Success, so failed launches try again next time.
            if (!AttributionLocalService.getReportFirstOpen()) {
                // At most three attempts, made back to back with no delay, each with a freshly
                // measured useTime. The loop stops at the first result that is not a Failure, and
                // a result that is neither Success nor Failure ends it without setting the flag.
                for (index in 0 until 3) {
                    val useTime = SystemClock.elapsedRealtime() - initElapsedTime
                    val res = doReportFirstOpen(useTime)
                    if (res is Result2.Success<*>) {
                        AttributionLocalService.setReportFirstOpen(true)
                    } else if (res is Result2.Failure) {
                        Logger3.error("tag_attribution", "reportFirstOpen failed", res)
                    }
                    if (res !is Result2.Failure) {
                        return@launch
                    }
                }
            }
        }
    }

    override fun clearSession() {
        val event = "recharge_f000"
        // Sends the fixed event name with no parameters, through the same isLogEnabled gate as
        // every other event.
        reportEvent(event, null)
    }

    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        val additionalParameters: MutableMap<String, Any?> = HashMap()
        // Converts cents to major units, e.g. 1999 gives 19.99; revenue and price carry the same
        // value.
        additionalParameters[AFInAppEventParameterName.REVENUE] = productInfo.priceAmountCents.toDouble() / 100
        additionalParameters[AFInAppEventParameterName.PRICE] = productInfo.priceAmountCents.toDouble() / 100
        // 订单 id
        additionalParameters[AFInAppEventParameterName.ORDER_ID] = orderId
        // A null currency is sent as an empty string, and the same holds for productType below.
        additionalParameters[AFInAppEventParameterName.CURRENCY] = productInfo.priceCurrencyCode ?: ""
        additionalParameters[AFInAppEventParameterName.CUSTOMER_USER_ID] = ProfileModule.currentUid
        additionalParameters[AFInAppEventParameterName.CONTENT_ID] = productInfo.productId.toString()
        additionalParameters[AFInAppEventParameterName.QUANTITY] = 1
        additionalParameters[AFInAppEventParameterName.CONTENT_TYPE] = productInfo.productType ?: ""
        // 真实订单ID
        additionalParameters[AFInAppEventParameterName.RECEIPT_ID] = thirdPartyOrderId
        reportEvent(AFInAppEventType.PURCHASE, additionalParameters)
    }

    override fun reportOrder(orderInfo: ReportOrderInfo) {
        val additionalParameters: MutableMap<String, Any?> = HashMap()
        // The amount is passed through unchanged, unlike reportPurchase, which divides by 100; no
        // receipt id is added for orders.
        additionalParameters[AFInAppEventParameterName.REVENUE] = orderInfo.amount
        additionalParameters[AFInAppEventParameterName.PRICE] = orderInfo.amount
        // 订单 id
        additionalParameters[AFInAppEventParameterName.ORDER_ID] = orderInfo.orderId
        additionalParameters[AFInAppEventParameterName.CURRENCY] = orderInfo.currency
        additionalParameters[AFInAppEventParameterName.CUSTOMER_USER_ID] = ProfileModule.currentUid
        additionalParameters[AFInAppEventParameterName.CONTENT_ID] = orderInfo.productId.toString()
        additionalParameters[AFInAppEventParameterName.QUANTITY] = 1
        additionalParameters[AFInAppEventParameterName.CONTENT_TYPE] = orderInfo.productType
        reportEvent(AFInAppEventType.PURCHASE, additionalParameters)
    }

    override fun reportAttributionData() {
        launch {
            // Both the fingerprint and the attribution data are required. Without either, the
            // coroutine returns quietly and schedules no retry, so only a later conversion
            // callback or call sends the data.
            val fp = App.instance.deviceIdService.getFingerprint()
            if (fp.isNullOrEmpty()) {
                return@launch
            }
            // This local snapshot shadows the field, so a callback that replaces the field during
            // the suspending calls below cannot change the request being built.
            val attributionData = attributionData ?: return@launch
            if (AccountModule.isLoggedIn) {
                ShareModule.clearShareCache()
            }
            val appsId = getAppsFlyerUID()
            val firebaseAppInstanceId = serveReportApi().getFirebaseAppInstanceId()
            val googleAdId = App.instance.googleService.fetchGaid()
            val referrerDetails2 = App.instance.googleService.fetchReferrerDetails()
            Logger3.info("tag_attribution", message = "startReportAttributionData")
            val res = serveReportHttpService.reportAppid(
                AppIdReportRequest(
                    device_id = firebaseAppInstanceId,
                    appsflyer_uid = appsId,
                    uid = ProfileModule.currentUid.takeIf { it != 0L },
                    gaid = googleAdId,
                    appsflyer_media_source = attributionData.mediaSource,
                    appsflyer_campaign_name = attributionData.campaignName,
                    appsflyer_campaign_id = attributionData.campaignId,
                    appsflyer_ad_group = attributionData.adSet,
                    appsflyer_ad_group_id = attributionData.adSetId,
                    appsflyer_tracker = attributionData.tracker,
                    // af 归因时间
                    appsflyer_first_opened = attributionData.installTime,
                    unique_tag = fp,
                    // af 是否归因
                    attribute = if (attributionData.unOrganic != null) {
                        // Maps the flag to the server's code: non-organic true gives 0, false
                        // gives 1, and unknown stays null.
                        if (attributionData.unOrganic) {
                            0
                        } else {
                            1
                        }
                    } else {
                        null
                    },
                    google_first_opened = referrerDetails2?.installBeginTime,
                    country = attributionData.countryCode,
                    region = attributionData.region,
                    appsflyer_cost_currency = attributionData.costCurrency,
                    appsflyer_cost_model = attributionData.costModel,
                    appsflyer_cost_value = attributionData.costValue,
                    language = LocaleManagerHolder.getInstance()?.systemLanguage ?: "",
                    mcc = PhoneUtils.getSimMcc()
                )
            )
            Logger3.info("tag_attribution", message = "reportAttributionDataRlt:$res")
            // Any result other than Success schedules another attempt in 60 seconds; each failed
            // retry schedules the next one, so retries continue until one succeeds.
            if (res !is Result2.Success<*>) {
                scheduleReport()
            }
        }
    }

    override fun updateServerUninstallToken(token: String) {
        launch {
            // Runs in the frame's coroutine scope, so the caller does not wait for the SDK call.
            AppsFlyerLib.getInstance().updateServerUninstallToken(AppUtil.getContext(), token)
        }
    }

    override fun start() {
        AppsFlyerLib.getInstance().start(AppUtil.getContext())
    }

    override fun isAttributed(): Boolean {
        // An unknown status (null data or a null flag) counts as not attributed.
        return attributionData?.unOrganic == true
    }

    /**
     * Fails early, in this order: no Play referrer, then neither a Google ad id nor a gclid, then
     * an empty advertising id. The network call is made only when all three checks pass, and its
     * result is returned as is.
     */
    private suspend fun doReportFirstOpen(launchDuration: Long): Result2<*> {
        val details = App.instance.googleService.fetchReferrerDetails() ?: return Result2.Failure(GpReferrerGetError())
        val facebookUtm = getUtmFromReferrer(details)
        val googleAdId = App.instance.googleService.fetchGaid()
        // Either id on its own is enough; the report is dropped only when both are empty.
        if (googleAdId.isEmpty() && details.gclid.isEmpty()) {
            // 两种归因id全部获取失败，放弃本次打点
            return Result2.Failure(GAidAndGclidBothGetError())
        }
        val advertisingId = App.instance.deviceIdService.fetchAdvertisingId()
        if (advertisingId.isEmpty()) {
            // 设备ID获取失败，放弃本次打点
            return Result2.Failure(DeviceIdGetError())
        }
        return attributionHttpService.reportFirstOpen(
            FirstOpenReq(
                launchDuration = launchDuration,
                gAdId = googleAdId,
                gclid = details.gclid,
                uniqueTag = advertisingId,
                uid = ProfileModule.currentUid,
                language = LocaleManagerHolder.getInstance()?.systemLanguage ?: "",
                mcc = PhoneUtils.getSimMcc(),
                store = facebookUtm.store,
                campaignId = facebookUtm.campaignId,
                campaignName = facebookUtm.campaignName,
                adId = facebookUtm.adId,
                adGroupId = facebookUtm.adGroupId,
                adGroupName = facebookUtm.adGroupName,
                campaignGroupId = facebookUtm.campaignGroupId,
                campaignGroupName = facebookUtm.campaignGroupName,
                accountId = facebookUtm.accountId,
                adObjectiveName = facebookUtm.adObjectiveName,
            )
        )
    }

    private suspend fun getUtmFromReferrer(referrerDetails2: ReferrerDetails2?): FacebookUtm {
        // The match ignores case; a null referrer or source becomes "", which matches neither
        // branch.
        val source = referrerDetails2?.source?.lowercase() ?: ""
        // Facebook is checked first, so a source containing both words takes the Facebook decoder.
        val facebookUtm = if (source.contains("facebook")) {
            withContext(Dispatcher.io()) {
                FacebookUtmDecoder.decodeFacebookUtm(referrerDetails2?.referrer)?.apply {
                    store = "fb"
                }
            }
        } else if (source.contains("tiktok")) {
            withContext(Dispatcher.io()) {
                FacebookUtmParser.parseUtm(referrerDetails2?.referrer)?.apply {
                    store = "tiktok"
                }
            }
        } else {
            null
        }
        // A null result from the decoder or the parser, or an unknown source, falls back to
        // FacebookUtm.EMPTY, so the caller always gets a value to read fields from.
        return facebookUtm ?: FacebookUtm.EMPTY
    }

    private fun scheduleReport() {
        // run is the scope function here, so this is the Runnable. Removing it before posting
        // keeps at most one retry pending, e.g. two failures in quick succession still give one
        // retry 60 seconds after the second.
        reportAttributionDataRunnable.run {
            removeCallbacks(this)
            postDelayed(this, 60_000)
        }
    }

    override fun reportEvent(name: String, values: Map<String, Any?>?) {
        // Events reach AppsFlyer only when AppBaseHolder.isLogEnabled is true; otherwise they are
        // dropped without any log.
        if (!AppBaseHolder.isLogEnabled) return
        AppsFlyerLib.getInstance().logEvent(AppUtil.getContext(), name, values)
    }

    /**
     * Registered in initialize() through subscribeForDeepLink; it opens only deferred links and
     * logs every other outcome.
     */
    class DeepLinkHandler : DeepLinkListener {
        override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
            when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> {
                    Logger3.info("tag_appsFlyer_deeplink", "Deep link found")
                    val deepLinkObj = deepLinkResult.deepLink
                    if (deepLinkObj == null) {
                        // Deep link object is empty
                        Logger3.info("tag_appsFlyer_deeplink", "DeepLink data came back null")
                        return
                    }
                    val isDeferred = deepLinkObj.isDeferred
                    // A null isDeferred is handled like false: the link is treated as direct and
                    // is not routed.
                    if (isDeferred == true) {
                        Logger3.info("tag_appsFlyer_deeplink", "The deferred DeepLink data is: $deepLinkObj")
                    } else {
                        // This is a direct deep link
                        Logger3.info("tag_appsFlyer_deeplink", "This is a direct deep link")
                        return
                    }
                    // Any exception from building the intent or starting the activity is logged at
                    // info level and not rethrown, so a bad link value cannot crash the callback.
                    try {
                        val deepLinkValue = deepLinkObj.getDeepLinkValue()
                        Logger3.info("tag_appsFlyer_deeplink", "deepLinkObj.deepLinkValue: $deepLinkValue")
                        val context = AppUtil.getContext()
                        val intent = Intent()
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setPackage(AppContextHolder.packageName)
                        intent.setClass(AppUtil.getContext(), RouterDeepLinkActivity::class.java)
                        intent.setAction(Intent.ACTION_VIEW)
                        // The deep-link value is handed to RouterDeepLinkActivity as the intent
                        // data, leaving that activity to decide where the link leads.
                        intent.setData(Uri.parse(deepLinkValue))
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        Logger3.info("tag_appsFlyer_deeplink", "There's been an error when deeplink route: $e")
                    }
                    return
                }
                DeepLinkResult.Status.NOT_FOUND -> {
                    // Deep link not found
                    Logger3.info("tag_appsFlyer_deeplink", "Deep link not found")
                    return
                }
                else -> {
                    // An error occurred while trying to get the deep link data
                    val error = deepLinkResult.error
                    Logger3.info("tag_appsFlyer_deeplink", "There was an error getting Deep Link data: $error")
                    return
                }
            }
        }
    }
}
