/*
 * Backs the gift panel. It registers with the gift manager when created and passes manager
 * callbacks and server notices on through pending live data streams for the panel and room to
 * observe. Gift lists passed to onGiftPageUpdated are filtered by the page's flags and by whether
 * each gift may be shown, built into list items, given a default selection, and emitted as a
 * page-and-items pair. Each page's selection is kept in a map, and the current page's choice is
 * also stored in GiftLocalService as an "index#id" string so it can be restored later. Sends,
 * backpack sends and custom-gift operations launch on the view model's scope and use the scene
 * saved by the last getGifts call.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.gift.data.DiffableGiftItem
import com.lanlatix.weparty.gift.data.NormalGiftListItemData
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.data.TimeLimitGiftItemData
import com.lanlatix.weparty.gift.datasource.local.GiftLocalService
import com.lanlatix.weparty.gift.datasource.local.RecentGiftCache
import com.lanlatix.weparty.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.FreeGiftStatus
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify
import com.lanlatix.weparty.module.gift.data.MomentSendGiftNotify
import com.lanlatix.weparty.module.gift.data.NewUserGiftNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftCPGuardItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.SendGiftParam
import com.lanlatix.weparty.module.gift.data.VideoSize
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.lovehouse.LoveHouseModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import gift.ui.GiftListener
import gift.presenter.api.GiftDataSource
import kotlinx.coroutines.launch
import app.util.resource.ResourceUtil
import app.common.data.Result2
import app.level.dashboard.RoomMemberInfo

/**
 * Serves both as the panel's data source and as the gift manager's listener, so most interface
 * properties simply return one of the streams below under another name.
 */
class GiftViewModel : BaseViewModel(), GiftDataSource, GiftListener {
    /**
     * Backs isGiftPanelOpen; setPanelVisible is the only method here that changes it.
     */
    private var selectionEnabled = false
    /**
     * Holds whatever setSearchKeyword last received and is read back through getEffectPath.
     */
    private var effectPath: String? = null

    // 送礼live data
    val sendGiftLiveData = MutablePendingLiveData<SendGiftParam>()

    // 送礼信息Live data
    val sendGiftNotifyLiveData = MutablePendingLiveData<SendGiftNotify>()

    // 礼物及数量变化
    val giftChangedLiveData = MutablePendingLiveData<Pair<Int, GiftInfo>>()

    // 选中的礼物
    val selectedGiftLiveData = MutablePendingLiveData<GiftInfo>()

    // 新人首次送礼通知
    val giftPanelLiveData = MutablePendingLiveData<NewerSendFirstGiftNotify>()

    // 自定义礼物配置
    val customGiftConfigLiveData = androidx.lifecycle.MutableLiveData<CustomGiftConfig>()

    // 免费礼物
    val freeGiftLiveData = MutablePendingLiveData<GiftInfo>()

    // 切换的礼物页签
    override var giftPageType = GiftPageType.NORMAL

    // 被选中的用户
    val selectedUidsLiveData = MutablePendingLiveData<Set<Long>>()

    // 新用户礼物
    val newUserGiftLiveData = MutablePendingLiveData<NewUserGiftNotify>()

    // 幸运礼物中奖结果live data
    val belriLorLotteryLiveData = MutablePendingLiveData<BelriLorLotteryNotify>()

    // 用户背包信息
    val userPackageLiveData = MutablePendingLiveData<UserPackageInfo>()

    // 背包物品赠送通知
    val giftNotifyLiveData = MutablePendingLiveData<SendBackpackItemNotify>()

    // 我的uid
    val myUidLiveData = MutablePendingLiveData<Long>()

    // 发送礼物状态
    var giftPanelVisibleLiveData = MutablePendingLiveData<Boolean>()

    // 选中的礼物参数
    var giftParamLiveData = MutablePendingLiveData<SendGiftParam>()

    // 背包物品赠送事件
    val giftEventLiveData = MutablePendingLiveData<SendBackpackItemNotify>()

    // 礼物数量改变状态
    val giftNumLiveData = MutablePendingLiveData<Int>()

    // 守护礼物live data
    val giftItemNotifyLiveData = MutablePendingLiveData<SendGiftCPGuardItemNotify>()

    // 动态送礼通知
    val giftCoinsNotifyLiveData = MutablePendingLiveData<MomentSendGiftNotify>()

    /**
     * Starts as the in-room scene and is replaced on each getGifts call; sendGift and
     * sendBackpackItem pass along whichever value is current.
     */
    internal var fromScene = FromScene.IN_ROOM.scene

    /**
     * Replaced as a whole by setFavoriteUserIds and handed out unchanged by getSelectedUids.
     */
    private var selectedUids: Set<Long> = hashSetOf()

    /**
     * Restored in init, so it is filled before any RECENTLY page is built from it.
     */
    private val recentGiftCache = RecentGiftCache()

    // 每个tab 记录选中的礼物
    private val pageSelectedGifts = hashMapOf<GiftPageType, GiftInfo?>()

    // 每个tab 的礼物列表
    val giftPageListLiveData = MutablePendingLiveData<Pair<GiftPageType, List<DiffableGiftItem>>>()

    /**
     * Typed read-only but created mutable, so getMyJoinedRoomMemberInfo can still emit into it.
     */
    private val memberInfoLiveData: PendingLiveData<RoomMemberInfo?> = MutablePendingLiveData()

    /**
     * The listener added here is removed in onCleared; leaving either out would keep this view
     * model registered with the manager after it is cleared.
     */
    init {
        getGiftManager().addListener(this)
        recentGiftCache.restore()
    }

    /**
     * onGiftWallUpdated fills this stream.
     */
    override val giftLiveState: PendingLiveData<NewerSendFirstGiftNotify>
        get() = giftPanelLiveData

    override var isGiftPanelOpen: Boolean
        get() = selectionEnabled
        set(value) {
            selectionEnabled = value
        }

    /**
     * Only flips the flag; nothing is emitted, so observers learn of the change only by reading
     * isGiftPanelOpen.
     */
    override fun setPanelVisible(visible: Boolean) {
        isGiftPanelOpen = visible
    }

    /**
     * The loading flag goes out on sendingState, which is giftPanelVisibleLiveData.
     */
    override fun setGiftLoading(value: Boolean) {
        sendingState.emit(value)
    }

    /**
     * Uses the fromScene saved by the last getGifts call and passes this view model along, so the
     * send runs with the current page's scene.
     */
    override fun sendGift(
        toUidSet: Set<Long>,
        giftInfo: GiftInfo?,
        giftNum: Int,
        sessionComboCount: Int,
        gameId: Long?
    ) {
        getOrCreateScope().launch {
            sendGift(giftInfo, toUidSet, giftNum, fromScene, gameId, this@GiftViewModel)
        }
    }

    /**
     * Sends a prepared param; setGiftPageFilter also comes through here for combo steps.
     */
    fun sendGift(param: SendGiftParam) {
        getOrCreateScope().launch {
            sendGiftWithParams(param, this@GiftViewModel)
        }
    }

    override val giftSendState: PendingLiveData<SendGiftParam>
        get() = sendGiftLiveData

    override val customGiftConfigs: LiveData<CustomGiftConfig>
        get() = customGiftConfigLiveData

    /**
     * customGiftConfigs is a plain MutableLiveData, unlike the pending streams around it.
     */
    override fun onCustomGiftConfigUpdated(config: CustomGiftConfig) {
        customGiftConfigs.emit(config)
    }

    /**
     * Filled by onGiftReceived, which lets only free gifts through.
     */
    override val selectedGiftInfo: PendingLiveData<GiftInfo>
        get() = freeGiftLiveData

    /**
     * setPageGiftInfo writes this stream for the current page, and getSelectedGift reads its
     * value.
     */
    override val giftDetailState: PendingLiveData<GiftInfo>
        get() = selectedGiftLiveData

    override val giftPageState: PendingLiveData<MomentSendGiftNotify>
        get() = giftCoinsNotifyLiveData

    override val giftCountState: PendingLiveData<Int>
        get() = giftNumLiveData

    override val giftPairState: PendingLiveData<Pair<Int, GiftInfo>>
        get() = giftChangedLiveData

    /**
     * Emits the total count together with the gift as one pair on giftChangedLiveData.
     */
    override fun setSelectedGift(totalCount: Int, giftInfo: GiftInfo) {
        giftPairState.emit(Pair(totalCount, giftInfo), false)
    }

    override val sendingState: PendingLiveData<Boolean>
        get() = giftPanelVisibleLiveData

    override fun setGiftCount(value: Int) {
        // Runs the interface's own setGiftCount first, then emits the same count to observers.
        super<GiftDataSource>.setGiftCount(value)
        giftCountState.emit(value)
    }

    override val giftSelectionState: PendingLiveData<SendGiftCPGuardItemNotify>
        get() = giftItemNotifyLiveData

    override val sendGiftNotify: PendingLiveData<SendGiftNotify>
        get() = sendGiftNotifyLiveData

    override val luckyLotteryState: PendingLiveData<BelriLorLotteryNotify>
        get() = belriLorLotteryLiveData

    override val newUserGiftState: PendingLiveData<NewUserGiftNotify>
        get() = newUserGiftLiveData

    /**
     * Filled by setMyUid.
     */
    override val balanceState: PendingLiveData<Long>
        get() = myUidLiveData

    override val userPackageState: PendingLiveData<UserPackageInfo>
        get() = userPackageLiveData

    override val giftTipState: PendingLiveData<SendBackpackItemNotify>
        get() = giftNotifyLiveData

    override val lotteryState: PendingLiveData<SendBackpackItemNotify>
        get() = giftEventLiveData

    override val favoriteUserIds: PendingLiveData<Set<Long>>
        get() = selectedUidsLiveData

    override fun setFavoriteUserIds(uidSet: Set<Long>) {
        // Keeps a LinkedHashSet copy that holds the caller's order, so later changes to the passed
        // set leave selectedUids alone; observers still get the set that was passed in.
        selectedUids = LinkedHashSet<Long>().apply { addAll(uidSet) }
        favoriteUserIds.emit(uidSet)
        GiftBoardOperaStatEvent.reportBtnClick(GiftBoardOperaStatEvent.Btn.SELECT_USER)
    }


    override fun setSearchKeyword(keyword: String?) {
        // Stored as is; only getEffectPath reads it.
        effectPath = keyword
    }

    override val giftFilterState: PendingLiveData<SendGiftParam>
        get() = giftParamLiveData

    // A combo step: the combo button sends the series' param once more; the answer comes back
    // through giftFilterState as for any send.
    override fun setGiftPageFilter(param: SendGiftParam) {
        sendGift(param)
    }

    // The panel's latest combo send, for the room's combo button to take over once the panel
    // closes.
    fun updateCombo(param: SendGiftParam) {
        giftSendState.emit(param, false)
    }

    // The time-limited gift's countdown moved on: the selected gift, when it is that gift, keeps
    // the expiry the list shows.
    fun updateTimeLimitGift(expireTs: Long) {
        // Only a selected gift that is time-limited gets the new expiry; with no selection or
        // another kind of gift, only the stream below is updated.
        getSelectedGift()?.takeIf { it.isLimitTimeGift }?.limitTimeGiftExpireTs = expireTs
        expireTimeLiveData().emit(expireTs)
    }

    // The time-limited gift's expiry as its row counts down, for the panel header's minutes left
    private val limitTimeGiftExpireLiveData: LiveData<Long> = androidx.lifecycle.MutableLiveData()

    /**
     * Exposed read-only; updateTimeLimitGift is the only writer shown.
     */
    fun expireTimeLiveData(): LiveData<Long> = limitTimeGiftExpireLiveData

    /**
     * Any list passed here goes to the CUSTOMIZE page as is, since that page is never filtered.
     */
    fun onCustomGifts(gifts: List<GiftInfo>) {
        getOrCreateScope().launch {
            onGiftPageUpdated(gifts, GiftPageType.CUSTOMIZE)
        }
    }

    /**
     * Returns at once; the result appears on the live data once the coroutine is done.
     */
    override fun getGiftEffectState(giftInfo: GiftInfo): LiveData<Result2<EffectSaveResource>> {
        val result = SingleLiveData<Result2<EffectSaveResource>>()
        getOrCreateScope().launch {
            getGiftInfoEffectPath(giftInfo, result)
        }
        return result
    }

    /**
     * A null type means the page now showing. The order matters: selectDefaultGift marks an item
     * selected before the emit, so the emitted list already carries the selection.
     */
    override fun onGiftPageUpdated(gifts: List<GiftInfo>, type: GiftPageType?) {
        val ownerId = RoomModule.getOwnerUid()
        // Example: if the user is on VIP and the callback gives no type, the gifts are filtered
        // with isVipGift.
        val targetType = type ?: giftPageType
        val filteredGifts = when (targetType) {
            // RECENTLY ignores the gift flags and takes its gifts and order from the recent cache.
            GiftPageType.RECENTLY -> pickRecentGifts(gifts, ownerId)
            GiftPageType.CUSTOMIZE -> gifts
            else -> gifts.filter { gift ->
                val matched = when (targetType) {
                    // A free gift joins NORMAL even when isNormalGift is false.
                    GiftPageType.NORMAL -> gift.isNormalGift || gift.isFreeGift
                    GiftPageType.ACTIVITY -> gift.isActivityGift
                    GiftPageType.LUCKY -> gift.isBelriLor
                    GiftPageType.SVIP -> gift.isSvipGift
                    GiftPageType.VIP -> gift.isVipGift
                    GiftPageType.FLAG -> gift.isFlagGift
                    GiftPageType.EXCLUSIVE -> gift.isExclusiveGift
                    GiftPageType.MEMBER -> gift.isRoomMemberGift
                    GiftPageType.TRICK -> gift.isTrickGift
                    GiftPageType.FRUIT -> gift.isFruitGift
                    else -> true
                }
                // A time-limited gift must also be usable for the room owner according to the
                // manager; any other gift only has to be visible in the panel. Both checks must
                // pass.
                val displayable = if (gift.isLimitTimeGift) getGiftManager().isGiftUsable(ownerId, gift.id, gift) else gift.isVisibleInGiftPanel()
                matched && displayable
            }
        }
        val pageGifts = buildGiftItems(targetType, filteredGifts)
        selectDefaultGift(targetType, pageGifts)
        giftPageListLiveData.emit(targetType to pageGifts, false)
    }

    // 优先恢复该页签已选中的礼物，其次是本地记录的选中礼物，最后按默认规则选择
    private fun selectDefaultGift(pageType: GiftPageType, pageGifts: List<DiffableGiftItem>) {
        // An earlier choice is kept only while its id is still in the new list. When it has
        // dropped out, the cached record is skipped and the default rules choose.
        val selectedGift = getPageSelectedGift(pageType)
        val cachedGift = if (selectedGift != null) {
            pageGifts.firstOrNull { it is SelectableGiftItem && it.giftInfo.id == selectedGift.id }
        } else {
            pickCachedGift(pageType, pageGifts)
        }
        applyPageGift(pageType, cachedGift ?: pickGiftForPage(pageType, pageGifts))
    }

    // 本地记录的选中礼物格式为 "页签index#礼物id"
    private fun pickCachedGift(pageType: GiftPageType, gifts: List<DiffableGiftItem>): DiffableGiftItem? {
        // Example: with a page index of 3 and a stored "3#1024", the id is 1024. A value for
        // another page, or one whose id is not a number, gives null.
        val selectedGiftKey = GiftLocalService.lastSelectedGiftDesc
        val prefix = "${pageType.index}#"
        if (!selectedGiftKey.startsWith(prefix)) {
            return null
        }
        val giftId = selectedGiftKey.removePrefix(prefix).toLongOrNull() ?: return null
        return gifts.firstOrNull { it is SelectableGiftItem && it.giftInfo.id == giftId }
    }

    /**
     * On NORMAL the time-limited item comes first, then a READY free gift the local service
     * allows, then the first selectable item. Every other page takes its first selectable item,
     * and an empty list gives null.
     */
    private fun pickGiftForPage(pageType: GiftPageType, gifts: List<DiffableGiftItem>) =
        if (pageType == GiftPageType.NORMAL) {
            val normalGifts = gifts
            // 普通礼物，优先显示限时礼包
            val limit = normalGifts.find { it is TimeLimitGiftItemData }
            if (limit == null) {
                //  如果没有限时礼包，优先显示免费礼物
                val free = normalGifts.find { it is NormalGiftListItemData && it.giftInfo.isFreeGift } as? NormalGiftListItemData
                if (free != null) {
                    val (freeGiftStatus) = free.giftInfo.freeGiftStatus
                    val localService = GiftLocalService
                    if (localService.canSelectFreeGift(ProfileModule.getMyUid()) && freeGiftStatus == FreeGiftStatus.READY) {
                        // The free gift selection is recorded only on this branch, that is, only
                        // when the free gift is really picked.
                        localService.saveFreeGiftSelection(ProfileModule.getMyUid())
                        free
                    } else {
                        normalGifts.firstOrNull { it is SelectableGiftItem }
                    }
                } else {
                    // 返回普通礼物第一个
                    normalGifts.firstOrNull { it is SelectableGiftItem }
                }
            } else {
                limit
            }
        } else {
            gifts.firstOrNull { it is SelectableGiftItem }
        }

    /**
     * With no page type given, both calls use the manager's own defaults.
     */
    fun refreshGifts() {
        // This clears the manager's gifts; pages are refilled when the manager later reports
        // updated gifts. The custom gift settings (the CUSTOMIZE page's gifts and header) are
        // fetched again.
        getGiftManager().clearGifts()
        getGiftManager().getCustomGiftConfig()
    }

    /**
     * Sets isSelected on the item object itself. A null or non-selectable item records no
     * selection for the page.
     */
    private fun applyPageGift(pageType: GiftPageType, gift: DiffableGiftItem?) {
        if (gift is SelectableGiftItem) {
            gift.isSelected = true
            setPageGiftInfo(pageType, gift.giftInfo)
        } else {
            setPageGiftInfo(pageType, null)
        }
    }

    // 切换gift时，需要更新 pageSelectedGifts
    fun setPageGiftInfo(pageType: GiftPageType, gift: GiftInfo?) {
        // The map is always updated, even for a page in the background, so switching back can
        // restore that page's choice.
        pageSelectedGifts[pageType] = gift
        // 非当前页签时只记录，不写入本地也不通知
        if (giftPageType != pageType) {
            return
        }
        val localGiftService = GiftLocalService
        // Example: page index 0 and gift id 42 are stored as "0#42"; a null gift stores an empty
        // string.
        localGiftService.lastSelectedGiftDesc = gift?.id?.let { "${pageType.index}#${it}" }.orEmpty()
        // The cast makes it possible to emit null, which clears the detail view when a page has no
        // gift.
        @Suppress("UNCHECKED_CAST")
        (giftDetailState as LiveData<GiftInfo?>).emit(gift)
    }

    fun getMyJoinedRoomMemberInfo() {
        getOrCreateScope().launch {
            val uid = ProfileModule.getCurrentUid()
            // The map is queried for the current uid alone; with no entry, null is emitted.
            LevelModule.getJoinedRoomMemberInfo(setOf(uid), false).let { userRoomLevelMap ->
                getMemberInfoLiveData().emit(userRoomLevelMap[uid])
            }
        }
    }

    /**
     * The SingleLiveData is returned empty and filled when the manager gives back the size.
     */
    fun getNormalMp4GiftSize(path: String, maxWidth: Int, maxHeight: Int): LiveData<VideoSize> {
        val liveData = SingleLiveData<VideoSize>()
        getOrCreateScope().launch {
            liveData.emit(getGiftManager().getVideoSize(path, maxWidth, maxHeight))
        }
        return liveData
    }

    /**
     * Changes which page setPageGiftInfo persists and notifies for, and which page a null type
     * means in onGiftPageUpdated. It does not load gifts itself.
     */
    fun switchGiftPage(type: GiftPageType) {
        giftPageType = type
        GiftLocalService.lastGiftPageTypeIndex = type.index
    }

    fun clearFruitGiftSelection() {
        // Only the stored page index changes; selections in pageSelectedGifts stay as they are.
        GiftLocalService.lastGiftPageTypeIndex = GiftPageType.FRUIT.index
    }

    fun getPageSelectedGift(pageType: GiftPageType) = pageSelectedGifts[pageType]

    /**
     * With both the stored record and the map entry gone, the NORMAL page no longer restores an
     * earlier choice and uses the default rules instead.
     */
    fun clearNormalPageSelection() {
        GiftLocalService.lastGiftPageTypeIndex = GiftPageType.NORMAL.index
        GiftLocalService.lastSelectedGiftDesc = ""
        pageSelectedGifts.remove(GiftPageType.NORMAL)
    }

    fun getSelectedUids() = selectedUids

    fun getRecentGiftCache() = recentGiftCache

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init.
        getGiftManager().removeListener(this)
    }

    override fun onGiftWallUpdated(notify: NewerSendFirstGiftNotify) {
        giftLiveState.emit(notify, false)
    }

    override fun onGiftReceived(giftInfo: GiftInfo) {
        // Only free gifts are handled; every other gift is dropped here.
        if (!giftInfo.isFreeGift) {
            return
        }
        getOrCreateScope().launch {
            // The update runs in the background while the emit below happens at once, so observers
            // can see the gift before the update has finished.
            updateFreeGiftInfo(giftInfo)
        }
        selectedGiftInfo.emit(giftInfo)
    }

    override fun onGiftBannerReceived(notify: SendBackpackItemNotify) {
        giftTipState.emit(notify, false)
    }

    override fun onRedPacketUpdated(giftCoinsNotify: MomentSendGiftNotify) {
        giftPageState.emit(giftCoinsNotify)
    }

    override fun onGiftBroadcastReceived(notify: SendBackpackItemNotify) {
        lotteryState.emit(notify, false)
    }

    override fun onNewUserGiftNotified(giftNotify: NewUserGiftNotify) {
        newUserGiftState.emit(giftNotify, false)
    }

    override fun onGiftStateChanged(notify: SendGiftCPGuardItemNotify) {
        giftSelectionState.emit(notify, false)
    }

    override fun onBelriLorLotteryNotified(notify: BelriLorLotteryNotify) {
        luckyLotteryState.emit(notify, false)
    }

    /**
     * Non-fruit gifts are passed on directly. Fruit gifts are passed on only when the game config
     * has an entry for the fruit game with show set; with no entry they are dropped.
     */
    override fun onGiftEffectReceived(giftNotify: SendGiftNotify) {
        if (!giftNotify.giftInfo.isFruitGift) {
            sendGiftNotify.emit(giftNotify, false)
        } else {
            getOrCreateScope().launch {
                GameModule.isGameShow(
                    listOf(
                        DecorType.USER_CONFIG_GIFT_FRUIT_GAME
                    ), false
                ).let { map ->
                    val gameShowConfig = map[DecorType.USER_CONFIG_GIFT_FRUIT_GAME]
                    gameShowConfig?.let {
                        if (it.show) {
                            sendGiftNotify.emit(giftNotify, false)
                        }
                    }
                }
            }
        }
    }

    override fun getGifts(reset: Boolean, pageType: GiftPageType, fromScene: Int) {
        // The scene is saved before the request so that later sends use it.
        this.fromScene = fromScene
        getGiftManager().getGifts(reset, pageType)
    }

    // The RECENTLY page from the gifts the manager holds and the recently sent ones.
    fun loadRecentGifts() {
        getGiftManager().getGifts(false, GiftPageType.RECENTLY)
    }

    /**
     * The renewal, the purchase, the video check and the upload all follow the same pattern: an
     * empty SingleLiveData is returned and the launched call fills it.
     */
    fun renewalCustomGift(time: Long, giftId: Long): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            renewalCustomGift(time, giftId, this@GiftViewModel, result)
        }
        return result
    }

    fun buyUpdateCustomGiftNum(num: Long): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            buyUpdateCustomGiftNum(num, result)
        }
        return result
    }

    /**
     * Reads the last value set by setPageGiftInfo on the current page, which may be null.
     */
    fun getSelectedGift() = giftDetailState.value

    fun onUserPackageUpdated(userPackageInfo: UserPackageInfo) {
        userPackageState.emit(userPackageInfo)
    }

    fun checkCustomGiftVideoValid(path: String): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            checkCustomGiftVideoValid(path, result)
        }
        return result
    }

    fun uploadCustomGift(
        giftName: String?,
        giftImageUrl: String?,
        effectUrl: String,
        giftPrice: Int,
        customGiftId: Long?
    ): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            uploadCustomGift(this@GiftViewModel, giftName, giftImageUrl, effectUrl, result, giftPrice, customGiftId)
        }
        return result
    }

    fun getUserPackage() = userPackageState.value

    fun setMyUid(uid: Long) {
        // The uid goes out on balanceState, which is myUidLiveData.
        balanceState.emit(uid)
    }

    /**
     * 普通页签中限时礼物放在首位，免费礼物放在第8位
     */
    private fun buildGiftItems(pageType: GiftPageType, gifts: List<GiftInfo>): List<DiffableGiftItem> {
        // Pages other than NORMAL wrap every gift in the same order. NORMAL takes out the
        // time-limited and free gifts, and when there are several of either, only the last one is
        // kept.
        return if (pageType != GiftPageType.NORMAL) {
            gifts.map { NormalGiftListItemData(giftInfo = it) }
        } else {
            val items = mutableListOf<DiffableGiftItem>()
            var timeLimitGift: GiftInfo? = null
            var freeGift: GiftInfo? = null
            gifts.forEach {
                when {
                    // A gift that is both time-limited and free is handled as time-limited,
                    // because that branch is checked first.
                    it.isLimitTimeGift -> timeLimitGift = it
                    it.isFreeGift -> freeGift = it
                    else -> items.add(NormalGiftListItemData(giftInfo = it))
                }
            }
            timeLimitGift?.let {
                // minOf(0, size) is always 0, so the time-limited item always goes first.
                items.add(minOf(0, items.size), TimeLimitGiftItemData(giftInfo = it))
            }
            freeGift?.let {
                // Example: 10 normal gifts plus a time-limited one give 11 items, and the free
                // gift goes in at index 7, the eighth place. With 3 normal gifts the list has 4
                // items, so it goes in at index 4, the end.
                items.add(minOf(7, items.size), NormalGiftListItemData(giftInfo = it))
            }
            items
        }
    }

    fun getMemberInfoLiveData() = memberInfoLiveData

    fun getEffectPath() = effectPath

    fun showGotoLoveHouseDialog(isCp: Boolean, peerUid: Int) {
        // Without a FragmentActivity on top the method returns without showing anything.
        val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return
        val fm = activity.supportFragmentManager

        // A CP is told their level is not high enough; anyone else is asked to become a couple
        // first.
        val content = if (isCp) {
            R.string.common_cp_level_not_reach
        } else {
            R.string.common_be_couple_first
        }
        CpCommonDialog.Builder()
            .setTitle(ResourceUtil.getString(R.string.common_tips))
            .setText(ResourceUtil.getString(content))
            .setConfirmText(ResourceUtil.getString(R.string.common_invite))
            .setOnPositive {
                LoveHouseModule.openLoveHouseCenterDialog(activity, uid = peerUid)
            }
            .setCancel(true)
            .build()
            .show(fm)
    }

    fun sendBackpackItem(
        toUidSet: Set<Long>,
        userPackageInfo: UserPackageInfo,
        counts: Int,
        sessionComboCount: Int,
        relationId: Int?,
        gameId: Long?
    ): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            // The targets are passed as a mutable copy, so the caller's set is not the one handed
            // on. The saved fromScene goes with them.
            sendBackpackItem(toUidSet.toMutableSet(), this@GiftViewModel, result, userPackageInfo, counts, fromScene, relationId, gameId)
        }
        return result
    }

    // 最近赠送的礼物，按赠送时间倒序
    private fun pickRecentGifts(gifts: List<GiftInfo>, ownerId: Long?): List<GiftInfo> {
        // An empty cache gives an empty page before any lookup is made.
        val recentGifts = recentGiftCache.snapshot()
        if (recentGifts.isEmpty()) return emptyList()
        // When two gifts share an id, associateBy keeps the last one.
        val giftsById = gifts.associateBy { it.id }
        // Gifts in the recent cache that are missing from the current list, or that the panel
        // may not show (pickRecentGift: a time-limited one no longer usable for the owner, a trick
        // or member gift outside a room, a hidden one), are dropped. The rest are ordered newest
        // send time first.
        return recentGifts.entries.asSequence()
            .mapNotNull { pickRecentGift(it, giftsById, ownerId) }
            .sortedByDescending { it.second }
            .map { it.first }
            .toList()
    }
}
