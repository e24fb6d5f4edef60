/*
 * Implements IOperationService by joining network calls, values kept in local storage services and
 * several managers for operation features. The three API services are created lazily from the
 * app's network service the first time they are used. Banners are the largest path. fetchBanners
 * pulls remote configs, filters home dialog banners against saved per-banner show counts, and
 * stores the splash banner list with pruned counts. getCurrentBanner later picks one stored splash
 * banner in turn and updates those same counts. The counts are JSON maps keyed by banner id in
 * OperationLocalService, and the banner methods parse them again from storage on each call. init
 * and release start and clear the managers, and the ViewModel getters hand out ViewModels through
 * the interfaces they implement.
 */
package com.lanlatix.weparty.operation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.image.imageFetcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.anchor.data.AnchorMessageType
import com.lanlatix.weparty.module.operation.IOperationService
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.operation.supersupporter.data.SuperSupporterRewardInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.operation.banner.data.ShowCountType
import com.lanlatix.weparty.module.operation.invite.data.BigSupportInviteData
import com.lanlatix.weparty.operation.newusergift.data.NewUserGiftData
import com.lanlatix.weparty.module.operation.supergift.SuperGiftEnergyBoxDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.operation.banner.BannerViewModel
import com.lanlatix.weparty.operation.datasource.local.OperationLocalService
import com.lanlatix.weparty.operation.brironix.viewmodel.BriroNixViewModel
import com.lanlatix.weparty.operation.invite.datasource.local.BigSupportInviteLocalService
import com.lanlatix.weparty.operation.allalix.manager.getAllaLixManager
import com.lanlatix.weparty.operation.manager.operationManager
import com.lanlatix.weparty.operation.rechargepackage.datasource.local.RechargePackageLocalService
import com.lanlatix.weparty.operation.rechargepackage.manager.rechargePackageManager
import com.lanlatix.weparty.operation.rechargepackage.viewmodel.RechargeDailyViewModel
import com.lanlatix.weparty.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.lanlatix.weparty.operation.roomactivity.RoomActivityViewModel
import com.lanlatix.weparty.operation.teltevio.datasource.local.TelteVioLocalService
import com.lanlatix.weparty.operation.supersupporter.datasource.local.SuperSupporterLocalService
import com.lanlatix.weparty.operation.supersupporter.manager.superSupporterManager
import app.banner.model.BannerShowCount
import app.reward.notify.PlayerBackRewardSource
import app.brironix.UserBriroNixRepository
import app.banner.repo.BannerRepository
import app.allalix.repository.RocketRepository
import app.log.Logger3.logResult
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.net.ApiResponse
import app.activity.config.BannerConfigReq
import app.activity.config.GlobalRoomConfigReq
import app.activity.config.LuckyGameBannerConfigReq
import activity.api.OperationApi
import app.signin.api.DailySignInApi
import teltevio.ShowSignInData
import web.links.WebUrls
import app.viewmodel3.ViewModelFactory
import anchor.AnchorMessage
import com.lanlatix.weparty.operation.invite.BigRichInviteApi
import operation.roomactivity.data.ActivityInfo2 as CpActivityConfig
import dalsafen.DalsaFenViewModel
import operation.activity.contract.ProgressRewardContract
import operation.activity.contract.RechargePackageContract
import operation.config.contract.ConfigStateProvider
import java.io.File
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class OperationServiceImpl : IOperationService {

    /**
     * Built on first access and reused afterwards, so no API service is requested from the network
     * service until a method needs it.
     */
    private val operationHttpService: OperationApi by lazy {
        App.instance.networkService.getService(OperationApi::class.java)
    }

    private val telteVioHttpService: DailySignInApi by lazy {
        App.instance.networkService.getService(DailySignInApi::class.java)
    }

    private val bigSupportInviteHttpService: BigRichInviteApi by lazy {
        App.instance.networkService.getService(BigRichInviteApi::class.java)
    }

    /**
     * Parses the saved splash show-count JSON once, on first access. A parse error is logged, and
     * it ends as an empty map, just as a null parse result does.
     */
    private val splashBannerShowCount: HashMap<Long, BannerShowCount> by lazy {
        try {
            gson.fromJson<HashMap<Long, BannerShowCount>>(OperationLocalService.splashBannerShowCount, object :
                TypeToken<HashMap<Long, BannerShowCount>>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: hashMapOf()
    }

    /**
     * Built the same way as the splash map, from the saved dialog banner counts.
     */
    private val dialogBannerShowCount: HashMap<Long, BannerShowCount> by lazy {
        try {
            gson.fromJson<HashMap<Long, BannerShowCount>>(OperationLocalService.dialogBannerShowCount, object :
                TypeToken<HashMap<Long, BannerShowCount>>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: hashMapOf()
    }

    override fun isPopupShowing(): Boolean {
        return RechargePackageLocalService.hasShowRechargePackageDialog
    }

    override fun isVisible(): Boolean {
        return BigSupportInviteLocalService.isBigSupport
    }

    override fun isActive(): Boolean {
        // True while the regional rocket campaign's red-packet claiming page shows.
        return getAllaLixManager().isActive()
    }

    override fun getDefaultTexts(): Pair<String, String> {
        // Returns the codes saved by updateRoomInfo, which are empty strings where null was
        // passed.
        return Pair(BigSupportInviteLocalService.inviteUidCode, BigSupportInviteLocalService.inviteRoomIdCode)
    }

    override fun setAutoPopupEnabled(enabled: Boolean) {
        BigSupportInviteLocalService.isBigSupport = enabled
    }

    override fun updateRoomInfo(uidCode: String?, roomIdCode: String?) {
        // Nulls are saved as empty strings, so getDefaultTexts never returns a null code.
        BigSupportInviteLocalService.inviteUidCode = uidCode.orEmpty()
        BigSupportInviteLocalService.inviteRoomIdCode = roomIdCode.orEmpty()
    }

    /**
     * A successful response that has no configs map becomes a Failure with CommonDataNullError, so
     * a Success always carries data. A network Failure passes through unchanged.
     */
    override suspend fun fetchTagNames(roomId: Long, list: List<Int>): Result2<Map<Int, List<String>>> {
        val result = operationHttpService.getGlobalRoomConfig(GlobalRoomConfigReq(roomId = roomId, configs = list))
        return when (result) {
            is Result2.Success -> {
                val configs = result.data.data?.configs
                if (configs == null) Result2.Failure(CommonDataNullError()) else Result2.Success(configs)
            }
            is Result2.Failure -> result
        }
    }

    //从全局房间配置中解析CP活动配置
    suspend fun getCpActivityConfig(roomId: Long): Result2<CpActivityConfig> {
        val result = operationHttpService.getGlobalRoomConfig(
            GlobalRoomConfigReq(roomId = roomId, configs = listOf(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value))
        )
        return when (result) {
            is Result2.Success -> {
                // Only the first JSON string under the CP activity key is used, and any missing
                // level in this chain gives null.
                val json = result.data.data?.configs?.get(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value)?.getOrNull(0)
                // Gson returns null for a null input string, and malformed JSON is caught and
                // logged, so both cases end as a CommonDataNullError failure.
                val config = try {
                    gson.fromJson<CpActivityConfig>(json, object : TypeToken<CpActivityConfig>() {}.type)
                } catch (e: Exception) {
                    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                if (config != null) Result2.Success(config) else Result2.Failure(CommonDataNullError())
            }
            is Result2.Failure -> result
        }
    }

    /**
     * Returns null on network failure. A missing data body counts as no config shown, not signed
     * in today, and an empty reward list.
     */
    override suspend fun fetchUserConfig(): ShowSignInData? {
        val result = telteVioHttpService.getDailySignInRewards()
        logResult("tag_operation_sign_in_reward", "getDailySignInRewards", result)
        return when (result) {
            is Result2.Success -> {
                val json = result.data.data
                val hasConfig = json?.isShow ?: false
                val todaySignIn = json?.isSignIn ?: false
                // Sign-in is needed only when today is not signed in and the saved last show time
                // is before today's start. Example: not signed in and lastShowRewardTime is from
                // yesterday gives true; the same with a time from earlier today gives false.
                val nowNeedSignIn = if (!todaySignIn && DateUtils2.todayStartMillis() > TelteVioLocalService.lastShowRewardTime) true else false
                ShowSignInData(hasConfig, nowNeedSignIn, todaySignIn, json?.rewardsInfoList ?: emptyList())
            }
            is Result2.Failure -> null
        }
    }

    override suspend fun fetchMyRewards(): List<RewardDetailData>? {
        // Unlike fetchNewUserGift, this call ignores the shown-dialog flag and never forces a
        // refresh. id, jumpId and status have no source on the gift rewards, so they are set to 0.
        return getNewUserGiftInner(false)?.rewards?.map {
            RewardDetailData(it.rewardResourceType, it.rewardResourceId, it.rewardResourceName, it.rewardResourceUrl, rewardNum = it.rewardNum,
                rewardEffectTime = it.rewardEffectTime, rewardDuration = it.rewardDuration, num = it.num, id = 0, jumpId = 0, status = 0,
                issueToPackage = it.issueToPackage, carveUpNum = it.carveUpNum)
        }
    }

    override suspend fun fetchNewUserGift(forceRefresh: Boolean): NewUserGiftData? {
        // Once the new user gift dialog is saved as shown, no request is made and null comes back.
        return if (OperationLocalService.hasShowNewUserGiftDialog) null else {
            getNewUserGiftInner(forceRefresh)
        }
    }

    override fun refreshData() {
        operationManager.getLastLuckyGameRankSettlementDialogIfNeed()
    }

    override suspend fun fetchBanners(types: List<BannerType>): Result2<EnumMap<BannerType, List<BannerInfo>>> {
        // Every BannerType starts with an empty list, so the returned map has a key for every
        // type, even types that were not requested or not returned.
        val result = EnumMap<BannerType, List<BannerInfo>>(BannerType::class.java)
        BannerType.values().forEach {
            result[it] = emptyList()
        }

        val newTypes = types.map { it.type }
        val raw = operationHttpService.getBannerConfig(BannerConfigReq(types = newTypes))
        return when (raw) {
            is Result2.Success -> {
                val json = raw.data.data
                // Keys that BannerType.fromType does not recognise are skipped.
                json?.configs?.entries?.forEach { item ->
                    BannerType.fromType(item.key)?.let { type ->
                        when (type) {
                            BannerType.SPLASH_BANNER -> {
                                // Splash banners are stored locally for getCurrentBanner and never
                                // put into the result, so the SPLASH_BANNER entry stays empty.
                                updateLocalSplashBanner(item.value)
                            }
                            BannerType.HOME_DIALOG_BANNER -> {
                                //按展示次数规则过滤弹窗横幅
                                result[type] = filterHomeDialogBanners(item.value)
                            }
                            else -> {
                                result[type] = item.value
                            }
                        }
                    }
                }
                // A success with no configs still returns Success, with every list empty.
                Result2.Success(result)
            }
            is Result2.Failure -> raw
        }
    }

    /**
     * Returns the home dialog banners that may show now and saves each returned one as shown. The
     * count map is loaded, pruned to the ids in the list, updated in the loop and written back at
     * the end.
     */
    private fun filterHomeDialogBanners(list: List<BannerInfo>): List<BannerInfo> {
        val showCount = try {
            gson.fromJson<HashMap<Long, BannerShowCount>>(OperationLocalService.dialogBannerShowCount, object : TypeToken<HashMap<Long, BannerShowCount>>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: hashMapOf()

        removeShownBanners(showCount, list)

        val result = ArrayList<BannerInfo>()
        list.forEach {
            // The current time is turned into seconds here to compare it with startTime and
            // endTime. The show-count timestamps below stay in milliseconds.
            val nowTime = System.currentTimeMillis() / 1000
            if (nowTime < it.startTime || nowTime > it.endTime) {
                return@forEach
            }
            val repeatCount = showCount[it.id]
            // A banner with no saved count shows on its first pass whatever its clientJsonData
            // holds, and its count starts at 1.
            if (repeatCount == null) {
                showCount[it.id] = BannerShowCount(System.currentTimeMillis(), 1)
                result.add(it)
                return@forEach
            }
            // A banner that already has a count but no clientJsonData is skipped.
            val clientJsonData = it.clientJsonData ?: return@forEach
            when {
                clientJsonData.showType == ShowCountType.DAILY_COUNT.type -> {
                    // Daily rule: a count last touched before today's start is reset to 1 and the
                    // banner shows. Otherwise the banner shows while count is below showCount.
                    // Example: showCount 2 and count 2 stamped today means skipped; the same count
                    // stamped yesterday is reset to 1 and the banner shows.
                    if (repeatCount.timestamp < DateUtils2.todayStartMillis()) {
                        repeatCount.count = 1
                        repeatCount.timestamp = System.currentTimeMillis()
                        result.add(it)
                        return@forEach
                    } else if (repeatCount.count < clientJsonData.showCount) {
                        repeatCount.count++
                        repeatCount.timestamp = System.currentTimeMillis()
                        result.add(it)
                        return@forEach
                    }
                }
                clientJsonData.showType == ShowCountType.CYCLE_COUNT.type -> {
                    // Cycle rule: the count never resets here, so with showCount 3 the banner
                    // shows on three passes in all while its id stays in the served list.
                    if (repeatCount.count < clientJsonData.showCount) {
                        repeatCount.count++
                        repeatCount.timestamp = System.currentTimeMillis()
                        result.add(it)
                        return@forEach
                    }
                }
                else -> {
                    // Any other showType value shows on every pass and leaves its count untouched.
                    result.add(it)
                }
            }
        }

        // Written back even when nothing was added, so the pruning done above is saved as well.
        OperationLocalService.dialogBannerShowCount = showCount.toJson2() ?: ""
        return result
    }

    /**
     * Saves the new splash list, prunes counts for banners no longer in it, then prefetches the
     * icons in the background. The method returns without waiting for the downloads.
     */
    private fun updateLocalSplashBanner(banners: List<BannerInfo>) {
        OperationLocalService.splashBanner = banners.toJson2() ?: ""
        //移除已不存在的横幅的展示次数记录
        val showCount = try {
            gson.fromJson<HashMap<Long, BannerShowCount>>(OperationLocalService.splashBannerShowCount, object : TypeToken<HashMap<Long, BannerShowCount>>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: hashMapOf()
        removeShownBanners(showCount, banners)
        OperationLocalService.splashBannerShowCount = showCount.toJson2() ?: ""
        //缓存新的icon
        CoroutineScope(SupervisorJob() + Dispatcher.io).launch {
            // The loop runs in a fresh scope with its own SupervisorJob on the IO dispatcher, and
            // nothing here keeps or cancels that scope.
            for (item in banners) {
                val iconUrl = item.icon
                // getCurrentBanner skips an effect-icon banner until a file exists at
                // getUrlCachePath for its icon.
                if (item.isEffectIcon) {
                    getResourceDownloader().downloadResource(iconUrl, TaskPriority.LOW)
                    // Effect icons are downloaded as resources, and the loop goes on to the
                    // banners after it.
                    continue
                } else {
                    // Plain icons only go to the image disk cache, and getCurrentBanner does not
                    // check for them.
                    imageFetcher().prefetchToDiskCache(iconUrl)
                }
            }
        }
    }

    /**
     * Deletes every count whose banner id is not in the list, using the iterator so entries can be
     * removed during iteration. A banner dropped from config and later served again therefore
     * starts with a fresh count.
     */
    private fun removeShownBanners(showCount: HashMap<Long, BannerShowCount>, list: List<BannerInfo>) {
        val it = showCount.entries.iterator()
        //移除不在列表中的已保存横幅ID
        while (it.hasNext()) {
            val item = it.next()
            // Inside this lambda, it is the banner and shadows the iterator that is also named it
            // outside.
            val existBanner = list.any {
                item.key == it.id
            }
            if (!existBanner) {
                it.remove()
            }
        }
    }

    /**
     * 从上次展示的位置往后轮询，返回第一个在展示时间内且未超过展示次数的开屏横幅
     */
    override fun getCurrentBanner(): BannerInfo? {
        // Missing or malformed saved JSON gives no banner.
        val splashBanners = try {
            gson.fromJson<List<BannerInfo>>(OperationLocalService.splashBanner, object : TypeToken<List<BannerInfo>>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: return null
        if (splashBanners.isEmpty()) {
            return null
        }
        // The search starts right after the last shown index and wraps around. Example: with three
        // banners and a saved index of 1, it checks indices 2, 0 and then 1, so the banner shown
        // last is tried last.
        var index = OperationLocalService.showSplashBannerIdx
        // count holds the number of rejected candidates. After originSize rejections every banner
        // has been tried once and the loop ends.
        var count = 0
        val originSize = splashBanners.size
        while (count < originSize) {
            index++
            if (index >= originSize) {
                // This also covers an index saved from a longer list: a saved 5 with three banners
                // becomes 6, then wraps to 0.
                index = 0
            }
            val current = splashBanners[index]
            //当前时间是否在显示时间段内
            val nowTime = System.currentTimeMillis() / 1000
            if (nowTime < current.startTime || nowTime > current.endTime) {
                ++count
                continue
            }
            //icon特效是否加载完成
            if (current.isEffectIcon && !File(getUrlCachePath(current.icon)).exists()) {
                ++count
                continue
            }
            val clientJsonData = current.clientJsonData
            // Unlike the home dialog filter, a banner without clientJsonData is never shown here,
            // even on its first pass.
            if (clientJsonData == null) {
                ++count
                continue
            }
            //展示次数是否超过限制
            val showCount = try {
                // Read from storage again on each pass, and only the chosen banner's count is
                // changed and saved.
                gson.fromJson<HashMap<Long, BannerShowCount>>(OperationLocalService.splashBannerShowCount, object : TypeToken<HashMap<Long, BannerShowCount>>() {}.type)
            } catch (e: Exception) {
                AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            } ?: hashMapOf()
            val repeatCount = showCount[current.id]
            // First showing: the banner is saved with count 1, and the index is saved so the next
            // call starts after this banner.
            if (repeatCount == null) {
                showCount[current.id] = BannerShowCount(System.currentTimeMillis(), 1)
                OperationLocalService.splashBannerShowCount = showCount.toJson2() ?: ""
                OperationLocalService.showSplashBannerIdx = index
                return current
            }
            when {
                clientJsonData.showType == ShowCountType.DAILY_COUNT.type -> {
                    // Uses the same daily and cycle rules as filterHomeDialogBanners, but each
                    // success saves the count and the index at once, before returning.
                    if (repeatCount.timestamp < DateUtils2.todayStartMillis()) {
                        repeatCount.count = 1
                        repeatCount.timestamp = System.currentTimeMillis()
                        OperationLocalService.splashBannerShowCount = showCount.toJson2() ?: ""
                        OperationLocalService.showSplashBannerIdx = index
                        return current
                    } else if (repeatCount.count < clientJsonData.showCount) {
                        repeatCount.count++
                        repeatCount.timestamp = System.currentTimeMillis()
                        OperationLocalService.splashBannerShowCount = showCount.toJson2() ?: ""
                        OperationLocalService.showSplashBannerIdx = index
                        return current
                    }
                    ++count
                }
                clientJsonData.showType == ShowCountType.CYCLE_COUNT.type -> {
                    if (repeatCount.count < clientJsonData.showCount) {
                        repeatCount.count++
                        repeatCount.timestamp = System.currentTimeMillis()
                        OperationLocalService.splashBannerShowCount = showCount.toJson2() ?: ""
                        OperationLocalService.showSplashBannerIdx = index
                        return current
                    }
                    ++count
                }
                else -> {
                    // Other show types return without touching the count, and only the index is
                    // saved.
                    OperationLocalService.showSplashBannerIdx = index
                    return current
                }
            }
        }
        // Reached when every banner was rejected, and the saved index is left as it was.
        return null
    }

    /**
     * Undoes init: the recharge package and AllaLix managers are cleared and operationManager is
     * reset. superSupporterManager is only reset through reset().
     */
    override fun release() {
        rechargePackageManager.clear()
        getAllaLixManager().clear()
        operationManager.reset()
    }

    override fun getBannerViewModel(owner: ViewModelStoreOwner): PlayerBackRewardSource {
        // Uses the default factory, where the other getters pass ViewModelFactory. Each ViewModel
        // is scoped to owner, so repeated calls with the same owner return the same instance.
        return ViewModelProvider(owner)[OperationViewModel::class.java]
    }

    override fun getInviteViewModel(owner: ViewModelStoreOwner): BannerRepository {
        return ViewModelProvider(owner, ViewModelFactory())[BannerViewModel::class.java]
    }

    override fun getMessageViewModel(owner: ViewModelStoreOwner): ProgressRewardContract? {
        return ViewModelProvider(owner, ViewModelFactory())[RechargeDailyViewModel::class.java]
    }

    override fun getNewUserGiftViewModel(owner: ViewModelStoreOwner): ConfigStateProvider {
        return ViewModelProvider(owner, ViewModelFactory())[DalsaFenViewModel::class.java]
    }

    override fun getRewardViewModel(owner: ViewModelStoreOwner): UserBriroNixRepository {
        return ViewModelProvider(owner, ViewModelFactory())[BriroNixViewModel::class.java]
    }

    override fun getRoomViewModel(owner: ViewModelStoreOwner): RocketRepository {
        return ViewModelProvider(owner, ViewModelFactory())[RoomActivityViewModel::class.java]
    }

    override suspend fun fetchRewardDetails(list: List<Long>): Result2<ApiResponse<Map<Long, List<RewardDetailData>>>> {
        // Passes the response through unchanged, with no null-data check.
        return operationHttpService.getRewardPackageInfoByIds(list)
    }

    override suspend fun fetchBigSupportInvite(code: String, versionCode: String): Result2<ApiResponse<BigSupportInviteData>> {
        return bigSupportInviteHttpService.getNewUserInviteRewardInfo(code, versionCode)
    }

    override fun getActivityViewModel(owner: ViewModelStoreOwner): RechargePackageContract {
        return ViewModelProvider(owner, ViewModelFactory())[RechargePackageViewModel::class.java]
    }

    override fun onRoomEnter(roomId: String) {
        // The set is copied into a new mutable set and assigned back, so the stored value is
        // replaced as a whole. Entering the same room twice counts only once.
        val enterRoomIds = RechargePackageLocalService.enterRoomIds.toMutableSet()
        enterRoomIds.add(roomId)
        RechargePackageLocalService.enterRoomIds = enterRoomIds
    }

    override fun getUnreadCount(): Int {
        return RechargePackageLocalService.enterRoomIds.size
    }

    override fun reset() {
        superSupporterManager.reset()
    }

    override suspend fun fetchUserProfiles(list: List<String>): Result2<ApiResponse<Any>> {
        // Sends the string types through the banner config endpoint and returns the raw response
        // unchanged.
        return operationHttpService.getBannerConfig(LuckyGameBannerConfigReq(strTypes = list))
    }

    override fun init() {
        operationManager.init()
        rechargePackageManager.init()
        getAllaLixManager().init()
    }

    private suspend fun getNewUserGiftInner(forceRefresh: Boolean): NewUserGiftData? {
        // Only an explicit false stops the request. With no current user, or a null tag, the
        // request still goes out.
        val newTag = ProfileModule.currentUserInfo?.showNewTag
        if (newTag == false) {
            return null
        }
        // forceRefresh is sent as 1 or 0, and any failure or empty body gives null.
        val result = operationHttpService.getNewUserOnMicRewardInfo(if (forceRefresh) 1 else 0)
        return if (result is Result2.Success) result.data.data else null
    }

    override fun showReplyDialog(fm: FragmentManager, message: AnchorMessage, replayCallback: (AnchorMessage, AnchorMessageReplyCode) -> Unit) {
        // Message types other than these two are ignored, and replayCallback is not invoked for
        // them.
        when (AnchorMessageType.fromValue(message.type)) {
            AnchorMessageType.SUPER_GIFT_ENERGY_BOX -> {
                handleSuperGiftEnergyBoxMessage(fm, message, replayCallback)
            }
            AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER -> {
                showBecomeSuperSupporterDialog(fm, message)
            }
            else -> {}
        }
    }

    private fun handleSuperGiftEnergyBoxMessage(fm: FragmentManager, message: AnchorMessage, replayCallback: (AnchorMessage, AnchorMessageReplyCode) -> Unit) {
        // Both callbacks report REPLY_READ. The first one also opens the full-screen web page at
        // the family level URL when there is a current activity.
        SuperGiftEnergyBoxDialog.create({
            AppUtil.currentActivity()?.let { Router.build(it, "/web/full_screen").withString("extra_url", WebUrls.familyLevelUrl).navigate() }
            replayCallback(message, AnchorMessageReplyCode.REPLY_READ)
        }, {
            replayCallback(message, AnchorMessageReplyCode.REPLY_READ)
        }).show(fm)
    }

    private fun showBecomeSuperSupporterDialog(fm: FragmentManager, message: AnchorMessage) {
        // If the content does not parse, the method returns before it creates the dialog or sets
        // the pending flag.
        val rewardInfo = try {
            gson.fromJson<SuperSupporterRewardInfo>(message.content, object : TypeToken<SuperSupporterRewardInfo>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: return
        // Copied into an ArrayList because Bundle.putParcelableArrayList takes that type.
        val arrayList = ArrayList(rewardInfo.rewards)
        val fragment = Router.createInstanceByPath("/operation/become_super_supporter_dialog") as BaseDialogFragment?
        if (fragment != null) {
            fragment.arguments = Bundle().also { bundle ->
                bundle.putParcelableArrayList("extra_reward_info", arrayList)
                bundle.putLong("extra_message_id", message.id)
            }
            fragment.show(fm)
        }
        // Set even when the router returns no fragment, so the pending state does not depend on
        // the dialog being shown.
        SuperSupporterLocalService.setSuperSupporterPending(true)
    }
}
