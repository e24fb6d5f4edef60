package com.lanlatix.weparty.module.operation

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.o0O0ooO_2
import app.common.data.Result2
import api.ApiResponse
import app.brironix.UserBriroNixRepository
import app.reward.notify.PlayerBackRewardSource
import app.banner.repo.BannerRepository
import app.allalix.repository.RocketRepository
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.operation.invite.data.BigSupportInviteData
import com.lanlatix.weparty.module.operation.newusergift.data.NewUserGiftData
import java.util.EnumMap
import anchor.AnchorMessage
import operation.activity.contract.ProgressRewardContract
import operation.activity.contract.RechargePackageContract
import operation.config.contract.ConfigStateProvider
import teltevio.ShowSignInData

/**
 * OperationModule is both the BaseDynamicModule and an IOperationService, so callers use
 * OperationModule directly. Every member forwards to getImpl() without a null check, relying on
 * getImpl() returning a usable service.
 */
object OperationModule : BaseDynamicModule<IOperationService>(IOperationService::class), IOperationService {
    // Fallback service used while the dynamic feature module is not available.
    override fun emptyService(): IOperationService {
        return object : IOperationService {
            /**
             * The fallback has no implementation behind it, so asking it for getImpl() gives null.
             */
            override fun getImpl(): IOperationService? {
                return null
            }

            /**
             * Lifecycle, room and dialog calls do nothing here, so calling them before the feature
             * is available is harmless. showReplyDialog never invokes replayCallback in this case.
             */
            override fun init() = Unit

            override fun reset() = Unit

            override fun isActive(): Boolean {
                return false
            }

            override fun isVisible(): Boolean {
                return false
            }

            override fun isPopupShowing(): Boolean {
                return false
            }

            override suspend fun fetchBigSupportInvite(
                roomId: String,
                propAwakeUid: String
            ): Result2<ApiResponse<BigSupportInviteData>> {
                // The call reports AABModuleNotInitError as a Failure instead of throwing, so
                // suspend callers keep their normal error path.
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchBanners(
                types: List<BannerType>
            ): Result2<EnumMap<BannerType, List<BannerInfo>>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchUserConfig(): ShowSignInData? {
                return null
            }

            override suspend fun fetchTagNames(localId: Long, tagIDs: List<Int>): Result2<Map<Int, List<String>>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchNewUserGift(hasOpenShowInHomepage: Boolean): NewUserGiftData? {
                return null
            }

            override suspend fun fetchMyRewards(): List<RewardDetailData>? {
                return null
            }

            override suspend fun fetchRewardDetails(rewardTaskIds: List<Long>): Result2<ApiResponse<Map<Long, List<RewardDetailData>>>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchUserProfiles(uids: List<String>): Result2<ApiResponse<Any>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun getInviteViewModel(owner: o0O0ooO_2): BannerRepository? {
                return null
            }

            override fun getActivityViewModel(owner: o0O0ooO_2): RechargePackageContract? {
                return null
            }

            override fun getRoomViewModel(owner: o0O0ooO_2): RocketRepository? {
                return null
            }

            override fun getRewardViewModel(owner: o0O0ooO_2): UserBriroNixRepository? {
                return null
            }

            override fun getBannerViewModel(owner: o0O0ooO_2): PlayerBackRewardSource? {
                return null
            }

            override fun updateRoomInfo(localId: String?, title: String?) {}

            override fun showReplyDialog(fm: FragmentManager, message: AnchorMessage, replayCallback: (AnchorMessage, AnchorMessageReplyCode) -> Unit) {}

            override fun onRoomEnter(roomId: String) {}

            /**
             * With no module loaded there is nothing unread, so 0 keeps badge counts neutral.
             */
            override fun getUnreadCount(): Int {
                return 0
            }

            override fun setAutoPopupEnabled(enabled: Boolean) {}

            override fun getDefaultTexts(): Pair<String, String>? {
                return null
            }

            override fun getNewUserGiftViewModel(owner: o0O0ooO_2): ConfigStateProvider? {
                return null
            }

            override fun getMessageViewModel(owner: o0O0ooO_2): ProgressRewardContract? {
                return null
            }

            override fun getCurrentBanner(): BannerInfo? {
                return null
            }

            override fun refreshData() {}

            override fun release() {}
        }
    }

    override fun getFeatureName(): String = "operation"

    /**
     * Install is requested first, and only then is init forwarded to whatever getImpl() returns at
     * that moment.
     */
    override fun init() {
        requestInstall()
        getImpl().init()
    }

    /**
     * Most members forward straight to getImpl() without requesting install. Only init,
     * fetchUserConfig and the invite, activity, room, banner and message view-model getters
     * request it first.
     */
    override fun isActive(): Boolean {
        return getImpl().isActive()
    }

    override fun isVisible(): Boolean {
        return getImpl().isVisible()
    }

    override fun isPopupShowing(): Boolean {
        return getImpl().isPopupShowing()
    }

    override fun reset() {
        return getImpl().reset()
    }

    override suspend fun fetchBigSupportInvite(
        roomId: String,
        propAwakeUid: String
    ): Result2<ApiResponse<BigSupportInviteData>> {
        return getImpl().fetchBigSupportInvite(roomId, propAwakeUid)
    }

    override suspend fun fetchBanners(
        types: List<BannerType>
    ): Result2<EnumMap<BannerType, List<BannerInfo>>> {
        return getImpl().fetchBanners(types)
    }

    /**
     * This is the only suspend fetch that requests install before delegating. The others go
     * straight to getImpl() and may get the fallback's Failure or null.
     */
    override suspend fun fetchUserConfig(): ShowSignInData? {
        requestInstall()
        return getImpl().fetchUserConfig()
    }

    override suspend fun fetchTagNames(localId: Long, tagIDs: List<Int>): Result2<Map<Int, List<String>>> {
        return getImpl().fetchTagNames(localId, tagIDs)
    }

    override suspend fun fetchNewUserGift(hasOpenShowInHomepage: Boolean): NewUserGiftData? {
        return getImpl().fetchNewUserGift(hasOpenShowInHomepage)
    }

    override suspend fun fetchMyRewards(): List<RewardDetailData>? {
        return getImpl().fetchMyRewards()
    }

    override suspend fun fetchRewardDetails(rewardTaskIds: List<Long>): Result2<ApiResponse<Map<Long, List<RewardDetailData>>>> {
        return getImpl().fetchRewardDetails(rewardTaskIds)
    }

    override suspend fun fetchUserProfiles(uids: List<String>): Result2<ApiResponse<Any>> {
        return getImpl().fetchUserProfiles(uids)
    }

    override fun getInviteViewModel(owner: o0O0ooO_2): BannerRepository? {
        requestInstall()
        return getImpl().getInviteViewModel(owner)
    }

    override fun getActivityViewModel(owner: o0O0ooO_2): RechargePackageContract? {
        requestInstall()
        return getImpl().getActivityViewModel(owner)
    }

    override fun getRoomViewModel(owner: o0O0ooO_2): RocketRepository? {
        requestInstall()
        return getImpl().getRoomViewModel(owner)
    }

    /**
     * Unlike most view-model getters, this one does not request install. It may return the
     * fallback's null even where a neighbouring getter would have triggered installation.
     */
    override fun getRewardViewModel(owner: o0O0ooO_2): UserBriroNixRepository? {
        return getImpl().getRewardViewModel(owner)
    }

    override fun getBannerViewModel(owner: o0O0ooO_2): PlayerBackRewardSource? {
        requestInstall()
        return getImpl().getBannerViewModel(owner)
    }

    override fun updateRoomInfo(localId: String?, title: String?) {
        getImpl().updateRoomInfo(localId, title)
    }

    override fun showReplyDialog(fm: FragmentManager, message: AnchorMessage, replayCallback: (AnchorMessage, AnchorMessageReplyCode) -> Unit) {
        getImpl().showReplyDialog(fm, message, replayCallback)
    }

    override fun onRoomEnter(roomId: String) {
        getImpl().onRoomEnter(roomId)
    }

    override fun getUnreadCount(): Int {
        return getImpl().getUnreadCount()
    }

    override fun setAutoPopupEnabled(enabled: Boolean) {
        getImpl().setAutoPopupEnabled(enabled)
    }

    override fun getDefaultTexts(): Pair<String, String>? {
        return getImpl().getDefaultTexts()
    }

    /**
     * This getter also skips requestInstall, so it depends on an earlier call having requested the
     * module.
     */
    override fun getNewUserGiftViewModel(owner: o0O0ooO_2): ConfigStateProvider? {
        return getImpl().getNewUserGiftViewModel(owner)
    }

    override fun getMessageViewModel(owner: o0O0ooO_2): ProgressRewardContract? {
        requestInstall()
        return getImpl().getMessageViewModel(owner)
    }

    override fun getCurrentBanner(): BannerInfo? {
        return getImpl().getCurrentBanner()
    }

    override fun refreshData() {
        getImpl().refreshData()
    }

    override fun release() {
        getImpl().release()
    }
}
