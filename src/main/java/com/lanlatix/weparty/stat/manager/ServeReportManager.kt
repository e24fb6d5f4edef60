/*
 * Sends attribution and payment-order reports to the server through a lazily built ReportApi. One
 * manager instance is created on first use, and building it registers a listener for pay-success
 * messages. A paid order for the current user is reported to standard statistics, the charge-scene
 * refresh interval is set, and then the server is told the order was reported. The server's list
 * of unreported orders goes through the same three steps. Firebase instance id reporting fetches
 * the id, adds the device id, uid, app id, locale and model, and is guarded by a running flag
 * against overlapping runs.
 */
package com.lanlatix.weparty.stat.manager

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.PhoneUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.stat.standard.StandardStatistics
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.session.LocaleManagerHolder
import app.log.Logger3 as Logger
import app.recharge.ReportOrderInfo
import app.report3.ReportApi
import request.AppIdReportRequest
import app.common.data.Result2 as Result
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/** The app's one serve-report manager, built on first use (App start, wallet, device id reset). */
private val serveReportManagerLazy by lazy { ServeReportManager() }

/**
 * Returns the single lazily built manager; the first call constructs it and so registers the
 * pay-success listener.
 */
fun serveReportManager(): ServeReportManager = serveReportManagerLazy

class ServeReportManager : BaseFrame<FrameCallback>(), ServeReportApi {

    /**
     * The ReportApi service is created from the app's network service only on first access, not at
     * construction.
     */
    private val serveReportHttpService = lazy { App.instance.networkService.create(ReportApi::class.java) }

    private val serveReportService: ReportApi
        get() = serveReportHttpService.value

    /**
     * True while an instance id report is in progress, so repeated calls return early; it is
     * cleared when the id is null, when there is neither a device id nor a login, or after the
     * request returns.
     */
    private var firebaseReportRunning = AtomicBoolean(false)

    /**
     * Receives URI_PAY_SUCCEED_NOTIFY messages carrying the paid order; isValid drops null
     * payloads before dispatch.
     */
    private val paySucceedListener = object : TypedMessage<ReportOrderInfo?>() {
        override fun getMessageType(): String = "URI_PAY_SUCCEED_NOTIFY"

        override fun isValid(data: ReportOrderInfo?): Boolean = data != null

        override fun dispatch(data: ReportOrderInfo?) {
            data ?: return
            // Only orders whose userId matches the signed-in uid are reported; a notice for
            // another user is ignored.
            if (ProfileModule.getCurrentUid() == data.userId) {
                reportPaySucceed(data)
            }
        }
    }

    init {
        // Registration happens once per instance, at construction, so the listener is live from
        // the first serveReportManager() call.
        App.instance.networkService.register(paySucceedListener)
    }

    /**
     * Bridges the Firebase task into a suspend call: it resumes with the id when the task succeeds
     * and with null when it fails.
     */
    override suspend fun getFirebaseAppInstanceId(): String? = suspendCancellableCoroutine { continuation ->
        val task = FirebaseAnalytics.getInstance(AppUtil.appContext).appInstanceId
        task.addOnCompleteListener {
            continuation.resume(if (it.isSuccessful) it.result else null)
        }
    }

    override fun reportFirebaseAppInstanceId() {
        launch {
            if (firebaseReportRunning.get()) {
                // 防止多次执行
                return@launch
            }
            firebaseReportRunning.set(true)
            val firebaseAppInstanceId = getFirebaseAppInstanceId()
            if (firebaseAppInstanceId == null) {
                Logger.w("tag_attribution", "firebaseAppInstanceId is null")
                firebaseReportRunning.set(false)
                return@launch
            }
            val deviceId = App.instance.deviceIdService.getToken()
            // Reporting goes ahead if there is a device id or the user is logged in; for example,
            // an empty device id while logged out stops here.
            if (!(deviceId.isNotEmpty() || AccountModule.isLoggedIn())) {
                // 无法获取到 deviceId 并且未登录，也上次不到用户id，无法上报
                firebaseReportRunning.set(false)
                return@launch
            }
            // A uid of 0 is sent as null, and locale falls back to "" when no locale manager
            // instance exists.
            val result = serveReportService.reportAppid(
                AppIdReportRequest(
                    fireBaseAppId = firebaseAppInstanceId,
                    wepartyUid = ProfileModule.getCurrentUid().takeIf { it != 0L },
                    deviceId = deviceId,
                    app_id = AppContextHolder.getAppId(),
                    locale = LocaleManagerHolder.getInstance()?.systemLanguage ?: "",
                    model = PhoneUtils.getPhoneModel()
                )
            )
            Logger.i("tag_attribution", "reportFirebaseAppInstanceIdRlt: $result, firebaseAppInstanceId:$firebaseAppInstanceId")
            firebaseReportRunning.set(false)
        }
    }

    override fun getNeedReportOrdersAndReport() {
        launch {
            val result = serveReportService.getNeedReportOrders()
            // Only a Success result is acted on; any other result is dropped, and a null order
            // list reports nothing.
            when (result) {
                is Result.Success -> {
                    // Each order goes through the same steps as reportPaySucceed: statistics
                    // report, charge-scene refresh interval, then server status update.
                    result.data.data?.forEach { reportOrderInfo ->
                        // 先上报订单
                        StandardStatistics.StandardStatisticsHelper.reportOrder(reportOrderInfo)
                        ProfileModule.setRefreshInterval(FromScene.CHARGE.scene)
                        updateOrderReportStatus(reportOrderInfo.orderId)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Reports the order to standard statistics, sets the charge-scene refresh interval, and only
     * then marks the order as reported on the server.
     */
    private fun reportPaySucceed(data: ReportOrderInfo) {
        // 先上报订单
        StandardStatistics.StandardStatisticsHelper.reportOrder(data)

        ProfileModule.setRefreshInterval(FromScene.CHARGE.scene)

        // 再更新上报状态
        updateOrderReportStatus(data.orderId)
    }

    /**
     * Runs in its own coroutine and ignores the response, so callers continue without waiting.
     */
    private fun updateOrderReportStatus(orderId: String) {
        launch {
            serveReportService.updateOrderReportStatus(orderId)
        }
    }

    /**
     * At app start (MainActivity): the Firebase app instance id goes to the server.
     */
    fun reportAppLaunch() = reportFirebaseAppInstanceId()

    /**
     * When the wallet shows: orders the server still lists as unreported are reported.
     */
    fun reportShow() = getNeedReportOrdersAndReport()

    /**
     * After the device id was reset: the running flag is cleared and the app instance id is
     * reported again, tied to the new device id.
     */
    fun clearCache() {
        // Clearing the flag first lets the new report run even if an earlier one is still marked
        // running.
        firebaseReportRunning.set(false)
        reportFirebaseAppInstanceId()
    }
}
