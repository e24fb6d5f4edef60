/*
 * Shows the room's play-center entries as a bottom sheet with a four-column grid and sends each
 * tap to a page or dialog. loadData asks the activity-scoped CalneNorViewModel for the panel data,
 * keyed by the room owner uid. observeViewModel then feeds gameCenterDataList into the multi-type
 * adapter. It also refetches whenever the music playing state emits, shows or hides the global
 * broadcast button from receivableState, and caches the room level's sound-effect flag. Taps come
 * back through three listener interfaces, each of which picks a handler by type with a when. Most
 * handlers open a routed dialog or page and then dismiss this panel.
 */
package com.lanlatix.weparty.room.playcenter

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.GameActivityRewardInfo
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfigType
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.CalneNorOperatorType
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.playcenter.data.RoomActivityToolType
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import app.room.binding.GameCenterBinding as FragmentCalneNorPanelBinding
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.globalbroadcast.RoomGlobalBroadcastFragment
import com.lanlatix.weparty.room.playcenter.adapter.EntranceAdapter
import com.lanlatix.weparty.room.playcenter.adapter.OperatorClickListener
import com.lanlatix.weparty.room.playcenter.adapter.PlayCenterItemAdapter
import com.lanlatix.weparty.room.playcenter.adapter.CalneNorTitleViewBinder
import com.lanlatix.weparty.room.playcenter.viewmodel.CalneNorViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.stat.RoomSettingStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.LazyUtils
import app.diff.DiffCallback
import app.entrance.EntranceClickCallback
import app.entrance.EntranceClickListener
import app.room.notify.DiffableItem
import app.room.notify.ReceiveStatusListener
import app.calnenor.CalneNorEntrance as PlayCenterEntrance
import app.calnenor.CalneNorTitle as PlayCenterTitle
import app.calnenor.RoomActivityToolEntrance
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import activity.setGone
import activity.setVisible
import app.game.webview.GameWebViewDialogBuilder
import web.links.WebUrls

/**
 * Implements the three click interfaces so the binders registered in initViews can be handed
 * `this` and call straight back into the panel.
 */
class CalneNorPanelFragment : BottomDialogFragment(R.layout.fragment_room_play_center_panel),
    EntranceClickListener, EntranceClickCallback, OperatorClickListener {

    companion object {
        const val TAG = "CalneNorPanelFragment"

        /**
         * Fallback level shown in the sound-effect toast when LevelModule returns no ROOM_SOUND
         * reward items.
         */
        const val LIMIT_LEVEL = 10
    }

    override val fgTag = TAG

    private val binding: FragmentCalneNorPanelBinding by viewBinding(FragmentCalneNorPanelBinding::bind)

    /**
     * The spanSizeLookup and the reward dialog callback both read items back from this same
     * adapter instance.
     */
    private val listAdapter: MultiTypeListAdapter<DiffableItem> by LazyUtils.lazyUnsynchronized { MultiTypeListAdapter(
        DiffCallback()) }

    /**
     * Activity-scoped, so other fragments in the same activity that ask for CalneNorViewModel get
     * this same instance and its data; its playCenterDot also drives the red dots cleared below.
     */
    private val playCenterViewModel by activityViewModels<CalneNorViewModel>(factoryProducer = { RoomViewModelFactory() })

    /**
     * Fragment-scoped; here it is read only by the owner/admin check in showMicCharmPKFragment.
     */
    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = { RoomViewModelFactory() })

    private val attrViewModel by activityViewModels<RoomAttrViewModel>(factoryProducer = { RoomViewModelFactory() })

    /**
     * May be null, so the CP timer handler calls it with a safe call and does nothing when it is
     * absent.
     */
    private val roomActivityViewModel by LazyUtils.lazyUnsynchronized { OperationModule.getRoomViewModel(requireActivity()) }

    /**
     * Nullable as well; if it is null, observeViewModel registers no playing-state observer.
     */
    private val musicViewModel by LazyUtils.lazyUnsynchronized {
        MusicModule.getMusicViewModel(this)
    }

    private val deviceViewModel by viewModels<RoomDeviceViewModel>(factoryProducer = { RoomViewModelFactory() })

    /**
     * Read from the room service on first use. When its micModeInfo is null, both mode checks
     * below return false.
     */
    private val seatController by lazy { getRoomService().seatController }

    // 音效设置按钮, true时可进入
    private var canPlaySoundEffect = false

    override fun initViews() {
        super.initViews()
        // Each item class gets exactly one binder. Items of a class with no registered binder
        // cannot be bound.
        listAdapter.register(PlayCenterTitle::class.java, CalneNorTitleViewBinder(this))
        listAdapter.register(PlayCenterEntrance::class.java, PlayCenterItemAdapter(this))
        listAdapter.register(RoomActivityToolEntrance::class.java, EntranceAdapter(this))
        // Four columns, matching the span sizes returned below.
        val gridLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull turns an out-of-range position into null, and null gets the full-row
                // span instead of throwing.
                val item = listAdapter.currentList2.getOrNull(position)
                // Entrances take one column and anything else takes all four. For example, a title
                // followed by six entrances lays out as one full-width row, then rows of four and
                // two.
                return if (item is PlayCenterEntrance || item is RoomActivityToolEntrance) 1 else 4
            }
        }
        binding.gameCenterList.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
        }
        binding.globalBroadCast.setOnClickListener { _ ->
            showGlobalBroadcastDialog()
        }
    }

    override fun loadData() {
        super.loadData()
        // When there is no owner uid, none of the three requests is made.
        RoomModule.getOwnerUid()?.let {
            // Only this first load asks for the admin card report; the refetch driven by music
            // uses the default.
            playCenterViewModel.fetchPlayCenterData(it, getReportAdminCard = true)
            playCenterViewModel.refreshReceivableState()
            attrViewModel.getJoinedRoomLevelConfig()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        playCenterViewModel.gameCenterDataList.observe(viewLifecycleOwner) { gameCenterDataList ->
            listAdapter.submitList(gameCenterDataList)
        }
        // Refetches on every emission of the playing state; the emitted value itself is ignored.
        musicViewModel?.playingState?.observe(viewLifecycleOwner) { playingState ->
            RoomModule.getOwnerUid()?.also { roomId ->
                playCenterViewModel.fetchPlayCenterData(roomId)
            }
        }
        // A true value shows the broadcast button; false removes it from layout rather than just
        // hiding it.
        playCenterViewModel.receivableState.observe(viewLifecycleOwner) {
            if (it) {
                binding.globalBroadCast.setVisible()
            } else {
                binding.globalBroadCast.setGone()
            }
        }
        attrViewModel.getRoomLevelConfig().observe(viewLifecycleOwner) {
            // A missing config or flag counts as false, so the sound-effect entry stays locked
            // until a config that allows it arrives.
            canPlaySoundEffect = it?.roomSoundEffect ?: false
        }
    }

    /**
     * Unlisted types do nothing. The CHAT_MATCH, SUPER_GIFT and HELP_LIST handlers leave the panel
     * open, and so do handlers that stop early with a toast.
     */
    override fun onEntranceClick(data: PlayCenterEntrance) {
        when(data.type) {
            CalneNorType.BACKPACK -> gotoBackpack()
            CalneNorType.RED_PACKET -> showSendRedPacketDialog()
            CalneNorType.STORE -> gotoStore()
            CalneNorType.LOVE_STORE -> gotoLoveStore()
            CalneNorType.ROULETTE -> showRouletteDialog()
            CalneNorType.GUARD_TREASURE -> showBrileLioDialog()
            CalneNorType.PK -> showCreatePkDialog()
            CalneNorType.MUSIC -> showMusicSettingDialog()
            CalneNorType.MIC_PK -> showMicCharmPKFragment()
            CalneNorType.SOUND_EFFECT -> showSoundEffectDialog()
            CalneNorType.BETTING_PK -> showRoomNorvoVoDialog()
            CalneNorType.CHAT_MATCH -> enterChatMatchIfNeed(data)
            CalneNorType.SUPER_GIFT -> goSuperGiftPage()
            CalneNorType.WEDDING_PRIVILEGE -> showWeddingPrivilegeWeb()
            CalneNorType.HELP_LIST -> goHelpListPage()
            CalneNorType.LUCK_NUMBER -> showLuckNumberDialog()
            else -> {}
        }
    }

    override fun onOperatorClick(type: CalneNorOperatorType, reward: ReceiveStatusListener?) {
        when(type) {
            CalneNorOperatorType.LUCKY_GAME_REWARD -> dealTypeGameReward(reward)
            CalneNorOperatorType.MINI_SLOT -> {
                // The panel is dismissed from the callback given to launchLuckyGame, not right
                // after the call.
                GameModule.launchLuckyGame(DecorType.MINI_SLOT) {
                    dismiss()
                }
            }
            CalneNorOperatorType.LUCKY_GAME_RANK -> {
                activity?.let {
                    // Rank type 50 is passed as is. Nothing happens if the fragment is detached.
                    Router.instance.createRequest(it, "/rank").withInt("extra_rank_type", 50).navigate()
                }
            }
            else -> {}
        }
    }

    override fun onEntranceClick(data: RoomActivityToolEntrance) {
        when (data.type) {
            // Uses the entrance's activityId. Nothing happens when the view model is null.
            RoomActivityToolType.CP_ACTIVITY_TIMER -> roomActivityViewModel?.openRedEnvelope(data.activityId)
            RoomActivityToolType.CP_ACTIVITY_ENTRANCE -> {
                // An entrance with no jumpUrl is ignored.
                val url = data.jumpUrl ?: return
                activity?.run {
                    this.also {
                        // Dialog height is screenWidth * 870 / 750 using integer division; a 1080
                        // px wide screen gives 939600 / 750 = 1252 px.
                        GameWebViewDialogBuilder()
                            .withHeight(DensityUtil.getScreenWidth() * 870 / 750)
                            .build()?.showUrl(supportFragmentManager, url)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * These three navigation helpers return without dismissing when detached; otherwise they
     * navigate first and then close the panel.
     */
    private fun gotoBackpack() {
        val activity = activity ?: return
        Router.instance.createRequest(activity, "/backpack").navigate()
        dismiss()
    }

    private fun gotoStore() {
        val activity = activity ?: return
        Router.instance.createRequest(activity, "/store").navigate()
        dismiss()
    }

    private fun gotoLoveStore() {
        val activity = activity ?: return
        // Same store route as gotoStore, with the Love store type added as an extra.
        Router.instance.createRequest(activity, "/store").withInt("extra_type", StoreType.Love.type).navigate()
        dismiss()
    }

    private fun showGlobalBroadcastDialog() {
        val activity = activity ?: return
        // Checked so that no dialog is shown on an activity that is already destroyed.
        if (ActivityUtil.isActivityDestroyed(activity)) {
            return
        }
        val sm = activity.supportFragmentManager
        // Created by reflection through the no-arg constructor and shown on the activity's
        // fragment manager, so it outlives this panel's dismiss.
        val f = RoomGlobalBroadcastFragment::class.java.newInstance()
        f.arguments = null
        f.show(sm)
        dismiss()
    }

    /**
     * Same reflective create-and-show pattern as the global broadcast dialog.
     */
    private fun showRoomSettingsDialog() {
        val activity = activity ?: return
        if (ActivityUtil.isActivityDestroyed(activity)) {
            return
        }
        val sm = activity.supportFragmentManager
        val f = RoomSettingFragment::class.java.newInstance()
        f.arguments = null
        f.show(sm)
        dismiss()
    }

    private fun showBrileLioDialog() {
        val activity = activity ?: return
        (Router.instance.createInstanceByPath("/brileLio") as BaseDialogFragment?)?.run {
            show(activity.supportFragmentManager, "BrileLioDialog")
        }
        dismiss()
    }

    private fun showCreatePkDialog() {
        // Lucky-game mode is checked first, then the heart and star layouts. Either guard shows a
        // toast and leaves the panel open.
        if (isInLuckyGameRoomMode()) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.room_support_lucky_game_room_panel_tip))
            return
        }
        if (isRoomPrivilegeMicMode()) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.room_mode_can_not_change_theme, ResourceUtil.getString(R.string.room_pk), ResourceUtil.getString(R.string.room_wheat_mode)))
            return
        }
        (Router.instance.createInstanceByPath("/pk/room_pk") as BaseDialogFragment?)?.run {
            val bundle = Bundle()
            // With no owner uid, 0 is sent as the room id. The roulette, red packet and luck
            // number dialogs do the same.
            bundle.putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0L)
            arguments = bundle
            // Shown on the parent fragment manager, not on the activity's supportFragmentManager
            // that most other handlers use.
            show(this@CalneNorPanelFragment.parentFragmentManager)
        }
        dismiss()
    }

    private fun showRouletteDialog() {
        (Router.instance.createInstanceByPath("/game/roulette") as BaseDialogFragment?)?.run {
            val bundle = Bundle()
            bundle.putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0L)
            arguments = bundle
            show(this@CalneNorPanelFragment.parentFragmentManager)
        }
        dismiss()
    }

    private fun showSendRedPacketDialog() {
        (Router.instance.createInstanceByPath("/game/send_red_packet") as BottomDialogFragment?)?.run {
            val bundle = Bundle()
            bundle.putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0L)
            arguments = bundle
            show(this@CalneNorPanelFragment.parentFragmentManager)
        }
        dismiss()
    }

    private fun showLuckNumberDialog() {
        val activity = activity ?: return
        (Router.instance.createInstanceByPath("/game/luck_number") as BaseDialogFragment?)?.run {
            val bundle = Bundle()
            bundle.putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0L)
            arguments = bundle
            show(activity.supportFragmentManager)
        }
        dismiss()
    }

    private fun showMusicSettingDialog() {
        val activity = activity ?: return
        (Router.instance.createInstanceByPath("/music/room") as BaseDialogFragment?)?.run {
            val bundle = Bundle()
            // Source value 3 is passed through unchanged.
            bundle.putInt("extra_source", 3)
            arguments = bundle
            show(activity.supportFragmentManager)
        }
        // Reported even when the route gave back no dialog instance.
        RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.ROOM_MUSIC)
        dismiss()
    }

    private fun showMicCharmPKFragment(){
        (Router.instance.createInstanceByPath("/game/mic_charm_pk/setting") as BaseDialogFragment?)?.let { fragment ->
            val bundle = Bundle().apply {
                // && binds tighter than ||, so the owner may always start. An admin may start only
                // if the MIC_PK admin permission is also granted.
                putBoolean("extra_can_start", memberViewModel.isCurrentUserOwner() || memberViewModel.isCurrentUserAdmin() && RoomAdminPermissionSetting.hasPermission(
                    AdminPermissionSetting.MIC_PK
                ))
            }
            fragment.arguments = bundle
            fragment.show(parentFragmentManager)
        }
        dismiss()
    }

    private fun showSoundEffectDialog() {
        val remainSoundEffect = LevelModule.getRewardItems(
            RoomLevelConfigType.ROOM_SOUND
        )
        // Uses the level of the first reward item, or 10 when the list is empty; with no items,
        // the toast reads level 10.
        val remainLevel = if (remainSoundEffect.isEmpty()) LIMIT_LEVEL else remainSoundEffect[0].level
        // canPlaySoundEffect stays false until the level config observer sets it, so an early tap
        // only gets the toast.
        if (!canPlaySoundEffect) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.room_sound_effect_tip, remainLevel))
            return
        }
        val soundEffectDot = playCenterViewModel.playCenterDot.getSoundEffectDot()
        // Clears the new flag and hides the dot before the activity check, so both are cleared
        // even if the dialog cannot be shown.
        RoomLocalService.showRoomSoundEffectNew = false
        if (soundEffectDot.isVisible()) {
            soundEffectDot.show(HiddenDot(false))
        }
        val activity = activity ?: return
        (Router.instance.createInstanceByPath("/music/sound_effect") as BaseDialogFragment?)?.run {
            this.show(activity.supportFragmentManager)
        }
        dismiss()
    }

    private fun showRoomNorvoVoDialog() {
        val activity = activity ?: return
        (Router.instance.createInstanceByPath("/norvoVo") as BaseDialogFragment?)?.let { fragment ->
            val bundle = Bundle().apply { putInt("extra_tab", 2) }
            fragment.arguments = bundle
            fragment.show(activity.supportFragmentManager)
        }
        dismiss()
    }

    private fun isInLuckyGameRoomMode() : Boolean {
        // A null mode info compares unequal, which gives false.
        return seatController.micModeInfo?.micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId
    }

    private fun isRoomPrivilegeMicMode() : Boolean {
        val micModeInfo = seatController.micModeInfo
        return micModeInfo?.micMode == RoomMicMode.ROOM_MIC_HEART_LAYOUT.modeId || micModeInfo?.micMode == RoomMicMode.ROOM_MIC_STAR_LAYOUT.modeId
    }

    private fun enterChatMatchIfNeed(entrance: PlayCenterEntrance) {
        // Only exactly 0 remaining shows the out-of-matches dialog; every other value opens the
        // intent selection dialog.
        if (entrance.remainTimes == 0) {
            val fragment = CommonDialog.Builder()
                .setHeaderImage(App.instance.ossService.getUrl("/big_img/match_chat/match_no_time_dialog_head_ic.png"))
                .setTitle(ResourceUtil.getString(com.lanlatix.weparty.R.string.message_come_again_tomorrow))
                .setMessage(ResourceUtil.getString(com.lanlatix.weparty.R.string.message_run_out_match))
                .setOnConfirm { }
                .build()
            fragment.show(parentFragmentManager, "ChatMatchOverDialog")
        } else {
           (Router.instance.createInstanceByPath("/chat_match/intent_select_dialog") as BaseDialogFragment?)?.show(parentFragmentManager)
        }
    }

    private fun showWeddingPrivilegeWeb() {
        if (isInLuckyGameRoomMode()) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.room_support_lucky_game_room_panel_tip))
            return
        }
        // Hides the dot and records the click before anything is opened, so the dot stays cleared
        // even when there is no activity.
        val weddingPrivilegeDot = playCenterViewModel.playCenterDot.getWeddingPrivilegeDot()
        if (weddingPrivilegeDot.isVisible()) {
            weddingPrivilegeDot.show(HiddenDot(false))
        }
        RoomLocalService.clickedRoomWeddingPrivilege = true
        activity?.run {
            val roomId = RoomModule.getOwnerUid() ?: 0L
            // Height is screenWidth * 1242 / 750; a 1080 px width gives 1788 px. The same
            // owner-uid URL is used for the loading page and the shown page.
            GameWebViewDialogBuilder()
                .withHeight(DensityUtil.getScreenWidth() * 1242 / 750)
                .withTransparent(true)
                .withLoadingUrl(WebUrls.weddingPopularityUrl + roomId)
                .build()?.showUrl(supportFragmentManager, WebUrls.weddingPopularityUrl + roomId)
        }
        dismiss()
    }

    private fun goSuperGiftPage() {
        // Opens the full-screen web page without dismissing the panel.
        activity?.also {
            Router.instance.createRequest(it, "/web/full_screen")
                .withString("extra_url", WebUrls.superGiftUrl)
                .navigate()
        }
    }

    private fun goHelpListPage() {
        activity?.let {
            Router.instance.createRequest(it, "/zalriRel/helpList").navigate()
        }
    }

    /**
     * A null reward, or a GameActivityRewardInfo with nothing left to claim, opens the lucky game
     * page. Any other non-null listener type is dropped by the second check.
     */
    private fun dealTypeGameReward(reward: ReceiveStatusListener?) {
        // Nothing left to receive: open the lucky game page instead of the reward dialog
        if (reward == null || (reward is GameActivityRewardInfo && !reward.hasRewardToReceived())) {
            context?.let {
                Router.instance.createRequest(it, "/web/full_screen")
                    .withString("extra_url", WebUrls.luckyGameUrl)
                    .navigate()
            }
            return
        }
        if (reward !is GameActivityRewardInfo) return
        // The dialog goes on childFragmentManager, so it is tied to this panel's lifecycle.
        val dialog = Router.instance.createInstanceByPath("/room/reward_dialog") as BaseDialogFragment?
        dialog ?: return
        val bundle = Bundle()
        bundle.putParcelable("extra_reward_data", reward.translateToRewardDetail())
        dialog.arguments = bundle
        dialog.setClickCallback {
            // Runs only when the callback reports true. It updates the first LUCKY_GAME_REWARD
            // operator it finds and stops there.
            if (it == true) {
                listAdapter.getCurrentItems().forEachIndexed { index, item ->
                    if (item is PlayCenterTitle) {
                        item.operatorList?.forEach { o ->
                            if (o.type == CalneNorOperatorType.LUCKY_GAME_REWARD) {
                                // The title item is changed in place, so notifyItemChanged on its
                                // index is what redraws the row. Receive status 1 is set on the
                                // operator data.
                                o.showOperatorINotice = false
                                o.operatorData?.changeReceiveStatus(1)
                                listAdapter.notifyItemChanged(index)
                                return@setClickCallback
                            }
                        }
                    }
                }
            }
        }
        dialog.show(childFragmentManager)
    }
}
