/*
 * Declares the operation feature's service contract: lifecycle calls, state queries, suspend
 * fetches, per-owner view-model getters, and room and dialog hooks. Through
 * ChainedService<IOperationService>, every implementation also exposes an impl of this same type,
 * which the fallback in OperationModule sets to null. Results come back either as Result2,
 * sometimes wrapping ApiResponse, or as nullable values, so callers must handle a failure or an
 * absent answer.
 */
package com.lanlatix.weparty.module.operation

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.common.net.ApiResponse
import app.brironix.UserBriroNixRepository
import app.reward.notify.PlayerBackRewardSource
import app.banner.repo.BannerRepository
import app.allalix.repository.RocketRepository
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.operation.invite.data.BigSupportInviteData
import com.lanlatix.weparty.operation.newusergift.data.NewUserGiftData
import java.util.EnumMap
import anchor.AnchorMessage
import operation.activity.contract.ProgressRewardContract
import operation.activity.contract.RechargePackageContract
import operation.config.contract.ConfigStateProvider
import teltevio.ShowSignInData

/**
 * Contract that OperationModule forwards to impl. The fallback in OperationModule's
 * emptyService() must answer every member, so a member added here needs a default there too.
 */
interface IOperationService : ChainedService<IOperationService> {
    /**
     * init and reset take no arguments and return nothing; in OperationModule, init requests
     * install before forwarding, while reset does not.
     */
    fun init()
    fun reset()

    fun isActive(): Boolean
    fun isVisible(): Boolean
    fun isPopupShowing(): Boolean

    /**
     * Both ids are non-null Strings, and the outcome is a Result2 around an ApiResponse, which the
     * fallback answers with Failure(AABModuleNotInitError()).
     */
    suspend fun fetchBigSupportInvite(
        roomId: String,
        propAwakeUid: String
    ): Result2<ApiResponse<BigSupportInviteData>>
    /**
     * The answer groups banners by BannerType in an EnumMap, with a list of BannerInfo for each
     * type.
     */
    suspend fun fetchBanners(
        types: List<BannerType>
    ): Result2<EnumMap<BannerType, List<BannerInfo>>>
    suspend fun fetchUserConfig(): ShowSignInData?
    suspend fun fetchTagNames(localId: Long, tagIDs: List<Int>): Result2<Map<Int, List<String>>>
    suspend fun fetchNewUserGift(hasOpenShowInHomepage: Boolean): NewUserGiftData?
    suspend fun fetchMyRewards(): List<RewardDetailData>?
    suspend fun fetchRewardDetails(rewardTaskIds: List<Long>): Result2<ApiResponse<Map<Long, List<RewardDetailData>>>>
    suspend fun fetchUserProfiles(uids: List<String>): Result2<ApiResponse<Any>>

    /**
     * Each getter takes the ViewModelStoreOwner and returns a nullable type, and the fallback
     * returns null for every one of them.
     */
    fun getInviteViewModel(owner: ViewModelStoreOwner): BannerRepository?
    fun getActivityViewModel(owner: ViewModelStoreOwner): RechargePackageContract?
    fun getRoomViewModel(owner: ViewModelStoreOwner): RocketRepository?
    fun getRewardViewModel(owner: ViewModelStoreOwner): UserBriroNixRepository?
    fun getBannerViewModel(owner: ViewModelStoreOwner): PlayerBackRewardSource?

    fun updateRoomInfo(localId: String?, title: String?)
    /**
     * replayCallback receives the message and an AnchorMessageReplyCode; the fallback shows
     * nothing and never calls it.
     */
    fun showReplyDialog(
        fm: FragmentManager,
        message: AnchorMessage,
        replayCallback: (AnchorMessage, AnchorMessageReplyCode) -> Unit
    )

    fun onRoomEnter(roomId: String)
    fun getUnreadCount(): Int
    fun setAutoPopupEnabled(enabled: Boolean)
    fun getDefaultTexts(): Pair<String, String>?

    fun getNewUserGiftViewModel(owner: ViewModelStoreOwner): ConfigStateProvider?
    fun getMessageViewModel(owner: ViewModelStoreOwner): ProgressRewardContract?
    fun getCurrentBanner(): BannerInfo?
    fun refreshData()
    fun release()
}
