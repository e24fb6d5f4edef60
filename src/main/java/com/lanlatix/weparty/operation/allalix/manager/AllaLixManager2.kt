package com.lanlatix.weparty.operation.allalix.manager

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.frame.IFrame
import com.lanlatix.weparty.operation.allalix.data.AllaLixPage
import com.lanlatix.weparty.operation.allalix.data.AllaLixPageStatus
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeInfoRsp
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeReq
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeRsp

/**
 * The regional rocket campaign's manager as its callers see it: the pushes it listens to between
 * init and clear, the red-packet flow's requests and the flow page that is showing.
 */
interface AllaLixManager2 : IFrame<AllaLixPageListener> {
    fun init()

    /** Drops the page listeners; the manager also stops listening to its pushes. */
    fun clear() {
        removeAllListeners()
    }

    /** True while the red-packet claiming page shows. */
    fun isActive(): Boolean

    /** Grabs one red envelope of the rain. */
    suspend fun loadRankList(req: RedEnvelopeReq): Result2<ApiResponse<RedEnvelopeRsp>>

    /** Opens the flow for red packet [currentTime] (its id) and sub id [endTime]. */
    fun updateTimeSlot(currentTime: Long, endTime: Long?)

    fun onChangeOperateStatus(page: AllaLixPage?, status: AllaLixPageStatus?)

    /** A red packet's detail ([isShowResult] false) or its settlement. */
    suspend fun loadRedPacketDetail(id: Long, subId: Long?, isOwner: Boolean?, isShowResult: Boolean): Result2<RedEnvelopeInfoRsp>
}
