/*
 * Wraps the operation feature in one object that is both the dynamic-module holder and the
 * service, forwarding every IOperationService member to impl. emptyService builds the fallback,
 * whose members do nothing and answer with Failure(AABModuleNotInitError()), null, false or 0. A
 * subset of members calls requestInstall before reading impl, so in those calls the install
 * request always comes before the delegation. onLogout and onUserLogin map app events onto reset
 * and updateRoomInfo, and instance returns the object itself.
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
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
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
 * OperationModule is both the BaseDynamicModule and an IOperationService, so callers use
 * OperationModule directly. Every member forwards to impl without a null check, relying on
 * impl returning a usable service.
 */
object OperationModule : BaseDynamicModule<IOperationService>(IOperationService::class), IOperationService {
    // Fallback service used while the dynamic feature module is not available.
    override fun emptyService(): IOperationService {
        // Every member is written out because the interface declares no defaults, and since this
        // is an object expression inside the function, each emptyService() call builds a new
        // instance.
        return object : IOperationService {
            /**
             * The fallback has no implementation behind it, so asking it for impl gives null.
             */
            override val impl: IOperationService? get() {
                return null
            }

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
                // The Result2 members fail with a new AABModuleNotInitError on each call, so a
                // caller branching on Result2.Failure sees that error type whenever this fallback
                // answers.
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchBanners(
                types: List<BannerType>
            ): Result2<EnumMap<BannerType, List<BannerInfo>>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            /**
             * The nullable fetches answer null instead of a Failure, so their callers get no error
             * value to inspect.
             */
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

            /**
             * Each view-model getter ignores the owner it is given and returns null.
             */
            override fun getInviteViewModel(owner: ViewModelStoreOwner): BannerRepository? {
                return null
            }

            override fun getActivityViewModel(owner: ViewModelStoreOwner): RechargePackageContract? {
                return null
            }

            override fun getRoomViewModel(owner: ViewModelStoreOwner): RocketRepository? {
                return null
            }

            override fun getRewardViewModel(owner: ViewModelStoreOwner): UserBriroNixRepository? {
                return null
            }

            override fun getBannerViewModel(owner: ViewModelStoreOwner): PlayerBackRewardSource? {
                return null
            }

            /**
             * updateRoomInfo and onRoomEnter drop their arguments, so any localId, title or room
             * id sent while this fallback answers is not kept anywhere here.
             */
            override fun updateRoomInfo(localId: String?, title: String?) {}

            /**
             * replayCallback is never invoked, so a caller waiting on the reply callback gets no
             * call at all.
             */
            override fun showReplyDialog(fm: FragmentManager, message: AnchorMessage, replayCallback: (AnchorMessage, AnchorMessageReplyCode) -> Unit) {}

            override fun onRoomEnter(roomId: String) {}

            /**
             * A caller reading the count sees zero, the same value as nothing unread.
             */
            override fun getUnreadCount(): Int {
                return 0
            }

            /**
             * The auto-popup flag is dropped, and isPopupShowing on this object keeps answering
             * false regardless.
             */
            override fun setAutoPopupEnabled(enabled: Boolean) {}

            override fun getDefaultTexts(): Pair<String, String>? {
                return null
            }

            override fun getNewUserGiftViewModel(owner: ViewModelStoreOwner): ConfigStateProvider? {
                return null
            }

            override fun getMessageViewModel(owner: ViewModelStoreOwner): ProgressRewardContract? {
                return null
            }

            override fun getCurrentBanner(): BannerInfo? {
                return null
            }

            override fun refreshData() {}

            override fun release() {}
        }
    }

    /**
     * This is a getter, so the literal "operation" is returned on every read rather than being
     * stored in a backing field.
     */
    override val featureName: String get() = "operation"

    /**
     * Install is requested first, and only then is init forwarded to whatever impl returns at
     * that moment.
     */
    override fun init() {
        requestInstall()
        // If impl still returns the fallback at this point, init is a no-op, and nothing in this
        // object retries it later.
        impl.init()
    }

    /**
     * Most members forward straight to impl without requesting install. Only init,
     * fetchUserConfig and the invite, activity, room, banner and message view-model getters
     * request it first.
     */
    override fun isActive(): Boolean {
        return impl.isActive()
    }

    override fun isVisible(): Boolean {
        return impl.isVisible()
    }

    override fun isPopupShowing(): Boolean {
        return impl.isPopupShowing()
    }

    /**
     * reset is the target of onLogout, so the signed-out path goes straight through impl with no
     * install request of its own.
     */
    override fun reset() {
        return impl.reset()
    }

    override suspend fun fetchBigSupportInvite(
        roomId: String,
        propAwakeUid: String
    ): Result2<ApiResponse<BigSupportInviteData>> {
        // Both ids pass through unchanged, and this fetch makes no install request itself before
        // reading impl.
        return impl.fetchBigSupportInvite(roomId, propAwakeUid)
    }

    override suspend fun fetchBanners(
        types: List<BannerType>
    ): Result2<EnumMap<BannerType, List<BannerInfo>>> {
        // The BannerType list is passed through as given; an empty list also goes to impl, since
        // there is no early return here.
        return impl.fetchBanners(types)
    }

    /**
     * This is the only suspend fetch that requests install before delegating. The others go
     * straight to impl and may get the fallback's Failure or null.
     */
    override suspend fun fetchUserConfig(): ShowSignInData? {
        requestInstall()
        return impl.fetchUserConfig()
    }

    /**
     * localId and tagIDs go to impl unchanged, and the result maps each tag id to a list of names.
     */
    override suspend fun fetchTagNames(localId: Long, tagIDs: List<Int>): Result2<Map<Int, List<String>>> {
        return impl.fetchTagNames(localId, tagIDs)
    }

    /**
     * hasOpenShowInHomepage passes through unchanged, and a null result can come either from impl
     * or from the fallback.
     */
    override suspend fun fetchNewUserGift(hasOpenShowInHomepage: Boolean): NewUserGiftData? {
        return impl.fetchNewUserGift(hasOpenShowInHomepage)
    }

    override suspend fun fetchMyRewards(): List<RewardDetailData>? {
        return impl.fetchMyRewards()
    }

    override suspend fun fetchRewardDetails(rewardTaskIds: List<Long>): Result2<ApiResponse<Map<Long, List<RewardDetailData>>>> {
        return impl.fetchRewardDetails(rewardTaskIds)
    }

    override suspend fun fetchUserProfiles(uids: List<String>): Result2<ApiResponse<Any>> {
        return impl.fetchUserProfiles(uids)
    }

    /**
     * requestInstall runs on every invocation, not just the first, before the owner is handed to
     * impl.
     */
    override fun getInviteViewModel(owner: ViewModelStoreOwner): BannerRepository? {
        requestInstall()
        return impl.getInviteViewModel(owner)
    }

    override fun getActivityViewModel(owner: ViewModelStoreOwner): RechargePackageContract? {
        requestInstall()
        return impl.getActivityViewModel(owner)
    }

    override fun getRoomViewModel(owner: ViewModelStoreOwner): RocketRepository? {
        requestInstall()
        return impl.getRoomViewModel(owner)
    }

    override fun getRewardViewModel(owner: ViewModelStoreOwner): UserBriroNixRepository? {
        return impl.getRewardViewModel(owner)
    }

    override fun getBannerViewModel(owner: ViewModelStoreOwner): PlayerBackRewardSource? {
        requestInstall()
        return impl.getBannerViewModel(owner)
    }

    /**
     * onUserLogin lands here with its two nullable strings in the localId and title positions, and
     * they are forwarded as they are.
     */
    override fun updateRoomInfo(localId: String?, title: String?) {
        impl.updateRoomInfo(localId, title)
    }

    /**
     * The callback is handed to impl unchanged; this object neither wraps it nor invokes it.
     */
    override fun showReplyDialog(fm: FragmentManager, message: AnchorMessage, replayCallback: (AnchorMessage, AnchorMessageReplyCode) -> Unit) {
        impl.showReplyDialog(fm, message, replayCallback)
    }

    override fun onRoomEnter(roomId: String) {
        impl.onRoomEnter(roomId)
    }

    /**
     * Returns whatever impl reports, which is 0 when the fallback is in place.
     */
    override fun getUnreadCount(): Int {
        return impl.getUnreadCount()
    }

    override fun setAutoPopupEnabled(enabled: Boolean) {
        impl.setAutoPopupEnabled(enabled)
    }

    override fun getDefaultTexts(): Pair<String, String>? {
        return impl.getDefaultTexts()
    }

    override fun getNewUserGiftViewModel(owner: ViewModelStoreOwner): ConfigStateProvider? {
        return impl.getNewUserGiftViewModel(owner)
    }

    override fun getMessageViewModel(owner: ViewModelStoreOwner): ProgressRewardContract? {
        requestInstall()
        return impl.getMessageViewModel(owner)
    }

    override fun getCurrentBanner(): BannerInfo? {
        return impl.getCurrentBanner()
    }

    override fun refreshData() {
        impl.refreshData()
    }

    override fun release() {
        // refreshData and release forward without an install request, so when the fallback is in
        // place, both do nothing.
        impl.release()
    }

    /** The signed-out user's state goes (LoginManager's logout). */
    fun onLogout() = reset()

    /** After each login: the attribution campaign and network are the invite codes kept for the big-supporter invite. */
    fun onUserLogin(adjustCampaign: String?, adjustNetwork: String?) = updateRoomInfo(adjustCampaign, adjustNetwork)

    /** The facade itself, for callers that write OperationModule.instance. */
    val instance: OperationModule get() = this
}
