/*
 * Builds and drives the bottom action bar of a room screen: an OperateBox row of icon items plus
 * an input box. updateOperateBoxBy lays out a base row for the room type, and loadData and the
 * LiveData observers then add or remove items relative to anchor items already in that row. Item
 * clicks go to device toggles, dialogs or panels, and the apply-on-mic guides are shown by key
 * through GuideManager as application status changes. A child dot hung under the normal message
 * dot while the view exists follows whether the mic-application list has entries.
 */
package com.lanlatix.weparty.room.operate

import activity.floatToInt
import activity.setGone
import activity.setVisible
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.playcenter.isSoundFeatureEnabled
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import guide.GuideManager
import com.lanlatix.frame.base.CommonSwitchStateSameError
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotView
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.RoomJaldeVikMuteError
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.OperateBox
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getCalneNorType
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.message.dot.normalMessageDot as getNormalMessageDot
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.ApplyOnMicStatus
import com.lanlatix.weparty.module.room.data.InviteOnMicEntryStatus
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.module.room.data.UpMicRequestType
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.permission.RecordAudioPermissionUtils
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.MessageDialog
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.data.RoomOnMicMode
import app.room.binding.InputBoxBinding as FragmentRoomBottomOperateBinding
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.game.RoomGameCenterPanelFragment
import com.lanlatix.weparty.room.guide.ApplyOnMicGuide
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.onmic.OnMicAndMessageDialog
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.playcenter.CalneNorPanelFragment
import com.lanlatix.weparty.room.playcenter.manager.getPlayCenterManager
import com.lanlatix.weparty.room.playcenter.viewmodel.CalneNorViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent

open class RoomBottomOperateFragment : BaseFragment(R.layout.fragment_room_bottom_operate), OperateBox.OnItemClickListener {

    /**
     * Item ids given to OperateBox.Item and used by getItemView lookups, such as the room-game
     * check in showEmotionIcon and getOperateItemById, so each id must stay distinct.
     */
    companion object {
        const val OPERATE_BTN_SPEAKER = 1
        const val OPERATE_BTN_MIC = 2
        const val OPERATE_BTN_EMOJI = 3
        const val OPERATE_BTN_GIFT = 4
        const val OPERATE_BTN_MESSAGE = 5
        const val OPERATE_BTN_PLAY_CENTER = 6
        const val OPERATE_BTN_APPLY_ON_MIC = 7
        const val OPERATE_BTN_ROOM_GAME = 8 // 房间多玩法入口
    }

    /**
     * Bound to the fragment's view, so it is only usable between view creation and view
     * destruction; isViewBindingValid guards the entry points that can run outside that window.
     */
    internal val binding by viewBinding(FragmentRoomBottomOperateBinding::bind)

    /**
     * Can be null, which is why loadData calls it with safe calls.
     */
    private val messageViewModel by lazy { MessageModule.getInputViewModel(this) }
    /**
     * viewModels gives fragment-scoped instances and activityViewModels gives activity-shared
     * ones, so roomSeatViewModel here and seatViewModel below are two separate RoomSeatViewModel
     * instances.
     */
    private val attrViewModel by viewModels<RoomAttrViewModel>()
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>()
    private val memberViewModel by viewModels<RoomMemberViewModel>()
    private val chatMessageViewModel by viewModels<ChatMessageViewModel>()
    private val playCenterViewModel by activityViewModels<CalneNorViewModel>()
    /**
     * Read once when the fragment is constructed; the observers compare against this value, while
     * loadData and loadInviteOnMicData ask ProfileModule again on each call.
     */
    private val selfUid = ProfileModule.getCurrentUid()
    /**
     * Created in observeViewModel and detached from the normal message dot in onDestroyView; it
     * stays null until the view's observers are set up.
     */
    private var micListMessageDot: MicListMessageDot? = null
    /**
     * The three apply-on-mic guides, each under the key showApplyForMicGuide shows and the label
     * that picks its tip.
     */
    private val applyOnMicGuide by lazyUnsynchronized { ApplyOnMicGuide("room_guide_apply_on_mic", "label_room_guide_apply_on_mic") }
    private val applyOnMicListGuide by lazyUnsynchronized { ApplyOnMicGuide("room_guide_apply_on_mic_list", "label_room_guide_apply_on_mic_list") }
    private val applyOnMicWaitingGuide by lazyUnsynchronized { ApplyOnMicGuide("room_guide_apply_on_mic_waiting", "label_room_guide_apply_on_mic_waiting") }

    /**
     * Opens the chat input dialog with extra_open_danmaku set to true only when the seat
     * controller reports a CHAT room, then records the click.
     */
    private fun inputBoxClick() {
        ChatInputDialog::class.java.newInstance().apply {
            arguments = bundleOf(
                "extra_open_danmaku" to (getRoomService().seatController.getRoomType() == RoomType.CHAT)
            )
        }.show(childFragmentManager)
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.INPUT_BOX)
    }

    /**
     * Each item is created once and reused, so the same instance identifies the item in
     * onItemClick and is changed in place by updateMicIcon and updateSpeakerIcon.
     */
    private val speakerOperateItem by lazyUnsynchronized {
        OperateBox.Item(OPERATE_BTN_SPEAKER, R.drawable.room_operate_speaker_opened_white_36_ic)
    }
    private val micOperateItem by lazyUnsynchronized {
        OperateBox.Item(OPERATE_BTN_MIC, R.drawable.room_operate_mic_opened_white_36_ic)
    }
    private val emojiOperateItem by lazyUnsynchronized {
        OperateBox.Item(OPERATE_BTN_EMOJI, R.drawable.room_operate_emoji_ic)
    }
    private val giftOperateItem by lazyUnsynchronized {
        OperateBox.Item(OPERATE_BTN_GIFT, R.drawable.room_operate_gift_ic)
    }
    /**
     * Carries a DotView overlay pinned top-center and offset 12 and 11 through floatToInt;
     * observeDot in observeViewModel feeds it. The lazy body calls requireContext, so first access
     * must come after the fragment is attached.
     */
    private val micAndMsgOperateItem by lazyUnsynchronized {
        OperateBox.Item(
            id = OPERATE_BTN_MESSAGE,
            iconResId = R.drawable.room_operate_msg_and_mic_ic,
            view = DotView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    setMargins(12f.floatToInt(), 11f.floatToInt(), 0, 0)
                }
            },
            tag = R.string.tag_room_mic_and_msg
        )
    }
    /**
     * Same overlay layout as the message item; its DotView is later bound to the play-center dot.
     */
    private val playCenterOperateItem by lazyUnsynchronized {
        OperateBox.Item(
            id = OPERATE_BTN_PLAY_CENTER,
            iconResId = R.drawable.room_operation_play_center_ic,
            view = DotView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    setMargins(12f.floatToInt(), 11f.floatToInt(), 0, 0)
                }
            },
            tag = R.string.tag_room_play_center
        )
    }
    /* 房间多玩法Icon */
    private val roomGameOperateItem by lazyUnsynchronized {
        OperateBox.Item(
            OPERATE_BTN_ROOM_GAME, R.drawable.room_operation_game_ic
        )
    }

    private val deviceViewModel by activityViewModels<RoomDeviceViewModel>()
    private val seatViewModel by activityViewModels<RoomSeatViewModel>()

    /**
     * Both input-box views open the same dialog, since updateInputBox shows only one of them at a
     * time. The row is built for the current room type before any add or remove calls that need
     * anchor items.
     */
    override fun initViews() {
        binding.ivInputBox.setOnClickListener { inputBoxClick() }
        binding.tvInputBox.setOnClickListener { inputBoxClick() }
        updateOperateBoxBy(getRoomService().seatController.getRoomType())
        binding.operateBox.itemClickListener = this

        // The guides are attached here and released in onDestroy, which keeps their lifetime tied
        // to the fragment rather than to its view.
        applyOnMicGuide.attach(this)
        applyOnMicListGuide.attach(this)
        applyOnMicWaitingGuide.attach(this)
    }

    /**
     * Also run again from onNewIntent, so each step here has to tolerate repeated calls on a row
     * that already exists.
     */
    override fun loadData() {
        super.loadData()
        // A null mic-mode pair makes the comparison true, so both icons are shown; only the
        // grab-mic room mode hides them.
        showMessageIcon(seatViewModel.getCurrentMicModes()?.first != RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM)
        showPlayCenterIcon(seatViewModel.getCurrentMicModes()?.first != RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM)
        // The speaker icon is driven by isMicOn and the mic icon by isMicMuted, matching the
        // observers below.
        updateSpeakerIcon(deviceViewModel.isMicOn())
        showMicIcon(seatViewModel.isUidOnMic(ProfileModule.getCurrentUid()))
        showEmotionIcon(seatViewModel.isUidOnMic(ProfileModule.getCurrentUid()))
        updateMicIcon(deviceViewModel.isMicMuted())
        // Pending messages are synced before the cache is cleared.
        messageViewModel?.syncPendingMessages()
        messageViewModel?.clearMessageCache()
        loadInviteOnMicData()
        deviceViewModel.reportRoomMicStatus()

        attrViewModel.getJoinedRoomLevelConfig()

        val userInfo = ProfileModule.getCurrentUserInfo()
        // The game panel opens automatically only when the account flag hasAutoOpenGamePanel is
        // false and the current user is a lucky-game buyer with a non-null gameType.
        if (!AccountLocalService.hasAutoOpenGamePanel &&
            userInfo != null && userInfo.isLuckyGameBuyUser()) {
            val gameType = userInfo.gameType
            if (gameType != null) {
                // Delayed by 800 ms; the view may be destroyed by then, hence the binding check.
                // If the gameType maps to no LuckyGameType or no CalneNorType, nothing opens.
                binding.root.postDelayed({
                    if (!isViewBindingValid) return@postDelayed
                    val luckyGameType = LuckyGameType.fromDecorType(DecorType.fromValue(gameType))
                    luckyGameType?.getCalneNorType()?.let {
                        openRoomGameCenterPanel(it)
                    }
                }, 800)
            }
        }
    }

    /**
     * Nothing happens in Open on-mic mode. Owners and admins fetch the application list, and the
     * result arrives through onMicApplicationListLiveData; everyone else gets the audience guide
     * refreshed right away.
     */
    private fun loadInviteOnMicData() {
        if (attrViewModel.getOnMicMode() == RoomOnMicMode.Open) return
        if (getRoomService().memberController.isRoomOwnerOrAdmin2(ProfileModule.getCurrentUid())) {
            roomSeatViewModel.getOnMicApplicationList()
        } else {
            updateAudienceApplyOnMicIcon()
        }
    }

    /**
     * Registered from observeViewModel. Each observer splits on whether the current user is owner
     * or admin, so audience guides and admin list refreshes stay apart.
     */
    private fun observeApplyOnMicStatus() {
        attrViewModel.onMicModeLiveData.observe(viewLifecycleOwner) {
            when (it) {
                RoomOnMicMode.Invite -> {
                    // Owners and admins are skipped; for them the list observer handles the entry
                    // instead.
                    if (getRoomService().memberController.isRoomOwnerOrAdmin2(selfUid)) return@observe
                    updateAudienceApplyOnMicIcon()
                }
                else -> {}
            }
        }
        roomSeatViewModel.getApplyOnMicStatusLiveData().observe(viewLifecycleOwner) {
            if (getRoomService().memberController.isRoomOwnerOrAdmin2(selfUid)) return@observe
            // Audience status changes refresh the guide only while the seat controller reports a
            // current mic index.
            if (getRoomService().seatController.currentMicIndex != null) {
                updateAudienceApplyOnMicIcon()
            }
        }
        roomSeatViewModel.getMicNotifyLiveData().observe(viewLifecycleOwner) {
            // The current user's own cancellation, while not seated, resets the local status to
            // NotApplied and stops there.
            if (it.userInfo.uid == selfUid && it.requestType == UpMicRequestType.Cancelled.type
                && !roomSeatViewModel.isUidOnMic(selfUid)) {
                // 取消申请上麦
                getRoomService().seatController.setApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
                return@observe
            }
            if (getRoomService().memberController.isRoomOwnerOrAdmin2(selfUid) && it.requestType == UpMicRequestType.Apply.type) {
                // 管理员收到上麦申请提示
                ToastHelper.showToast(ResourceUtil.getString(R.string.room_someone_apply_on_mic, it.userInfo.name))
            }

            // Any mic notification re-fetches the list for owners and admins, which in turn
            // updates the guide and the dot through the list observer.
            if (getRoomService().memberController.isRoomOwnerOrAdmin2(selfUid)) {
                roomSeatViewModel.getOnMicApplicationList()
            }
        }
        // Guarded like loadInviteOnMicData. A non-empty list shows the pending-applications guide,
        // and the dot state follows whether the list has entries.
        roomSeatViewModel.onMicApplicationListLiveData.observe(viewLifecycleOwner) {
            if (attrViewModel.getOnMicMode() == RoomOnMicMode.Open) return@observe
            if (!getRoomService().memberController.isRoomOwnerOrAdmin2(ProfileModule.getCurrentUid())) return@observe

            if (it.isNotEmpty()) {
                showApplyForMicGuide(InviteOnMicEntryStatus.HasApplication)
            }

            micListMessageDot?.show(HiddenDot(it.isNotEmpty()))
        }
        // Only a change whose second role is AUDIENCE and whose first is ADMIN refreshes the
        // audience guide; other role pairs do nothing here.
        memberViewModel.roleChangeLiveData.observe(viewLifecycleOwner) {
            when (it.second) {
                MemberRoomRole.ADMIN -> {
                }
                MemberRoomRole.AUDIENCE -> {
                    if (it.first == MemberRoomRole.ADMIN) {
                        updateAudienceApplyOnMicIcon()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Applied maps to the waiting guide, NotApplied and Handled both map to the can-apply guide,
     * and any other status shows nothing.
     */
    private fun updateAudienceApplyOnMicIcon() {
        when (roomSeatViewModel.getApplyOnMicStatus()) {
            ApplyOnMicStatus.Applied -> {
                showApplyForMicGuide(InviteOnMicEntryStatus.WaitingApply)
            }
            ApplyOnMicStatus.NotApplied,
            ApplyOnMicStatus.Handled -> {
                showApplyForMicGuide(InviteOnMicEntryStatus.CanApply)
            }
            else -> {
            }
        }
    }

    /**
     * Sets up the dots and the mic-list child dot, then registers the apply-on-mic observers last.
     */
    override fun observeViewModel() {
        attrViewModel.getRoomLevelConfig().observe(viewLifecycleOwner) {
            // A null config counts as no sound effect.
            val playCenterDot = it?.roomSoundEffect ?: false
            // 音效特效
            playCenterViewModel.getPlayCenterDot().show(HiddenDot(!(!playCenterDot
                    || !RoomLocalService.showRoomSoundEffectNew || !isSoundFeatureEnabled(CalneNorType.SOUND_EFFECT))))
        }

        // speakerStatus drives the mic icon and triggers a fresh status report on each change.
        deviceViewModel.speakerStatus.observe(viewLifecycleOwner) {
            updateMicIcon(it)
            deviceViewModel.reportRoomMicStatus()
        }
        // cameraStatus drives the speaker icon.
        deviceViewModel.cameraStatus.observe(viewLifecycleOwner) {
            updateSpeakerIcon(it)
        }

        // 根据麦位是否有人显示和隐藏开麦、表情icon
        seatViewModel.getSeatInfoLiveData().observe(viewLifecycleOwner) {
            // Any non-null seat info counts as seated and shows both icons.
            showMicIcon(it != null)
            showEmotionIcon(it != null)

            // Managers and Open mode are skipped; a non-manager who is not seated gets the apply
            // guide refreshed.
            if (memberViewModel.isCurrentUserManager()) return@observe
            if (attrViewModel.getOnMicMode() == RoomOnMicMode.Open) return@observe

            if (it == null) {
                updateAudienceApplyOnMicIcon()
            }
        }

        // The box reports its item count, which decides whether the input box shows as an icon or
        // as text.
        binding.operateBox.operateBoxSizeChangedLD.observe(viewLifecycleOwner) {
            updateInputBox(it)
        }

        // The child is added under the normal message dot and removed again in onDestroyView; its
        // init reads the current application list right away.
        micListMessageDot = MicListMessageDot().also { dot ->
            getNormalMessageDot().addChild(dot)
        }

        (micAndMsgOperateItem.view as? DotView)?.observeDot(viewLifecycleOwner, getNormalMessageDot())
        (playCenterOperateItem.view as? DotView)?.observeDot(viewLifecycleOwner, playCenterViewModel.getPlayCenterDot())

        observeApplyOnMicStatus()
    }

    /**
     * More than five items shows the compact icon; for example, six items hide the text box, while
     * five or fewer show the text box and attach ChatInputTextHandler to the input text.
     */
    private fun updateInputBox(count: Int) {
        if (count > 5) {
            binding.ivInputBox.setVisible()
            binding.tvInputBox.setGone()
        } else {
            binding.ivInputBox.setGone()
            binding.tvInputBox.setVisible()
            chatMessageViewModel.inputTextLiveData.observe(viewLifecycleOwner, ChatInputTextHandler(this))
        }
    }

    /**
     * Changes the shared item's icon in place and then calls updateItem so the box redraws it;
     * muted selects the closed mic icon.
     */
    private fun updateMicIcon(micMuted: Boolean) = binding.operateBox.run {
        updateItem(micOperateItem.apply {
            iconResId = (
                if (micMuted) R.drawable.room_operate_mic_closed_white_36_ic
                else R.drawable.room_operate_mic_opened_white_36_ic
            )
        })
    }

    /**
     * A true micOn selects the closed speaker icon, and false selects the opened one.
     */
    private fun updateSpeakerIcon(micOn: Boolean) = binding.operateBox.run {
        updateItem(speakerOperateItem.apply {
            iconResId = (
                if (micOn) R.drawable.room_operate_speaker_closed_white_36_ic
                else R.drawable.room_operate_speaker_opened_white_36_ic
            )
        })
    }

    /**
     * Releases the guides attached in initViews and clears the play-center manager when the
     * fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        getPlayCenterManager().clear()
        applyOnMicGuide.release()
        applyOnMicListGuide.release()
        applyOnMicWaitingGuide.release()
    }

    /**
     * MicListMessageDot is an inner class and holds the fragment, so it is detached once the view
     * goes, keeping the shared message dot from holding it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        micListMessageDot?.let {
            getNormalMessageDot().removeChild(it)
        }
    }

    /**
     * A new intent reruns the whole loadData pass against the existing row.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    /**
     * Matches the clicked item against the lazy item instances; touching a lazy property here
     * creates it if it does not exist yet. Unknown items are ignored.
     */
    override fun onItemClick(item: OperateBox.Item) {
        when (item) {
            speakerOperateItem -> { // 扬声器
                onSpeakerIconClick()
            }
            micOperateItem -> { // 开麦/闭麦
                onMicIconClick()
            }
            emojiOperateItem -> { // 表情
                onEmojiIconClick()
            }
            giftOperateItem -> { // 礼物
                onGiftIconClick()
            }
            micAndMsgOperateItem -> { // 麦位消息
                onMicAndMsgIconClick()
            }
            playCenterOperateItem -> { // 玩法中心
                onPlayCenterClick()
            }
            roomGameOperateItem -> { // 进入多玩法功能
                onRoomGameClick()
            }
            else -> {
            }
        }
    }

    /**
     * The type's name goes into game_room_type; a click on the icon passes null, while the
     * auto-open path in loadData passes a type.
     */
    private fun onRoomGameClick(type: CalneNorType? = null) {
        RoomGameCenterPanelFragment::class.java.newInstance().apply {
            arguments = bundleOf(
                "game_room_type" to type?.name
            )
        }.show(childFragmentManager)
    }

    private fun onPlayCenterClick() {
        CalneNorPanelFragment::class.java.newInstance().show(childFragmentManager)
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.PLAY_CENTER_ENTRANCE)
    }

    /**
     * Reports OPEN while currently muted and CLOSE otherwise. When isSpeakerOn is true, the
     * record-audio permission is requested first; a denial aborts, and audio restarts only if the
     * callback's micOn is true and audio is enabled, then switchMic runs.
     */
    private fun onMicIconClick() {
        RoomBaseStatEvent.reportClick(
            RoomBaseStatEvent.Btn.MIC,
            if (deviceViewModel.isMicMuted()) RoomBaseStatEvent.Result.OPEN else RoomBaseStatEvent.Result.CLOSE
        )
        if (deviceViewModel.isSpeakerOn()) {
            RecordAudioPermissionUtils.requestPermissionWithRetry(
                requireActivity(),
                ResourceUtil.getString(R.string.room_record_audio_permission_tip),
                0
            ) { granted, _, micOn ->
                if (!granted) return@requestPermissionWithRetry
                if (micOn && getRoomService().deviceController.isAudioEnabled) {
                    getRoomService().deviceController.restartAudio()
                }
                switchMic()
            }
        } else {
            switchMic()
        }
    }

    /**
     * The reported result reflects the state before the toggle, while the toast checks isMicOn
     * after it.
     */
    private fun onSpeakerIconClick() {
        RoomBaseStatEvent.reportClick(
            RoomBaseStatEvent.Btn.SPEAKER,
            if (deviceViewModel.isMicOn()) RoomBaseStatEvent.Result.OPEN else RoomBaseStatEvent.Result.CLOSE
        )
        deviceViewModel.toggleMic()

        if (deviceViewModel.isMicOn()) {
            ToastHelper.showToastRes(R.string.room_speaker_closed_tip)
        }
    }

    /**
     * Only failures are handled: a mute error shows a toast, and a same-state error or any other
     * error is ignored silently.
     */
    private fun switchMic() {
        val result = deviceViewModel.requestMicMuteChange()
        if (result is Result2.Failure) {
            when (result.error) {
                is RoomJaldeVikMuteError -> {
                    ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.room_mic_seat_mute))
                }
                is CommonSwitchStateSameError -> {

                }
                else -> {}
            }
        }
    }

    private fun onEmojiIconClick() {
        showEmotionPanel()
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.EMOTION_ENTRANCE)
    }

    /**
     * Created by router path and skipped if the router returns null. Unlike the other panels, it
     * is shown on the parent fragment manager.
     */
    private fun onGiftIconClick() {
        Router.instance.createInstanceByPath<BaseDialogFragment>("/room/send_gift_panel")?.show(parentFragmentManager, "SendGiftPanel")
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.GIFT_ENTRANCE)
    }

    /**
     * Open on-mic mode shows the plain message dialog; every other mode shows the combined
     * mic-and-message dialog.
     */
    private fun onMicAndMsgIconClick() {
        if (attrViewModel.getOnMicMode() == RoomOnMicMode.Open) {
            MessageDialog::class.java.newInstance().show(childFragmentManager)
        } else {
            OnMicAndMessageDialog::class.java.newInstance().show(childFragmentManager)
        }
    }

    /**
     * Returns null when the view is gone or no item with that id is in the box.
     */
    fun getOperateItemById(id: Int): View? {
        if (!isViewBindingValid) return null
        return binding.operateBox.getItemView(id)
    }

    /**
     * Opened as a standalone panel, not embedded, using the MIC emotion scene.
     */
    private fun showEmotionPanel() {
        Router.instance.createInstanceByPath<BottomDialogFragment>("/room/room_emotion")?.apply {
            arguments = bundleOf(
                "extra_is_embed" to false,
                "extra_scene" to SendEmotionScene.MIC.scene
            )
        }?.show(childFragmentManager)
    }

    /**
     * Starts from the list's current value, so a null or empty list gives HiddenDot(false) until
     * the list observer updates it.
     */
    inner class MicListMessageDot : Dot(arrayListOf(), "MicListMessageDot") {
        init {
            val micApplicationList = roomSeatViewModel.onMicApplicationListLiveData.value
            show(HiddenDot((micApplicationList?.size ?: 0) > 0))
        }
    }

    /**
     * Placed just before the speaker item, so the speaker item must already be in the row.
     */
    private fun showMessageIcon(show: Boolean) {
        if (show) {
            binding.operateBox.addItemBefore(micAndMsgOperateItem, speakerOperateItem)
        } else {
            binding.operateBox.removeItem(micAndMsgOperateItem)
        }
    }

    /**
     * Anchored before the gift item.
     */
    private fun showPlayCenterIcon(show: Boolean) {
        if (show) {
            binding.operateBox.addItemBefore(playCenterOperateItem, giftOperateItem)
        } else {
            binding.operateBox.removeItem(playCenterOperateItem)
        }
    }

    /**
     * Open so subclasses can change mic-icon placement; by default it goes right after the speaker
     * item.
     */
    open fun showMicIcon(show: Boolean) {
        if (show) {
            binding.operateBox.addItemAfter(micOperateItem, speakerOperateItem)
        } else {
            binding.operateBox.removeItem(micOperateItem)
        }
    }

    // 有多玩法入口时表情放在麦位消息前，否则放在礼物前
    fun showEmotionIcon(show: Boolean) {
        if (show) {
            // The insertion before the message item is tried only when the room-game item exists;
            // if that item is missing or the insertion returns null, the emoji goes before the
            // gift item instead.
            if (binding.operateBox.getItemView(OPERATE_BTN_ROOM_GAME) != null && binding.operateBox.addItemBefore(
                    emojiOperateItem,
                    micAndMsgOperateItem
                ) != null
            ) {
            } else {
                binding.operateBox.addItemBefore(emojiOperateItem, giftOperateItem)
            }
        } else {
            // 移除表情icon项
            binding.operateBox.removeItem(emojiOperateItem)
        }
    }

    /**
     * Clears the row and adds items in display order: CHAT gets five items, MIC_GRAB and CLUB get
     * three, and any other type leaves the row untouched. The method is public, so it checks the
     * binding first.
     */
    fun updateOperateBoxBy(roomType: RoomType) {
        if (!isViewBindingValid) return
        when (roomType) {
            RoomType.CHAT -> {
                binding.operateBox.clear()
                    .addItemAt(speakerOperateItem)
                    .addItemAt(micAndMsgOperateItem)
                    .addItemAt(playCenterOperateItem)
                    .addItemAt(roomGameOperateItem)
                    .addItemAt(giftOperateItem)
            }
            RoomType.MIC_GRAB -> {
                binding.operateBox.clear()
                    .addItemAt(speakerOperateItem)
                    .addItemAt(micAndMsgOperateItem)
                    .addItemAt(giftOperateItem)
            }
            RoomType.CLUB -> {
                binding.operateBox.clear()
                    .addItemAt(speakerOperateItem)
                    .addItemAt(micAndMsgOperateItem)
                    .addItemAt(giftOperateItem)
            }
            else -> {
            }
        }
    }

    /**
     * The keys match the ones given to the three ApplyOnMicGuide fields; HasApplication selects
     * the list guide.
     */
    private fun showApplyForMicGuide(status: InviteOnMicEntryStatus) {
        when (status) {
            InviteOnMicEntryStatus.CanApply -> {
                GuideManager.show("room_guide_apply_on_mic")
            }
            InviteOnMicEntryStatus.WaitingApply -> {
                GuideManager.show("room_guide_apply_on_mic_waiting")
            }
            InviteOnMicEntryStatus.HasApplication -> {
                GuideManager.show("room_guide_apply_on_mic_list")
            }
            else -> {
            }
        }
    }

    /**
     * Opens the game panel preselected to the given type.
     */
    private fun openRoomGameCenterPanel(calneNorType: CalneNorType) {
        onRoomGameClick(calneNorType)
    }

}
