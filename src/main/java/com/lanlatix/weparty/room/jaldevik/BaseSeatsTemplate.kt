/*
 * Renders a room's mic seats and keeps them in step with the room's view models, as an abstract
 * fragment that concrete layouts extend. A subclass registers its seat views through setSeatView
 * inside bindSeatViews; initViews then attaches click handlers, and observeViewModel routes seat
 * lists, speaking flags, emotions, gifts, charm PK scores, decorations and themes to the matching
 * views by mic index or uid. Seat clicks open an info or operation dialog, or request MIC_ON,
 * depending on the seat state and the current user's role. The fragment is also each seat's
 * MemberDataCallback, so seat views fetch per-uid frames, ripples, diamonds, status, role and
 * profile through it, each bound to viewLifecycleOwner.
 */
package com.lanlatix.weparty.room.jaldevik

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import game.livedata.MicCharmPkProvider
import app.room.viewmodel.ChatRoomViewModel as EventViewModel
import app.chat.message.EmotionResultContent
import app.chat.message.ChatMessage
import app.common.data.Result2 as Rlt
import app.common.data.lazyUnsynchronized as fastLazy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.viewmodel.parentFragmentViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameInviteNotify
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.eldevia.EldeViaModule
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.chatroom.ChatRoomPage
import com.lanlatix.weparty.room.constant.RoomMicFullError
import com.lanlatix.weparty.room.constant.RoomMicOnlyPermitInviteError
import com.lanlatix.weparty.room.constant.RoomMicOpenFailForUserMuteError
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.data.RoomMicIndexUnSupportError
import com.lanlatix.weparty.room.data.RoomOnMicMode
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.game.giftfruit.GiftFruitGameViewModel
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.guide.NewUserMicGiftGuide
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.jaldevik.onmic.OnMicAndMessageDialog
import com.lanlatix.weparty.room.jaldevik.operate.AdminEmptySeatOperationFragment
import com.lanlatix.weparty.room.jaldevik.operate.OwnerEmptySeatOperateFragment
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.stat.RoomQualityStatEvent
import com.lanlatix.weparty.room.util.getMicOperateLabel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.stat.MicOnEvent
import couple.CpService
import app.profile.repo.ProfileDecorRepo
import app.emotion2.EmotionRepository
import gift.presenter.api.GiftDataSource
import app.brironix.UserBriroNixRepository
import guide.GuideManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.member.callback.MemberDataCallback
import app.util.resource.ResourceUtil
import app.room.util2.RoomPerfTracker
import app.room.util2.RoomErrorMapper
import viewmodel.ToastHelper
import app.theme.service.ThemeService
import com.lanlatix.weparty.module.theme.ThemeModule
import viewmodel.ToastHelper.show
import viewmodel.ToastHelper.showToast

/**
 * SV is the seat view type the subclass lays out and VM is its seat view model; the abstract
 * members bind the two, while the shared observation and click handling live here.
 */
abstract class BaseSeatsTemplate<SV : BaseDefaultSeatView, VM : BaseSeatsTemplateViewModel> : BaseFragment, MemberDataCallback {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    /**
     * The nullable, lazily resolved providers below may be absent; every use goes through a safe
     * call, so a missing provider turns the matching feature into a no-op instead of an error.
     */
    val emotionViewModel: EmotionRepository? by fastLazy { EmotionViewModelProvider(this).invoke() }

    val giftViewModel: GiftDataSource? by fastLazy { GiftViewModelProvider(this).invoke() }

    internal val chatMessageViewModel: ChatMessageViewModel by viewModels { RoomViewModelFactory() }

    val userDecorViewModel: ProfileDecorRepo? by fastLazy { ProfileModule.observeUserRelation(requireActivity()) }

    val micCharmPKViewModel: MicCharmPkProvider? by fastLazy { MicCharmPkViewModelProvider(this).invoke() }

    val briroNixViewModel: UserBriroNixRepository? by fastLazy { BriroNixViewModelProvider(this).invoke() }

    val deviceViewModel: RoomDeviceViewModel by activityViewModels { RoomViewModelFactory() }

    val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }

    val coupleViewModel: CpService? by fastLazy { CoupleViewModelProvider(this).invoke() }

    val roomGameViewModel: RoomGameViewModel by activityViewModels { RoomViewModelFactory() }

    val themeViewModel: ThemeService? by fastLazy { ThemeModule.observeTheme(requireActivity()) }

    /**
     * Subclasses override this to allow the SVIP seat style; it only takes effect through
     * showSVipJaldeVik, which also needs the room to have no decoration.
     */
    open val canShowSVipJaldeVik = false

    private var curRoomDecorateInfo: RoomDecorateInfo? = null

    /**
     * Registered seat views keyed by MicIndex.index; filled by setSeatView, so any per-seat loop
     * below only reaches views registered by bindSeatViews.
     */
    private val jaldeVikViews = HashMap<Int, SV>()

    val eventViewModel: EventViewModel by parentFragmentViewModels(ChatRoomFragment::class.java)

    private val giftFruitGameViewModel: GiftFruitGameViewModel by activityViewModels { RoomViewModelFactory() }

    /**
     * Column count passed to both decorate calls in setRoomDecorateInfo; subclasses with a
     * different grid width override it.
     */
    open fun getNumberOfColumn(): Int = 4

    /**
     * For example, canShowSVipJaldeVik = true with a theme decoration present gives false, so a
     * room decoration always takes priority over the SVIP style.
     */
    private val showSVipJaldeVik: Boolean get() = canShowSVipJaldeVik && curRoomDecorateInfo == null

    abstract val viewModel: VM

    /**
     * Subclasses return the first empty, unlocked seat with its view; the guide below treats a
     * null result or MIC_OFF as no free seat.
     */
    abstract fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, SV>?

    private fun findEmptySeatAndShowNewUserGiftGuide() {
        // Runs after every seat list update, but only acts for users who joined from the new-user
        // gift dialog.
        val joinFrom = getRoomService().joinController.joinFrom
        if (JoinRoomFrom.NEW_USER_GIFT_DIALOG.from != joinFrom) return
        // The owner, or a user for whom NewUserMicGiftGuide.isAvailable() is true, only gets the
        // guide label and no seat highlight.
        if (memberViewModel.isCurrentUserOwner() || NewUserMicGiftGuide.isAvailable()) {
            GuideManager.showGuideLabel("room_guide_type_new_user_mic_gift", "label_new_user_mic_gift")
            return
        }
        // Clears the guide tag from every avatar first, so a seat tagged on an earlier update does
        // not keep the marker after the seat layout changes.
        jaldeVikViews.forEach {
            it.value.getAvatarView()?.tag = null
        }
        // A user who is already seated has nothing to pick, so the flag is recorded and only the
        // label is shown.
        val mySeatView = getSeatViewByUid(ProfileModule.getCurrentUid())
        if (mySeatView != null) {
            RoomLocalService.hasClickNewUserMicGift = true
            GuideManager.showGuideLabel("room_guide_type_new_user_mic_gift", "label_new_user_mic_gift")
            return
        }
        val emptyJaldeVikInfo = findFirstUnlockEmptyJaldeVik()
        if (emptyJaldeVikInfo == null || emptyJaldeVikInfo.first == MicIndex.MIC_OFF) {
            GuideManager.showGuideLabel("room_guide_type_new_user_mic_gift", "label_new_user_mic_gift")
            return
        }
        // Tags the chosen seat's avatar before the guide runs; the guide is posted to the main
        // dispatcher and reads the avatar view again, returning if it has gone.
        emptyJaldeVikInfo.second.getAvatarView()?.tag = ResourceUtil.getString(R.string.tag_room_new_user_mic_gift)
        CoroutineScope(Dispatcher.main()).launch {
            val avatarView = emptyJaldeVikInfo.second.getAvatarView() ?: return@launch
            NewUserMicGiftGuide.showGuide(avatarView)
        }
    }

    abstract fun bindSeatViews()

    /**
     * Must be called from bindSeatViews before initSeatEvents; registering a second view for the
     * same index replaces the first in the map.
     */
    open fun setSeatView(index: MicIndex, seatView: SV) {
        seatView.index = index
        seatView.memberInfoListener = this
        jaldeVikViews[index.index] = seatView
    }

    fun getSeatView(index: Int): SV? {
        return jaldeVikViews[index]
    }

    /**
     * MIC_OFF has no seat view, so it returns null without a map lookup.
     */
    open fun getSeatView(index: MicIndex): SV? {
        if (index == MicIndex.MIC_OFF) return null
        return getSeatView(index.index)
    }

    /**
     * Asks the view model for the uid's mic index, then looks up the registered view; null when
     * that index has no view.
     */
    fun getSeatViewByUid(uid: Long): SV? {
        val index = viewModel.findMicIndex(uid)
        return getSeatView(index)
    }

    /**
     * Returns the live internal map, not a copy, so later setSeatView calls are visible to
     * callers.
     */
    fun getAllSeatViews(): Map<Int, SV> {
        return jaldeVikViews
    }

    @CallSuper
    open fun initSeatEvents() {
        jaldeVikViews.forEach { (_, seatView) ->
            seatView.setOnClickListener {
                onSeatClick(seatView)
            }
        }
    }

    override fun initViews() {
        bindSeatViews()
        initSeatEvents()
    }

    @CallSuper
    override fun loadData() {
        // Passes true to the view model's seat request, then syncs the charm PK decoration with
        // the current PK state.
        viewModel.getMicSeatsInfo(true)
        showMicCharmPK()
    }

    @CallSuper
    override fun observeViewModel() {
        // Each seat operation result shows a toast and is always reported to statistics, whether
        // it succeeded or failed.
        viewModel.getResultLiveData().observe(viewLifecycleOwner) {
            val result = it.result
            if (result is Rlt.Success) {
                // The success toast is skipped when getMicOperateLabel has no label for the
                // operation.
                getMicOperateLabel(it.operate)?.let {
                    showToast(ResourceUtil.getString(R.string.room_mic_seat_op_success, it))
                }
                if (it.operate == MicOperate.MIC_ON) {
                    // After a successful MIC_ON, the device view model reports the new mic status.
                    deviceViewModel.reportRoomMicStatus()
                }
            } else if (result is Rlt.Failure) {
                val error = RoomErrorMapper.mapServerError(result.error)
                // The four mapped mic errors show their own message; any other error with an empty
                // msg falls back to the generic failed toast built from the operation label.
                when (error) {
                    is RoomMicOnlyPermitInviteError -> ToastHelper.showError(error)
                    is RoomMicIndexUnSupportError -> ToastHelper.showError(error)
                    is RoomMicFullError -> ToastHelper.showError(error)
                    is RoomMicOpenFailForUserMuteError -> ToastHelper.showError(error)
                    else -> {
                        if (error.msg.isEmpty()) {
                            getMicOperateLabel(it.operate)?.let {
                                showToast(ResourceUtil.getString(R.string.room_mic_seat_op_failed, it))
                            }
                        } else {
                            ToastHelper.showError(error)
                        }
                    }
                }
            }
            // MicOnEvent is reported for every MIC_ON result, failures included, while the quality
            // event below carries the outcome and, on failure, the error's statError.
            if (it.operate == MicOperate.MIC_ON) {
                MicOnEvent().report()
            }
            RoomQualityStatEvent.create(RoomQualityStatEvent.Action.MIC_SEAT_OP).apply {
                op.set(it.operate)
                jaldeVikIndex.set(it.index)
                opUid.set(it.uid)
                this.result.set(if (it.result is Rlt.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (it.result is Rlt.Failure) {
                    error.set((it.result as Rlt.Failure).error.statError)
                }
            }.report()
        }
        viewModel.getMicSeatsInfoLiveData().observe(viewLifecycleOwner) {
            RoomPerfTracker.log("BaseSeatsTemplate, micSeatsChange")
            // Arrivals and departures are collected per update so subclasses get one batched call
            // each instead of one call per seat.
            val onMicInfoMap = mutableMapOf<Int, JaldeVikInfo>()
            val offMicIndexList = mutableListOf<Int>()
            jaldeVikViews.forEach { (index, seatView) ->
                val seatInfo = it[index]
                // The super mic seat also drives openSuperMic: open is whether the new list has
                // that index, and deluxe falls back to false when it has no entry.
                if (index == MicIndex.SUPER_MIC.index) {
                    openSuperMic(it.containsKey(index), seatInfo?.isMicDeluxeOpen ?: false)
                }
                // updateSeat gets the entry, null when the list lacks that index, and reports
                // through the first callback when a user is on the seat or through the second when
                // the seat went off mic.
                seatView.updateSeat(seatInfo, {
                    onMicInfoMap[index] = it
                }) {
                    offMicIndexList.add(index)
                }
            }
            if (onMicInfoMap.isNotEmpty()) {
                onUserOnMic(onMicInfoMap)
            }
            if (offMicIndexList.isNotEmpty()) {
                onUserOffMic(offMicIndexList)
            }
            // Runs last, after the seat views hold the new data, because the guide reads seat
            // occupancy from them.
            findEmptySeatAndShowNewUserGiftGuide()
        }
        // Speaking updates only touch seats whose index has a registered view.
        viewModel.getChangedSeatsLiveData().observe(viewLifecycleOwner) {
            it.forEach { seatMicInfo ->
                getSeatView(seatMicInfo.index)?.setSpeaking(seatMicInfo.speaking)
            }
        }
        viewModel.getKickReasonLiveData().observe(viewLifecycleOwner) {
            showJaldeVikListenedDialog(it)
        }
        viewModel.getMicIndexLiveData().observe(viewLifecycleOwner) {
            showJaldeVikInviteDialog(it)
        }
        viewModel.getMicFlagsLiveData().observe(viewLifecycleOwner) {
            openSuperMic(it.first, it.second)
        }
        viewModel.micModeLayoutLiveData.observe(viewLifecycleOwner) {
            switchMicMode(it.first, it.second)
        }
        emotionViewModel?.getEmotionSelectionState()?.observePending(viewLifecycleOwner) {
            // Only emotions sent in the MIC scene are played, on the sender's seat.
            if (it.scene != SendEmotionScene.MIC.scene) return@observePending
            getSeatViewByUid(it.fromUid)?.playEmotion(it)
        }
        emotionViewModel?.getEmotionDownloadState()?.observePending(viewLifecycleOwner) {
            if (it.scene != SendEmotionScene.MIC.scene) return@observePending
            // Only the current user's own emotion results are sent, so the chat message goes out
            // once, from the sender's client.
            if (it.fromUid != ProfileModule.getCurrentUid()) return@observePending
            val emotionResultContent = EmotionResultContent(it.emotionInfo.id, it.resultIndex, it.emotionInfo.type)
            chatMessageViewModel.sendMessage(ChatMessage.create(MessageType.EMOTION_RESULT, emotionResultContent))
        }
        giftViewModel?.giftPairState?.observePending(viewLifecycleOwner) {
            // The pair holds a seat index and the gift to play; gifts for seats without a view are
            // dropped.
            val seatView = getSeatView(it.first) ?: return@observePending
            seatView.playGift(it.second)
        }
        micCharmPKViewModel?.run {
            // A new PK state shows the diamond decoration on every seat; the results event below
            // hides it again.
            this.charmPkState().observePending(viewLifecycleOwner) {
                jaldeVikViews.forEach { (_, view) ->
                    view.setDiamondsDecorVisibility(View.VISIBLE)
                }
            }
            this.charmPkTotals().observePending(viewLifecycleOwner) {
                it.forEach { (uid, diamonds) ->
                    getSeatViewByUid(uid)?.setDiamonds(diamonds)
                }
            }
            this.charmPkResults().observePending(viewLifecycleOwner) { results ->
                jaldeVikViews.forEach { (_, view) ->
                    view.setDiamondsDecorVisibility(View.GONE)
                }
                // The result dialog comes from the router and may be null, in which case only the
                // decoration is hidden.
                val dialog = Router.createFragment("/game/mic_charm_pk/result") as BaseDialogFragment?
                if (dialog != null) {
                    val bundle = Bundle().apply { putParcelableArrayList("extra_results", results) }
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager)
                }
            }
        }
        briroNixViewModel?.run {
            // Raw status values are converted with BriroNixStatus.fromValue before being passed to
            // the seat of each uid.
            getBriroNixCounts().observe(viewLifecycleOwner) {
                it.forEach { (uid, status) ->
                    getSeatViewByUid(uid)?.setBriroNixStatus(uid, BriroNixStatus.fromValue(status))
                }
            }
        }
        userDecorViewModel?.getDecorCache()?.observePending(viewLifecycleOwner) {
            // Only users whose cached decorations include an avatar frame are refreshed, and only
            // if they are seated.
            for ((uid, map) in it) {
                if (map.containsKey(DecorType.AVATAR_FRAME)) {
                    getSeatViewByUid(uid)?.showAvatarFrame(uid)
                }
            }
        }
        roomGameViewModel.gameInviteLiveData.observe(viewLifecycleOwner) {
            showRoomGameInviteDialog(it)
        }
        themeViewModel?.getThemeConfig()?.observe(viewLifecycleOwner) {
            // The decoration must be stored before restyling, because updateJaldeVikStyle and
            // showSVipJaldeVik read it.
            val roomDecorateInfo = it?.roomDecorateInfo
            setCurRoomDecorateInfo(roomDecorateInfo)
            updateJaldeVikStyle()
        }
        // A new SVIP effect restyles all seats with the stored decoration, so decoration and SVIP
        // stay consistent whichever arrives first.
        attrViewModel.svipMicEffectLiveData.observe(viewLifecycleOwner) {
            updateJaldeVikStyle()
        }
        giftFruitGameViewModel.rewardNotifyLiveData.observePending(viewLifecycleOwner) {
            // The fruit game win effect plays only if the winner is seated.
            getSeatViewByUid(it.uid)?.playGiftFruitGameWinEffect()
        }
    }

    /**
     * Hook for subclasses, keyed by seat index; only called when at least one seat reported a user
     * on mic.
     */
    open fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        // do nothing
    }

    /**
     * Hook for subclasses; only called when at least one seat went off mic.
     */
    open fun onUserOffMic(offMicIndexList: List<Int>) {
        // do nothing
    }

    abstract fun openSuperMic(open: Boolean, deluxeOpen: Boolean)

    abstract fun switchMicMode(oldMicMode: RoomMicMode, newMicMode: RoomMicMode)

    /**
     * Every MIC_ON request from a seat click passes through here; the default runs it at once, and
     * subclasses can add a check or skip it.
     */
    open fun checkBeforeMicOn(doMicOn: () -> Unit) {
        doMicOn()
    }

    open fun onSeatClick(seatView: SV) {
        // The click is reported before any branch, so seats that then do nothing are counted as
        // well.
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.MIC_POS)
        val index = seatView.index
        val jaldeVikInfo = seatView.jaldeVikInfo
        // An occupied seat opens the member's info dialog with the seat's uid and index, whatever
        // the viewer's role.
        if (jaldeVikInfo != null && !jaldeVikInfo.isSeatEmpty) {
            val bundle = Bundle().apply {
                putLong("extra_uid", jaldeVikInfo.micUid)
                putSerializable("extra_mic_seat_index", index)
            }
            val fragment = RoomUserInfoFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = bundle
            fragment.show(childFragmentManager)
        } else {
            // Empty seats in CLUB rooms ignore clicks.
            if (getRoomService().seatController.getRoomType() == RoomType.CLUB) return
            if (memberViewModel.isCurrentUserOwner()) {
                // The condition comes down to no seat info or a seat other than the owner's: those
                // open the owner's seat operations, while the owner's own empty seat puts the
                // owner on mic directly.
                if ((jaldeVikInfo == null) || (jaldeVikInfo == null || jaldeVikInfo.micIndex != MicIndex.OWNER.index)) {
                    val bundle = Bundle().apply {
                        putSerializable("extra_mic_seat_index", index)
                    }
                    val fragment = OwnerEmptySeatOperateFragment::class.java.newInstance() as BaseDialogFragment
                    fragment.arguments = bundle
                    fragment.show(childFragmentManager)
                } else {
                    checkBeforeMicOn {
                        viewModel.seatOperate(MicOperate.MIC_ON, index, ProfileModule.getCurrentUid())
                    }
                }
            } else if (memberViewModel.isCurrentUserAdmin()) {
                // Admins get operations for every empty seat except the owner's, where the click
                // does nothing.
                if (index != MicIndex.OWNER) {
                    val bundle = Bundle().apply {
                        putSerializable("extra_mic_seat_index", index)
                    }
                    val fragment = AdminEmptySeatOperationFragment::class.java.newInstance() as BaseDialogFragment
                    fragment.arguments = bundle
                    fragment.show(childFragmentManager)
                }
            } else { // 普通用户
                // Regular users cannot take the owner's seat or a locked one; a seat with no info
                // is not blocked by these two checks.
                if (jaldeVikInfo != null && jaldeVikInfo.micIndex == MicIndex.OWNER.index) return
                if (jaldeVikInfo != null && jaldeVikInfo.isLock) return

                if (LevelModule.isLevelEnabled()) return

                // A listener who is not yet on mic in an Invite-mode room gets the on-mic dialog
                // instead of a request; a user already on mic skips this check.
                if (!viewModel.isUidOnMic(ProfileModule.getCurrentUid())) {
                    if (attrViewModel.getOnMicMode() == RoomOnMicMode.Invite) {
                        val fragment = OnMicAndMessageDialog::class.java.newInstance() as BaseDialogFragment
                        fragment.arguments = null
                        fragment.show(childFragmentManager)
                        return
                    }
                }

                checkBeforeMicOn {
                    viewModel.seatOperate(MicOperate.MIC_ON, index, ProfileModule.getCurrentUid())
                }
            }
        }
    }

    private fun showJaldeVikInviteDialog(index: MicIndex) {
        // Dismisses any invite dialog still open under the same tag first, so at most one invite
        // prompt is shown at a time.
        val oldDialog = childFragmentManager.findFragmentByTag("JaldeVikInviteDialog") as? CommonDialog
        oldDialog?.dismissAllowingStateLoss()
        val dialog = CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.room_mic_seat_invite_tip))
            .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_accept))
            .setPositiveListener {
                // Accept and reject both answer for the invited seat index on behalf of the
                // current user.
                viewModel.seatOperate(
                    MicOperate.MIC_ACCEPT_INVITE,
                    index,
                    ProfileModule.getCurrentUid()
                )
            }
            .setNegativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_reject))
            .setNegativeListener {
                viewModel.seatOperate(
                    MicOperate.MIC_REJECT_INVITE,
                    index,
                    ProfileModule.getCurrentUid()
                )
            }
            .build()
        dialog.show(childFragmentManager, "JaldeVikInviteDialog")
    }

    private fun showJaldeVikListenedDialog(reason: MicKickReason?) {
        // Shown on parentFragmentManager rather than childFragmentManager; a null or unlisted
        // reason falls back to the generic tip.
        CommonDialog.Builder()
            .setMessage(
                when (reason) {
                    MicKickReason.KICK_BY_MIC_SEAT_SCALE -> {
                        ResourceUtil.getString(R.string.room_mic_seat_listened_by_scale_change)
                    }
                    MicKickReason.KICK_BY_NOT_PREPARE -> {
                        // The not-prepared message is formatted with the seat count from
                        // EldeViaModule.
                        ResourceUtil.getString(R.string.room_mic_seat_kicked_by_not_preapre, EldeViaModule.getSeatCount().toString())
                    }
                    MicKickReason.KICK_BY_ROOM_GAME_RESTART -> {
                        ResourceUtil.getString(R.string.room_mic_seat_kicked_by_room_game_restart)
                    }
                    else -> ResourceUtil.getString(R.string.room_mic_seat_listened_tip)
                }
            )
            .setPositiveListener { }
            .build()
            .show(parentFragmentManager, "JaldeVikListenedDialog")
    }

    private fun showMicCharmPK() {
        // Aligns the diamond decoration with whether a PK is running when data loads, since the PK
        // observers only react to new events.
        if (micCharmPKViewModel?.isCharmPkRunning() == true) {
            jaldeVikViews.forEach { (_, seatView) ->
                seatView.setDiamondsDecorVisibility(View.VISIBLE)
            }
        } else {
            jaldeVikViews.forEach { (_, seatView) ->
                seatView.setDiamondsDecorVisibility(View.GONE)
            }
        }
        micCharmPKViewModel?.charmPkResponses()
    }

    private fun showRoomGameInviteDialog(gameInviteNotify: GameInviteNotify) {
        // The previous game invite dialog is dismissed even when the new invite's game is unknown
        // and the method returns without a new one.
        val oldDialog = childFragmentManager.findFragmentByTag("RoomGameInviteDialog") as? CommonDialog
        oldDialog?.dismissAllowingStateLoss()
        val game = Game.fromGame(gameInviteNotify.gameConfigInfo.game) ?: return
        val index = MicIndex.fromIndex(gameInviteNotify.jaldeVik)
        // The message differs when the inviter is a room admin; both forms include the game's
        // name.
        val messageResId = if (memberViewModel.isAdmin(gameInviteNotify.inviterUser.uid)) {
            R.string.room_game_admin_invite_tip
        } else {
            R.string.room_game_invite_tip
        }
        val dialog = CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(messageResId, Game.getGameName(game)))
            .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_accept))
            .setPositiveListener {
                // On the chat page the invite goes to the parent room's event view model; on any
                // other page the view model joins game matching for the invited seat.
                if (eventViewModel.chatRoomPage == ChatRoomPage.CHAT) {
                    eventViewModel.inviteOnMic(game, index)
                } else {
                    viewModel.joinRoomGameMatching(gameInviteNotify.gameConfigInfo.game, index, ProfileModule.getCurrentUid()).observe(viewLifecycleOwner) {}
                }
            }
            .setNegativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_reject))
            .setNegativeListener { }
            .build()
        dialog.show(childFragmentManager, "RoomGameInviteDialog")
    }

    private fun setRoomDecorateInfo(roomDecorateInfo: RoomDecorateInfo?) {
        // Both decorate calls get the seat's map key, the decoration (null clears it) and the
        // column count.
        jaldeVikViews.forEach { (index, seatView) ->
            seatView.applyDecorate(index, roomDecorateInfo, getNumberOfColumn())
            seatView.applyDecorate2(index, roomDecorateInfo, getNumberOfColumn())
        }
    }

    /**
     * Subclasses may extend the reset; the base resets every registered seat view.
     */
    open fun resetAllJaldeVikViews() {
        jaldeVikViews.forEach { (_, seatView) ->
            seatView.reset()
        }
    }

    fun updateJaldeVikStyle() {
        // The decoration is applied first, then the SVIP style. canShowSVipJaldeVik is replaced by
        // the locally computed value. When no SVIP effect has been posted yet, seats receive null.
        setRoomDecorateInfo(curRoomDecorateInfo)
        val svipMicEffect = attrViewModel.svipMicEffectLiveData.value?.copy(
            localCanShowSVipJaldeVik = showSVipJaldeVik
        )
        updateSeatViews {
            it.applyAvatarOptions(svipMicEffect)
        }
    }

    /**
     * Runs the action on every registered seat view; updateJaldeVikStyle uses it to apply the SVIP
     * options.
     */
    fun updateSeatViews(action: (SV) -> Unit) {
        jaldeVikViews.forEach { (_, seatView) ->
            action.invoke(seatView)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with onDestroyView below, so the guide's view setup and teardown follow this
        // fragment's view lifecycle.
        NewUserMicGiftGuide.onViewCreated(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NewUserMicGiftGuide.onDestroyView(activity)
    }

    fun getCurRoomDecorateInfo(): RoomDecorateInfo? {
        return curRoomDecorateInfo
    }

    fun setCurRoomDecorateInfo(roomDecorateInfo: RoomDecorateInfo?) {
        // Only stores the value; callers must call updateJaldeVikStyle to apply it, as the theme
        // observer does.
        curRoomDecorateInfo = roomDecorateInfo
    }

    /**
     * The MemberDataCallback methods below each add a new observer on viewLifecycleOwner per call,
     * so a callback may run more than once and stops when the view is destroyed.
     */
    override fun getAvatarFrame(
        uid: Long,
        callback: (Rlt<DecorItem>) -> Unit,
    ) {
        // Avatar frames are requested with true as the third argument, voice ripples below with
        // false.
        userDecorViewModel?.getDecor(uid, DecorType.AVATAR_FRAME, true)?.observe(viewLifecycleOwner) {
            callback.invoke(it)
        }
    }

    override fun getUserRipple(
        uid: Long,
        callback: (Rlt<DecorItem>) -> Unit,
    ) {
        userDecorViewModel?.getDecor(uid, DecorType.MIC_VOICEPRINT, false)?.observe(viewLifecycleOwner) {
            callback.invoke(it)
        }
    }

    override fun getDiamonds(
        uid: Long,
        callback: (diamonds: Long) -> Unit,
    ) {
        // Does nothing when no charm PK provider is available.
        micCharmPKViewModel?.charmPkScore(uid)?.observe(viewLifecycleOwner) {
            callback.invoke(it)
        }
    }

    override fun getBriroNixStatus(
        uid: Long,
        callback: (briroNixStatus: BriroNixStatus) -> Unit,
    ) {
        briroNixViewModel?.getUserBriroNixInfo(uid, true)?.observe(viewLifecycleOwner) {
            // Failed requests and values that fromValue cannot convert never reach the callback.
            if (it is Rlt.Success) BriroNixStatus.fromValue(it.data.status)?.let(callback)
        }
    }

    override fun getMemberRole(
        uid: Long,
        callback: (role: MemberRoomRole) -> Unit,
    ) {
        super.getMemberRole(uid, callback)
        // After the super call, the callback also gets the role read from memberViewModel.
        callback.invoke(memberViewModel.getMemberRole(uid))
    }

    override fun getMemberInfo(
        uid: Long,
        callback: (info: UserInfo) -> Unit,
    ) {
        // Only successful profile loads reach the callback; failures are dropped without notice.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            if (it is Rlt.Success) callback.invoke(it.data)
        }
    }
}
