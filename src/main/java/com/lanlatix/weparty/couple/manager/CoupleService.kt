/*
 * Declares the couple API that CoupleManager implements, as an IFrame service (imported as
 * FrameService) typed with CpRoomListener. getCoupleManager() in CoupleManagerKt.kt returns one
 * lazily created CoupleManager. Most members are suspend calls returning Result2, often around an
 * ApiResponse. The rest answer without suspending: either with nullable or plain values, or with
 * Unit and no result at all.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.frame.frame.IFrame as FrameService
import com.lanlatix.weparty.couple.data.CpWeeklyRankBoardReq
import com.lanlatix.weparty.couple.data.DissolveIntimacyReq
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.InviteIntimacyReq
import com.lanlatix.weparty.couple.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.module.couple.data.CoupleAwardResult
import com.lanlatix.weparty.module.couple.data.CpFerrisWheelItem
import com.lanlatix.weparty.module.couple.data.CpProtectRankBoard
import com.lanlatix.weparty.module.couple.data.CpUsingRingReq
import com.lanlatix.weparty.module.couple.data.CoupleInfo
import com.lanlatix.weparty.module.couple.data.CoupleIntimacy
import com.lanlatix.weparty.module.couple.data.CoupleRankItem
import com.lanlatix.weparty.module.couple.data.CoupleRankingReward
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.CoupleRelation
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.GiftItem
import com.lanlatix.weparty.module.couple.data.GiftWallItem
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.couple.data.IntimacyRecord
import com.lanlatix.weparty.module.couple.data.NotifyPayload
import com.lanlatix.weparty.module.couple.data.RingConfig
import com.lanlatix.weparty.module.couple.data.RoomListEmptyItem
import com.lanlatix.weparty.webview.WebModule
import app.cp.room.CpRoomListener
import app.common.net.ApiResponse
import app.common.data.Result2

interface CoupleService : FrameService<CpRoomListener> {

    companion object {
        /**
         * Read again from WebModule.offlineEnabled on every access, never cached; true whenever
         * offline web is not enabled.
         */
        val isWebUnavailable: Boolean
            get() = !WebModule.offlineEnabled
    }

    suspend fun getCoupleInfoByUid(req: CommonActivityRewardInfoReq): Result2<ApiResponse<CoupleAwardResult>>

    suspend fun getCoupleStatus(req: CpWeeklyRankBoardReq): Result2<ApiResponse<GiftWallItem>>

    /**
     * Answers without suspending; the nullable Long means callers must handle a missing id.
     */
    fun getCoupleId(): Long?

    suspend fun sendCoupleRequest(request: RoomListEmptyItem): Result2<ApiResponse<Any>>

    suspend fun getCoupleList(): Result2<ApiResponse<List<CoupleRankingReward>>>

    suspend fun getPositionList(): Result2<ApiResponse<List<CoupleRankItem>>>

    suspend fun submitCoupleAction(action: ExtractorInput): Result2<ApiResponse<Any>>

    suspend fun updatePosition(req: CpUsingRingReq): Result2<ApiResponse<Any>>

    suspend fun removeCouple(payload: NotifyPayload): Result2<ApiResponse<Any>>

    /**
     * Returns Unit without suspending, like getMyCpAndFriends, pullCoupleConfigs and
     * dismissProposal, so the call gives its caller no completion or error signal.
     */
    fun pullOfflineInvite()

    /**
     * The Result2 holds the IntimacyRecord directly, not wrapped in an ApiResponse.
     */
    suspend fun getCoupleSignStatus(uid: Long): Result2<IntimacyRecord>

    suspend fun applyCoupleAction(req: InviteIntimacyReq): Result2<ApiResponse<Any>>

    suspend fun confirmCoupleRequest(gift: GiftItem): Result2<ApiResponse<Any>>

    suspend fun acceptCoupleRequest(req: DissolveIntimacyReq, uid: Long): Result2<ApiResponse<Any>>

    fun getMyCpAndFriends()

    /**
     * These Int-level lookups answer without suspending; a null result leaves the fallback text to
     * the caller.
     */
    fun getIntimacyName(level: Int): String?

    fun getIntimacyTip(level: Int): String?

    suspend fun updateCoupleSetting(req: HangingIntimacyReq, uid: Long): Result2<ApiResponse<Any>?>

    fun getPositionInfo(level: Int): RingConfig?

    fun getIntimacyRange(min: Int, max: Int): String?

    suspend fun refreshCoupleData(): Result2<ApiResponse<Any>?>

    fun getCachedUids(): Set<Long>

    /**
     * 获取情侣
     */
    suspend fun getCoupleDetail(req: CoupleIntimacy): Result2<ApiResponse<CpProtectRankBoard>>

    /**
     * Not a suspend function, while loadAndShowNoIntimacyRemindDialog is one, so an implementation
     * needs a coroutine scope to run it.
     */
    fun showNoIntimacyRemindDialog(inviteUid: Long, blockType: IntimacyBlockType)

    fun pullCoupleConfigs()

    fun dismissProposal()

    /**
     * Returns a plain Map from uid to CoupleInfo lists with no Result2 around it.
     */
    suspend fun getCoupleBadges(
        uids: List<Long>,
        type: CoupleType,
        forceRefresh: Boolean
    ): Map<Long, List<CoupleInfo>>

    suspend fun getIntimacyUids(): Set<Long>

    /**
     * The Result2 carries Any directly, with no ApiResponse layer.
     */
    suspend fun inviteFriends(
        uids: List<Long>,
        shortId: Long
    ): Result2<Any>

    suspend fun getCoupleRecords(): Result2<ApiResponse<List<CpFerrisWheelItem>>>

    /**
     * getIntimacyInfo(uid) is the same call as getIntimacyInfo(uid, 0, 1, false); because type is
     * nullable, passing null explicitly differs from the default 0.
     */
    suspend fun getIntimacyInfo(
        relationUid: Long,
        type: Int? = 0,
        size: Int = 1,
        fromPush: Boolean = false,
    ): Result2<ApiResponse<CoupleRelation>>
}
