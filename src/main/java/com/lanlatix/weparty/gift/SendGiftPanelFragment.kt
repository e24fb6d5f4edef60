/*
 * Hosts the gift panel's bottom bar and a routed child page, and turns a send tap into one of
 * several send paths. onSendGiftClick checks the scene, the page type and the selected gift. It
 * then sends a backpack item, starts the ring flow, or calls continueSendGift, which fills the
 * shared stat event and asks the activity-scoped GiftViewModel to send. Normal send results come
 * back through giftFilterState, whose observer updates free-gift state, shows feedback and reports
 * the stat. For a backpack ring, ring goods are loaded, and the store observer opens the couple
 * party dialog or the ring proposal.
 */
package com.lanlatix.weparty.gift

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.GameFlowInfoData
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.gift.components.GiftPanelBottomOperateComp
import app.gift.binding.GiftPanelBinding as FragmentSendGiftPanelBinding
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.weparty.gift.stat.SendGiftStatEvent
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.module.gift.data.FreeGiftStatus
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.GiftSendOnlySelfError
import com.lanlatix.weparty.module.gift.datasource.local.GiftExportLocalService
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.data.VipBlockType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.R as AppR
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized as fastLazy
import app.gift.level.GiftLevelChecker
import kotlinx.coroutines.launch
import gift.fruit.FruitGiftCallback as FruitGiftStartViewProvider
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class SendGiftPanelFragment : BaseFragment(R.layout.fragment_send_gift_panel), FruitGiftStartViewProvider {

    /**
     * initViews copies fromScene and action into the child page's arguments, so both must be set
     * before the view is created; later changes only reach the send calls.
     */
    internal var action: Int = 0
    internal var fromScene: Int = 0
    internal var topicId = 0L
    private val binding by viewBinding(FragmentSendGiftPanelBinding::bind)
    /**
     * Scoped to the activity, not this fragment, so it outlives the panel's view and is shared
     * with any other fragment of the activity that asks for GiftViewModel.
     */
    private val giftViewModel by activityViewModels<GiftViewModel>(factoryProducer = {
        GiftViewModelFactory()
    })
    /**
     * These module lookups may return null, so every use goes through a safe call or a null check,
     * and a missing view model just skips its step.
     */
    private val coupleViewModel by fastLazy { CoupleModule.observeProposal(this) }
    private val backpackViewModel by fastLazy { BackpackModule.createPanel(requireActivity()) }
    private val storeViewModel by fastLazy { StoreModule.getStoreViewModel(this) }
    private val walletViewModel by fastLazy { WalletModule.getWalletView(requireActivity()) }
    private val roomAttrViewModel by fastLazy { RoomModule.getRoomAttrViewModel(requireActivity()) }
    /**
     * One event object is built on first use and reused for every send: continueSendGift
     * overwrites its fields before each send, and the giftFilterState observer sets the result and
     * reports it. The room id is fixed when the event is built, falling back to 0.
     */
    private val sendGiftStatEvent by fastLazy {
        SendGiftStatEvent(SendGiftStatEvent.Action.SEND_GIFT).apply {
            location.setValue(SendGiftStatEvent.Location.GIFT_BOX)
            roomId.setValue(App.instance.mediaManager.getActiveId() ?: 0L)
        }
    }
    /**
     * Kept so getFruitGiftStartView can reach the child page; it stays null if the router returns
     * no fragment, and the page container is then left empty.
     */
    private var giftPanelFrag: BaseFragment? = null
    /**
     * Created in initComponents; onSendGiftClick reads its selectedCount, so initComponents must
     * run before the first send tap, or the lateinit access throws.
     */
    private lateinit var bottomOperateComp: GiftPanelBottomOperateComp

    override fun initViews() {
        super.initViews()
        binding.bottomOperateLayout.currencyLayout.setOnClickListener {
            activity?.let { ac ->
                Router.build(ac, "/wallet").start()
            }
            GiftBoardOperaStatEvent.reportBtnClick(GiftBoardOperaStatEvent.Btn.COINS_BALANCE)
        }
        // Send clicks are throttled to one per second
        lifecycleScope.launch {
            // The collection runs in the fragment's lifecycleScope, so it stops when the fragment
            // is destroyed.
            binding.bottomOperateLayout.sendBtn.clicks().throttleFirst(1000).collect {
                onSendGiftClick()
            }
        }
        giftPanelFrag =
            Router.getFragment("/gift/gift_pages_panel") as BaseFragment?
        giftPanelFrag?.let {
            // replace() swaps out any page already in gift_panel_fcv, so running initViews again
            // does not stack pages.
            val bundle = Bundle()
            bundle.putInt("extra_from_scene", fromScene)
            bundle.putInt("extra_action", action)
            it.arguments = bundle
            childFragmentManager.beginTransaction()
                .replace(R.id.gift_panel_fcv, it).commit()
        }
    }

    override fun initComponents() {
        super.initComponents()
        bottomOperateComp = GiftPanelBottomOperateComp(this, binding.bottomOperateLayout)
        bottomOperateComp.register()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each send result ends with one stat report, success or failure, using the gift, count
        // and recipient fields that continueSendGift set before the send.
        giftViewModel.giftFilterState.observePending(viewLifecycleOwner) { param ->
            val sendGiftRes = param.res
            if (sendGiftRes is DataResource.Success) {
                walletViewModel?.clearDownload()
                // A successful free gift clears the local ready flag and passes true to
                // updateFreeGiftState, the same outcome as OP_COUNT_LIMIT in
                // handleSendFreeGiftFail.
                param.gift?.takeIf {
                    it.isFreeGift
                }?.let {
                    GiftExportLocalService.isFreeGiftReady = false
                    getGiftManager().updateFreeGiftState(true)
                }
            } else if (sendGiftRes is DataResource.Failure) {
                param.gift?.takeIf {
                    it.isFreeGift
                }?.let {
                    // A failure with no error or no server code passes 0 to
                    // handleSendFreeGiftFail.
                    handleSendFreeGiftFail((sendGiftRes as? DataResource.Failure)?.error?.serverCode ?: 0)
                }

                (sendGiftRes as? DataResource.Failure)?.error?.let { e ->
                    if (e is CurrencyNotSufficientError) {
                        activity?.let {
                            WalletModule.showWalletNotSufficientDialog(it, it.supportFragmentManager, Currency.Coin)
                        }
                    }
                }
                ToastHelper.showFailure(sendGiftRes)
            }
            sendGiftStatEvent.result.setValue(if (sendGiftRes is DataResource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            sendGiftStatEvent.report()
        }
        // This observer finishes the ring flow. handleSendBackPackRing selects the package and
        // requests ring goods, and this code picks the good whose id equals the selected package's
        // linkId. If no good matches, nothing happens.
        storeViewModel?.getStoreGoods()?.observe(viewLifecycleOwner) { triple ->
            val value = triple?.third
            if (value is DataResource.Failure) {
                ToastHelper.showResult(value)
            } else if (value is DataResource.Success) {
                value.data.let { list ->
                    list.firstOrNull {
                        backpackViewModel?.getSelectedPackage()?.linkId == it.id
                    }?.let { good ->
                        if (LoveHouseType.isCoupleStatus(backpackViewModel?.getCoupleStatus() ?: 0)) {
                            showHostCpPartyDialog(good)
                        } else {
                            CoupleModule.showRingProposal(RingInfo.storeGoodsInfoToRingInfo(good),
                                InviteProposalScene.GIFT_PANEL
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so any injected fields are set before the base
        // class's setup and the later view setup read them.
        Router.inject(this)
        super.onCreate(savedInstanceState)
        // Each new panel reports the gift board's show event.
        GiftBoardOperaStatEvent.reportShow()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and the giftFilterState observer makes the same call after each
        // successful send.
        walletViewModel?.clearDownload()
    }

    fun getFromScene(): Int {
        return fromScene
    }

    fun getAction(): Int {
        return action
    }

    fun getTopicId(): Long {
        return topicId
    }

    fun setFromScene(fromScene: Int) {
        this.fromScene = fromScene
    }

    fun setAction(action: Int) {
        this.action = action
    }

    fun setTopicId(topicId: Long) {
        this.topicId = topicId
    }

    /**
     * Only ring-type packages are handled; other types return at once. The checks run in order. An
     * intimacy id that is null or 0 or less shows the love house dialog with false. A selection
     * without that id shows a toast. Only after both checks is the couple info fetched.
     */
    private fun handleSendBackPackRing(userPackageInfo: UserPackageInfo, sendToIds: Set<Long>) {
        if (userPackageInfo.goodsType == StoreGoodType.RING.type) {
            if ((CoupleModule.getIntimacyId() ?: 0L) <= 0L) {
                giftViewModel.showGotoLoveHouseDialog(false, getFromScene())
                return
            }
            if (!sendToIds.contains(CoupleModule.getIntimacyId())) {
                ToastHelper.showText(ResourceUtil.getString(AppR.string.common_ring_only_send_to_cp))
                return
            }
            // The selected package and couple status stored here are what the store goods observer
            // reads once getRingGoodsList answers, so both are set first. A proposed status blocks
            // buying. Other non-couple statuses with a level above 0 take the same path as a
            // couple. Level 0 shows the love house dialog with true.
            coupleViewModel?.getCoupleUserInfo(ProfileModule.getCurrentUid())?.observe(viewLifecycleOwner) {
                when (it) {
                    is DataResource.Failure -> ToastHelper.showResult(it)
                    is DataResource.Success -> {
                        val coupleUserInfo = it.data
                        if (LoveHouseType.isCoupleStatus(coupleUserInfo.status)) {
                            backpackViewModel?.selectPackage(userPackageInfo)
                            backpackViewModel?.setCoupleStatus(coupleUserInfo.status)
                            storeViewModel?.getRingGoodsList()
                        } else if (coupleUserInfo.status == LoveHouseType.Proposed.status) {
                            ToastHelper.showText(ResourceUtil.getString(AppR.string.common_cp_proposal_cant_buy_ring))
                        } else {
                            if (coupleUserInfo.level > 0) {
                                backpackViewModel?.selectPackage(userPackageInfo)
                                backpackViewModel?.setCoupleStatus(coupleUserInfo.status)
                                storeViewModel?.getRingGoodsList()
                            } else {
                                giftViewModel.showGotoLoveHouseDialog(true, getFromScene())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showHostCpPartyDialog(storeInfo: StoreGoodsInfo) {
        // The callback can arrive after the view is gone, so isFragmentActive is checked first.
        // When isProposed is true nothing is sent. Otherwise one unit of the selected package goes
        // to the currently selected uids.
        CoupleModule.checkInviteCondition(
            InviteProposalScene.GIFT_PANEL,
            true,
            RingInfo.storeGoodsInfoToRingInfo(storeInfo)
        ) { isProposed ->
            if (!isFragmentActive()) return@checkInviteCondition
            if (isProposed) return@checkInviteCondition
            val pack = backpackViewModel?.getSelectedPackage() ?: return@checkInviteCondition
            // The personal-item flag is 1 when the scene's FromScene says so and 0 otherwise;
            // onSendGiftClick uses the same rule for backpack sends.
            giftViewModel.sendBackpackItem(
                giftViewModel.getSelectedUids(), pack,
                1, getFromScene(),
                if (FromScene.findByScene(getFromScene()).isSendPersonalBackpackItem()) 1 else 0,
                getTopicId()
            ).observe(viewLifecycleOwner) { resource ->
                ToastHelper.showResult(resource)
                if (resource is DataResource.Success) {
                    // 送成功了对应删除一次背包商品，或者刷新一次背包
                    backpackViewModel?.reduceSelectedCount(1L)
                }
            }
        }
    }

    /**
     * Both limit codes clear the local ready flag and differ only in the value passed to
     * updateFreeGiftState: false for OP_ACTION_LIMIT, true for OP_COUNT_LIMIT. Any other code
     * changes nothing.
     */
    private fun handleSendFreeGiftFail(serverCode: Int) {
        // 检查错误码是否是ServerCode.OP_ACTION_LIMIT或ServerCode.OP_COUNT_LIMIT
        if (serverCode == ServerCode.OP_ACTION_LIMIT.code) {
            GiftExportLocalService.isFreeGiftReady = false

            getGiftManager().updateFreeGiftState(false)
        } else if (serverCode == ServerCode.OP_COUNT_LIMIT.code) {
            GiftExportLocalService.isFreeGiftReady = false

            getGiftManager().updateFreeGiftState(true)
        }
    }

    private fun onSendGiftClick() {
        if (LevelModule.isLevelEnabled()) return
        // A copy: dropping yourself below changes this send, not the panel's selection.
        val sendToIds = giftViewModel.getSelectedUids().toMutableSet()
        // In these two scenes an empty selection is refused with a toast; in every other scene an
        // empty set goes on to the send calls.
        if (fromScene == FromScene.SCENE_CP_WALL.scene || fromScene == FromScene.SCENE_PROTECT_RANK_BOARD.scene) {
            if (sendToIds.isEmpty()) {
                ToastHelper.showTextRes(R.string.gift_send_gift_error)
                return
            }
        }
        // Count per recipient, not the total: backpack stock and the stat cost are both derived
        // from it.
        val sendToNumber = bottomOperateComp.selectedCount
        // 背包页
        if (giftViewModel.giftPageType == GiftPageType.BACKPACK) {
            val userPackageInfo = giftViewModel.getUserPackage() ?: return
            if (userPackageInfo.goodsType == StoreGoodType.RING.type) {
                handleSendBackPackRing(userPackageInfo, sendToIds)
                return
            }
            giftViewModel.sendBackpackItem(
                sendToIds,
                userPackageInfo,
                sendToNumber,
                getFromScene(),
                if (FromScene.findByScene(getFromScene()).isSendPersonalBackpackItem()) 1 else 0,
                getTopicId()
            ).observe(viewLifecycleOwner) { data ->
                ToastHelper.showResult(data)
                if (data is DataResource.Success) {
                    // 送成功了对应删除一次背包商品，或者刷新一次背包
                    backpackViewModel?.reduceSelectedCount(sendToNumber.toLong() * sendToIds.size)
                }
            }
            return
        }

        // The gift checks run in order: level, fruit game state, VIP level, then exclusive-gift
        // recipients. The first failing check stops the send, and later checks never run.
        val giftInfo = giftViewModel.getSelectedGift()
        // Given as a function reference that returns the room level and member level, each 0 when
        // unknown.
        if (!GiftLevelChecker.isLevelSatisfied(giftInfo, ::getMyRoomAndMemberLevel)) {
            return
        }

        // check 水果礼物等待游戏流程
        if (!checkGiftFruitBettingEnable(giftInfo)) {
            return
        }

        // check vip gift
        giftInfo?.takeIf { it.isVipGift }?.let { vipGift ->
            val currentUserVipLevel = ProfileModule.getCurrentUserInfo()?.vipLevel ?: 0
            // For example, a VIP gift with vipType 3 and a user at VIP level 2, or with no user
            // info and so level 0, opens the VIP guide with level 3 instead of sending.
            if (currentUserVipLevel < vipGift.vipType) {
                // 弹出vip开通指引页
                activity?.supportFragmentManager?.let { fragmentManager ->
                    (Router.getFragment("/vip_guide") as BaseDialogFragment?)?.let { dialog ->
                        val bundle = Bundle()
                        bundle.putInt("extra_block_type", VipBlockType.SendVipGift.type)
                        bundle.putInt("extra_block_vip_level", vipGift.vipType)
                        dialog.arguments = bundle
                        dialog.show(fragmentManager)
                    }
                }
                return
            }
        }
        // check专属礼物
        giftInfo?.takeIf { it.isExclusiveGift }?.let {
            val uid = ProfileModule.getCurrentUid()
            // Sending an exclusive gift to yourself alone is refused. If others are also selected,
            // you are removed from the copy. For example, {me, A} becomes {A}, which then reaches
            // the single-recipient CP check.
            if (sendToIds.contains(uid)) {
                // 只发1人就是自己
                if (sendToIds.size == 1) {
                    // 只能送给其他CP
                    ToastHelper.showError(GiftSendOnlySelfError())
                    return
                }
                // 将自己剔除掉
                sendToIds.remove(uid)
            }
            // 只发1人，就检查这个人是不是同甘共苦的CP
            if (sendToIds.size == 1 && coupleViewModel != null) {
                coupleViewModel!!.getCoupleUids().observe(viewLifecycleOwner) { cpUids ->
                    if (!cpUids.contains(sendToIds.first())) {
                        CoupleModule.setIntimacyBlock(
                            sendToIds.first(),
                            IntimacyBlockType.SendExclusiveGift
                        )
                    } else {
                        continueSendGift(giftInfo, sendToNumber, sendToIds)
                    }
                }
                return
            }
        }
        continueSendGift(giftInfo, sendToNumber, sendToIds)
    }

    private fun continueSendGift(
        giftInfo: GiftInfo?,
        sendToNumber: Int,
        sendToIds: Set<Long>
    ) {
        // Check if it is a free gift.
        if (giftInfo != null && giftInfo.isFreeGift) {
            // Only the first value of freeGiftStatus is read. UN_READY and USED_UP each stop the
            // send with their own toast, and any other status goes on.
            if (giftInfo.freeGiftStatus.first == FreeGiftStatus.UN_READY) {
                ToastHelper.showTextRes(AppR.string.toast_send_free_gift_fail_for_un_ready)
                return
            }

            if (giftInfo.freeGiftStatus.first == FreeGiftStatus.USED_UP) {
                ToastHelper.showTextRes(AppR.string.toast_send_free_gift_fail_for_used_up)
                return
            }
        }

        // 普通礼物页
        val sendGiftStats = sendGiftStatEvent
        sendGiftStats.also {
            it.giftId.setValue(giftInfo?.id ?: 0L)
            it.currencyType.setValue(giftInfo?.type)
            // Cost is price times the per-recipient count, e.g. price 10 and count 5 gives 50,
            // whatever the number of recipients; a null gift records id 0 and cost 0.
            it.currencyCount.setValue((giftInfo?.price ?: 0) * sendToNumber)
            it.num.setValue(sendToNumber)
            // Recipients are recorded as one comma-joined string, e.g. {12, 34} gives "12,34".
            it.toUid.setValue(
                if (sendToIds.isEmpty()) "" else {
                    sendToIds.map {
                        it.toString()
                    }.joinToString(",")
                }
            )
        }

        // The result is not observed here; it returns through giftFilterState, whose observer in
        // observeViewModel sets the stat result and reports it.
        giftViewModel.sendGift(
            sendToIds,
            giftInfo, sendToNumber,
            getFromScene(), getTopicId()
        )
        GiftBoardOperaStatEvent.reportBtnClick(GiftBoardOperaStatEvent.Btn.SEND_BTN)
    }

    /**
     * Non-fruit gifts always pass. A fruit gift passes only when the effect path equals the
     * ROUND_START flow. A null or empty path shows the game-init toast, any other path shows the
     * next-round toast, and both return false.
     */
    private fun checkGiftFruitBettingEnable(giftInfo: GiftInfo?): Boolean {
        if (giftInfo != null && giftInfo.isFruitGift) {
            when {
                giftViewModel.getEffectPath() == GameFlowInfoData.Companion.GameFlow.ROUND_START.flow -> return true
                giftViewModel.getEffectPath().isNullOrEmpty() -> {
                    ToastHelper.showText(ResourceUtil.getString(AppR.string.fruit_gift_waiting_game_init))
                }
                else -> {
                    ToastHelper.showText(ResourceUtil.getString(AppR.string.fruit_gift_waiting_game_next_round))
                }
            }
            return false
        }
        return true
    }

    override fun getFruitGiftStartView(giftInfo: GiftInfo): View? {
        // Returns null when the child page is missing or is not a GiftPanelFragment.
        return (giftPanelFrag as? GiftPanelFragment)?.getGiftItemView(giftInfo)
    }

    private fun getMyRoomAndMemberLevel(): Pair<Int, Int> {
        // Each level falls back to 0 when its view model or value is missing, so an unknown room
        // or member level is checked as level 0.
        val roomLevel = roomAttrViewModel?.getRoomLevelConfig()?.value?.level ?: 0
        val memberLevel =
            giftViewModel.getMemberInfoLiveData().value?.level ?: 0
        return roomLevel to memberLevel
    }
}
