/*
 * Turns two socket notifications into dialog tasks and serves the red envelope HTTP calls behind
 * one lazily built instance. Red envelope notifications are posted after a delay as a start page
 * of the flow dialog. Rank notifications fetch a rocket effect file, may show a loading page with
 * it, then queue the ranking dialog. init must run before notifications can arrive, and clear
 * undoes it. Pages report back through onChangeOperateStatus, which sets the page that isActive
 * reads and tells listeners.
 */
package com.lanlatix.weparty.operation.allalix.manager

import android.os.Bundle
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.manager.getResourceDownloader as getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogchain.DialogTaskManager
import com.lanlatix.weparty.commonui.dialogchain.DialogTaskPriority
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeInfoRsp
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeNotify
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeReq
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeRsp as RedEnvelopeResponse
import com.lanlatix.weparty.operation.allalix.data.AllaLixFlowData
import com.lanlatix.weparty.operation.allalix.data.AllaLixPage
import com.lanlatix.weparty.operation.allalix.data.AllaLixPageStatus
import com.lanlatix.weparty.operation.allalix.data.AllaLixRankNotify
import com.lanlatix.weparty.operation.allalix.datasource.local.AllaLixLocalService
import kotlinx.coroutines.launch
import app.util.resource.ResourceUtil
import app.common.net.ApiResponse
import app.common.data.Result2
import app.common.data.ServerError
import app.allalix.model.statusUpUrl
import app.allalix.api.AllaLixApi

/**
 * Created on first call to getAllaLixManager, which hands it out typed as AllaLixManager2.
 */
private val allaLixManager by lazy { AllaLixManager() }

fun getAllaLixManager(): AllaLixManager2 {
    return allaLixManager
}

class AllaLixManager : BaseFrame<AllaLixPageListener>(), AllaLixManager2 {
    /**
     * Written only by onChangeOperateStatus; isActive compares it with CLAIMING.
     */
    private var currentPage: AllaLixPage? = null
    private val allaLixHttpService by lazy {
        App.instance.networkService.create(AllaLixApi::class.java)
    }
    /**
     * Kept as fields so clear unsubscribes the same instances that init subscribed.
     */
    private val rocketNotifyListener = RocketNotifyListener()
    private val rankNotifyListener = RankNotifyListener()

    override fun init() {
        App.instance.networkService.subscribeNotify(rocketNotifyListener)
        App.instance.networkService.subscribeNotify(rankNotifyListener)
    }

    override fun clear() {
        // The base clear runs before the two listeners are dropped.
        super.clear()
        App.instance.networkService.unsubscribeNotify(rocketNotifyListener)
        App.instance.networkService.unsubscribeNotify(rankNotifyListener)
    }

    private inner class RankNotifyListener : TypedMessage<AllaLixRankNotify>() {
        override fun getMessageType(): String = "URI_REGION_ROCKET_RANK_NOTIFY"

        override fun isValid(data: AllaLixRankNotify?): Boolean {
            // Null data, or switchSocketAnim set to false, drops the notification.
            return data != null && AllaLixLocalService.switchSocketAnim
        }

        override fun dispatch(data: AllaLixRankNotify) {
            handleRankRocketNotify(data)
        }
    }

    private inner class RocketNotifyListener : TypedMessage<RedEnvelopeNotify>() {
        override fun getMessageType(): String = "URI_REGION_ROCKET_NOTIFY"

        override fun isValid(data: RedEnvelopeNotify?): Boolean {
            // A notification with a null id, or arriving while switchRedPacketRain is false, is
            // dropped.
            return data?.id != null && AllaLixLocalService.switchRedPacketRain
        }

        override fun dispatch(data: RedEnvelopeNotify) {
            // data.randomSec is passed to scheduleRunnable as its delay argument, so
            // postRocketFlow runs later rather than at once.
            scheduleRunnable({
                postRocketFlow(data)
            }, data.randomSec)
        }
    }

    private fun handleRankRocketNotify(data: AllaLixRankNotify) {
        // Cases: download fails, so no loading page and the ranking dialog still follows; path is
        // null or empty, so the coroutine returns and neither dialog is queued; otherwise the
        // loading page goes first, then the ranking dialog.
        launch {
            val result = getOrDownloadFile(statusUpUrl, TaskPriority.HIGH)
            if (result is Result2.Success) {
                val path = result.data.use()
                if (path.isNullOrEmpty()) {
                    return@launch
                }
                showClaimingLoading(path)
            }
            // Uses the same bundle key as updateFlowData. Without a priority argument, the task
            // gets the default priority of submit.
            val flowData = Bundle().apply { putParcelable("extra_flow_data", data) }
            DialogTaskManager.submit(
                routerPath = "/operation/allaLix/TopRanking",
                bundle = flowData,
            )
        }
    }

    /**
     * Returns the cached file for [url] when it already exists, otherwise downloads it.
     */
    private suspend fun getOrDownloadFile(url: String, priority: TaskPriority): Result2<WeFile> {
        // An empty URL fails at once with CommonDataNullError, touching neither storage nor the
        // downloader.
        if (url.isEmpty()) {
            return Result2.Failure(CommonDataNullError())
        }
        val path = getUrlCachePath(url)
        val file = getStorageService().fileStorage.getFile(path)
        // A file already at the URL's cache path is returned as is; only a missing one is
        // downloaded at the given priority.
        if (file.exists()) {
            return Result2.Success(file)
        }
        return getDownloadManager().downloadResource(url, priority)
    }

    override fun isActive(): Boolean {
        return currentPage == AllaLixPage.CLAIMING
    }

    override suspend fun loadRankList(req: RedEnvelopeReq): Result2<ApiResponse<RedEnvelopeResponse>> {
        // Delegates to grabRedEnvelope and returns its result unchanged.
        return allaLixHttpService.grabRedEnvelope(req)
    }

    override fun updateTimeSlot(currentTime: Long, endTime: Long?) {
        // The flow data's redPacketId and redPacketSubId carry the two values, with no page type
        // set: the flow page asks the server for the packet's detail to pick its page.
        updateFlowData(AllaLixFlowData(redPacketId = currentTime, redPacketSubId = endTime))
    }

    override fun onChangeOperateStatus(page: AllaLixPage?, status: AllaLixPageStatus?) {
        // The page is stored before listeners are told, so a listener that calls isActive sees the
        // new page.
        currentPage = page
        notifyListeners {
            it.onPageStatusChanged(page, status)
        }
    }

    override suspend fun loadRedPacketDetail(
        id: Long,
        subId: Long?,
        isOwner: Boolean?,
        isShowResult: Boolean
    ): Result2<RedEnvelopeInfoRsp> {
        // With isShowResult true, the settlement endpoint is used and isOwner is not sent.
        val result = if (!isShowResult) {
            allaLixHttpService.getRedEnvelopeDetail(id, subId, isOwner)
        } else {
            allaLixHttpService.getSettlementInfo(id, subId)
        }
        // A successful response whose inner data is null becomes a ServerError carrying the
        // common_error string; a Failure passes through unchanged.
        return when (result) {
            is Result2.Success -> {
                val detail = result.data.data
                    ?: return Result2.Failure(ServerError(ResourceUtil.getString(R.string.common_error)))
                Result2.Success(detail)
            }
            is Result2.Failure -> result
        }
    }

    private fun postRocketFlow(data: RedEnvelopeNotify) {
        // isIdZero true selects START_ULTIMATE; any other notification selects START_COMMON.
        val pageStatus = when {
            data.isIdZero -> AllaLixPage.START_ULTIMATE.viewTag
            else -> AllaLixPage.START_COMMON.viewTag
        }
        updateFlowData(
            AllaLixFlowData(
                pageType = pageStatus,
                redPacketId = data.id,
                redPacketSubId = data.subId,
                totalCoin = data.totalCoin,
                clickSpeedNum = data.clickSpeedNum
            )
        )
    }

    private fun showClaimingLoading(absolutePath: String) {
        // The loading page receives the downloaded effect file's path so it can play it.
        val flowData = AllaLixFlowData(
            pageType = AllaLixPage.CLAIMING_LOADING.viewTag,
            bigRocketEffectFilePath = absolutePath
        )
        updateFlowData(flowData)
    }

    private fun updateFlowData(data: AllaLixFlowData) {
        val flowData = Bundle().apply { putParcelable("extra_flow_data", data) }
        // Every flow page uses the flowEntry route, the extra_flow_data key and HIGHEST priority,
        // so it is queued ahead of lower-priority dialogs.
        DialogTaskManager.submit(
            routerPath = "/operation/allaLix/flowEntry",
            bundle = flowData,
            priority = DialogTaskPriority.HIGHEST,
        )
    }
}
