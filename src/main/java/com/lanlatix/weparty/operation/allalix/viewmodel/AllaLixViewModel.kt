/*
 * Runs a red-envelope claiming flow and exposes its state through LiveData. The ids in
 * flowLiveData drive each detail request, and each successful response is sorted into an
 * AllaLixPage and published back as new flow data. When the page is CLAIMING, the response is
 * cached and a list of placeholder envelopes is posted. grabRedEnvelope then uses the cached id,
 * subId and token to claim one envelope per tapped index. setFlowData has to supply a redPacketId
 * before either loader sends a request.
 */
package com.lanlatix.weparty.operation.allalix.viewmodel

import app.common.data.Result2
import app.log.Logger3
import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeInfo
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeInfoRsp
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeReq
import com.lanlatix.weparty.operation.allalix.data.AllaLixFlowData
import com.lanlatix.weparty.operation.allalix.data.AllaLixPage
import com.lanlatix.weparty.operation.allalix.data.AllaLixPageStatus
import com.lanlatix.weparty.operation.allalix.manager.getAllaLixManager
import kotlinx.coroutines.launch
import viewmodel.ToastHelper

class AllaLixViewModel : BaseViewModel() {
    private val _flowLiveData = MutableLiveData<AllaLixFlowData>()
    val flowLiveData: LiveData<AllaLixFlowData> get() = _flowLiveData
    /**
     * Holds the latest value of flowLiveData. While it is null, both loaders return without
     * sending a request and click throttling is off.
     */
    val flowData: AllaLixFlowData? get() = flowLiveData.value
    private val _errorLiveData = MutableLiveData<Boolean>()
    val errorLiveData: LiveData<Boolean> get() = _errorLiveData

    // 红包详情数据
    private var currentDetail: RedEnvelopeInfoRsp? = null
    private val _redEnvelopeListLiveData = MutableLiveData<List<RedEnvelopeInfo>>()
    val redEnvelopeListLiveData: LiveData<List<RedEnvelopeInfo>> get() = _redEnvelopeListLiveData
    private val _redEnvelopeLiveData = MutableLiveData<RedEnvelopeInfo>()
    val redEnvelopeLiveData: LiveData<RedEnvelopeInfo> get() = _redEnvelopeLiveData

    fun notifyError() {
        setLiveValue(_errorLiveData, true)
    }

    /**
     * onlyQuery is passed on as isOwner, and isShowResult is always false here, unlike
     * getSettlementInfo.
     */
    fun getRedPacketDetail(onlyQuery: Boolean? = false) {
        getOrCreateScope().launch {
            val redPacketId = flowData?.redPacketId ?: return@launch
            val redPacketSubId = flowData?.redPacketSubId
            val rlt = getAllaLixManager().loadRedPacketDetail(
                id = redPacketId,
                subId = redPacketSubId,
                isOwner = onlyQuery,
                isShowResult = false
            )
            if (rlt is Result2.Success) {
                val rsp = rlt.data
                // The first matching branch wins, so order matters. START_MISSED is only reached
                // when isGotZero is false. An active response with no token, no self and an empty
                // userList matches no active branch and ends at LOCKED_COMMON.
                val pageType = when {
                    rsp.isStatusActive && rsp.isGotZero && rsp.isIdZero && rsp.token == null -> AllaLixPage.START_ULTIMATE
                    rsp.isStatusActive && rsp.isGotZero && !rsp.isIdZero && rsp.token == null -> AllaLixPage.START_COMMON
                    // 正在拆
                    rsp.isStatusActive && rsp.self == null && rsp.token != null -> AllaLixPage.CLAIMING
                    // 哈哈没拆到
                    rsp.isStatusActive && rsp.token == null && rsp.self == null && rsp.userList == null -> AllaLixPage.START_MISSED
                    // 拆到了
                    rsp.isStatusActive && rsp.token == null && rsp.self != null -> AllaLixPage.CLAIMED_SUCCESS
                    // 没拆到，但是有人拆到了
                    rsp.isStatusActive && rsp.token == null && rsp.self == null && rsp.userList != null && rsp.userList?.isNotEmpty() == true -> AllaLixPage.CLAIMED_MISSED
                    !rsp.isStatusActive && rsp.isIdZero -> AllaLixPage.LOCKED_ULTIMATE
                    else -> AllaLixPage.LOCKED_COMMON
                }
                // Only a CLAIMING result replaces currentDetail. Any other page keeps whatever
                // detail was cached before.
                if (pageType == AllaLixPage.CLAIMING) {
                    // 缓存详情数据
                    currentDetail = rsp
                    // The placeholder count falls back to 20 when userRedEnvelopeNum is zero or
                    // negative. For example, 0 gives indices 0 to 19, and 5 gives indices 0 to 4.
                    val totalCount = if (rsp.userRedEnvelopeNum > 0) rsp.userRedEnvelopeNum else 20
                    setLiveValue(_redEnvelopeListLiveData, (0 until totalCount).mapIndexed { index, _ ->
                        RedEnvelopeInfo(index)
                    })
                }
                updateFlow(rsp, pageType)
            } else if (rlt is Result2.Failure) {
                // On failure the flow data is left as it was. Only the error flag and a toast are
                // raised.
                setLiveValue(_errorLiveData, true)
                ToastHelper.showFailure(rlt)
            }
        }
    }

    // 结算页面
    fun getSettlementInfo() {
        getOrCreateScope().launch {
            val redPacketId = flowData?.redPacketId ?: return@launch
            val redPacketSubId = flowData?.redPacketSubId
            val rlt = getAllaLixManager().loadRedPacketDetail(
                id = redPacketId,
                subId = redPacketSubId,
                isOwner = false,
                isShowResult = true
            )
            if (rlt is Result2.Success) {
                val rsp = rlt.data
                val pageType = when {
                    // Settlement has two outcomes. An active response with self present counts as
                    // success, and every other response, including inactive ones, shows
                    // CLAIMED_MISSED.
                    rsp.isStatusActive && rsp.self != null -> AllaLixPage.CLAIMED_SUCCESS
                    else -> AllaLixPage.CLAIMED_MISSED
                }
                updateFlow(rsp, pageType)
            } else if (rlt is Result2.Failure) {
                setLiveValue(_errorLiveData, true)
                ToastHelper.showFailure(rlt)
            }
        }
    }

    // 点击领取单个红包
    fun grabRedEnvelope(index: Int) {
        // 点击太快
        if (!checkClickSpeed()) {
            // A throttled tap gets an immediate result of 0 coins for that index, and no request
            // is sent.
            setLiveValue(_redEnvelopeLiveData, RedEnvelopeInfo(index, 0))
            return
        }
        // Without a cached CLAIMING detail holding an id, subId and token, the tap is dropped and
        // no LiveData is updated.
        val detail = currentDetail ?: return
        val id = detail.id ?: return
        val subId = detail.subId ?: return
        val token = detail.token ?: return
        // customId carries the tapped index as a string, so the reply can be matched back to its
        // envelope.
        val redEnvelopeReq = RedEnvelopeReq(
            id = id,
            subId = subId,
            token = token,
            customId = index.toString()
        )
        getOrCreateScope().launch {
            val rlt = getAllaLixManager().loadRankList(redEnvelopeReq)
            if (rlt is Result2.Success) {
                val data = rlt.data.data
                // The index is taken from the reply's customId. If that is missing or not numeric,
                // the tapped index is used instead.
                val setIndex = data?.customId?.toIntOrNull() ?: index
                // A missing coin value becomes -1, which differs from the 0 posted for throttled
                // or failed taps.
                val coinNum = data?.coin ?: -1L
                setLiveValue(_redEnvelopeLiveData, RedEnvelopeInfo(setIndex, coinNum))
            } else if (rlt is Result2.Failure) {
                Logger3.error(
                    "tag_super_rocket",
                    "grabRedEnvelope, failed, rlt:${rlt.error}"
                )
                setLiveValue(_redEnvelopeLiveData, RedEnvelopeInfo(index, 0))
            }
        }
    }

    fun setFlowData(flowData: AllaLixFlowData) {
        setLiveValue(_flowLiveData, flowData)
    }

    /**
     * The page is stored as its viewTag. All other fields are copied from the response.
     */
    private fun updateFlow(rsp: RedEnvelopeInfoRsp, pageType: AllaLixPage) {
        setLiveValue(
            _flowLiveData,
            AllaLixFlowData(
                pageType = pageType.viewTag,
                redPacketId = rsp.id,
                redPacketSubId = rsp.subId,
                totalCoin = rsp.totalCoin,
                currentCoin = rsp.currentCoin,
                targetVal = rsp.targetVal,
                topUsers = rsp.userList,
                selfInfo = rsp.self
            )
        )
    }

    fun updatePageStatus(page: AllaLixPage?, status: AllaLixPageStatus) =
        getAllaLixManager().onChangeOperateStatus(page, status)

    /**
     * Holds the timestamps of accepted taps from roughly the last second, oldest first.
     */
    private val clickTimes = ArrayDeque<Long>()
    /**
     * Works as a one-second sliding window. Entries older than 1000 ms are evicted, and a tap is
     * accepted only if fewer than clickSpeedNum remain. With a limit of 3, taps at 0, 200 and 400
     * ms pass and 600 ms is rejected without being recorded. At 1300 ms the 0 and 200 entries are
     * evicted, so that tap passes.
     */
    private fun checkClickSpeed(): Boolean {
        val clickSpeedNum = flowData?.clickSpeedNum ?: return true
        // A missing limit or one below 1 turns throttling off.
        if (clickSpeedNum < 1) return true
        val now = System.currentTimeMillis()
        while (clickTimes.isNotEmpty() && now - clickTimes.first() > 1000) {
            clickTimes.removeFirst()
        }
        return if (clickTimes.size < clickSpeedNum) {
            clickTimes.addLast(now)
            true
        } else false
    }

    companion object
}
