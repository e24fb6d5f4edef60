/*
 * Builds the sheet from four view models taken from the activity through RoomViewModelFactory
 * (attr, chat, member and seat) and from the room service's seat controller. loadData fills the
 * rows from values already held, and observeViewModel repaints the same rows whenever those values
 * change. Most rows open their own sheet or dialog on the child fragment manager. The music dialog
 * and the password dialog go to the activity's manager instead, because this sheet dismisses
 * itself right after showing them. Cover picking and welcome message editing return through two
 * listeners built on this fragment and the activity's result registry.
 */
package com.lanlatix.weparty.room.attr.setting

import android.os.Bundle
import activity.setGone
import activity.setVisibleIf
import androidx.fragment.app.activityViewModels
import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonBottomListDialog
import com.lanlatix.weparty.commonui.widget.CommonBottomListItem
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.admin.RoomAdminListFragment
import com.lanlatix.weparty.room.attr.data.clickMicModeDot
import com.lanlatix.weparty.room.attr.data.clickSensitiveWordDot
import com.lanlatix.weparty.room.attr.data.clickWelcomeMsgDot
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.data.RoomOnMicMode
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.stat.RoomSettingStatEvent
import com.lanlatix.weparty.room.theme.RoomThemePanelFragment
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.room.api2.GetVipMicConfigInfoRes
import app.room.binding.ChatSwitchBinding
import viewmodel.ToastHelper

/**
 * The room settings sheet that the room pages' setting button opens for the owner and the admins:
 * the room's cover, name and notice, the lock, admins, theme, public-screen clearing, music, and the
 * entries to the chat, effect, mic mode, on-mic mode, mic layout, super mic, club ticket, sensitive
 * word and welcome message settings, with the room's current type, on-mic mode and seat layout.
 * Owner-only entries are hidden from admins.
 */
class RoomSettingFragment : BottomDialogFragment(R.layout.fragment_room_setting) {

    private val binding by viewBinding(ChatSwitchBinding::bind)

    /**
     * Activity-scoped, so this sheet and the room page read and change the same room attributes.
     * The three view models below are shared the same way.
     */
    val attrViewModel: RoomAttrViewModel by activityViewModels { RoomViewModelFactory() }
    private val chatMessageViewModel: ChatMessageViewModel by activityViewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by activityViewModels { RoomViewModelFactory() }
    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    /**
     * Lazy because it needs the activity. initViews adds it as a lifecycle observer before the
     * cover row can launch it.
     */
    private val imageSelectListener by lazyUnsynchronized {
        ImageSelectListener(this, requireActivity().activityResultRegistry)
    }
    /**
     * Built the same way for the welcome message row. Its launch takes the room's cached welcome
     * message.
     */
    private val welcomeMsgResultCallback by lazyUnsynchronized {
        WelcomeMsgResultCallback(this, requireActivity().activityResultRegistry)
    }

    override fun initViews() {
        super.initViews()
        lifecycle.addObserver(imageSelectListener)
        lifecycle.addObserver(welcomeMsgResultCallback)

        // Admins see the rest of the sheet. The lock, admin list, public screen switch and welcome
        // message rows show only when the current user owns the room.
        val isOwner = memberViewModel.isCurrentUserOwner()
        binding.lockRoomItem.setVisibleIf(isOwner)
        binding.roomAdminItem.setVisibleIf(isOwner)
        binding.chatSwitchLayout.setVisibleIf(isOwner)
        binding.welcomeMsgLayout.setVisibleIf(isOwner)
        // Nothing in the room reads or writes this switch.
        binding.supportNewRoomLayout.root.setGone()

        // Each red dot watches its own click state. The matching rows below report their click
        // before opening their sheet or page.
        binding.micModeDot.observeDot(viewLifecycleOwner, clickMicModeDot)
        binding.sensitiveWordDot.observeDot(viewLifecycleOwner, clickSensitiveWordDot)
        binding.welcomeMsgDot.observeDot(viewLifecycleOwner, clickWelcomeMsgDot)

        binding.roomCoverLayout.setOnClickListener {
            RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.ROOM_COVER)
            imageSelectListener.launch()
        }
        binding.roomNameLayout.root.setOnClickListener {
            RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.ROOM_NAME)
            RoomNameEditFragment().show(childFragmentManager)
        }
        binding.roomNoticeLayout.root.setOnClickListener {
            RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.ROOM_ANNOUNCEMENT)
            RoomNoticeEditFragment().show(childFragmentManager)
        }
        binding.lockRoomItem.setOnClickListener {
            RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.ROOM_LOCK)
            // setPassword picks the branch. A locked room gets the change-or-unlock menu, and an
            // open one goes straight to setting a password with isChange false.
            if (attrViewModel.getRoomInfo()?.setPassword == true) {
                showUnlockMenu()
            } else {
                showSetRoomPasswordDialog(false)
            }
        }
        binding.roomAdminItem.setOnClickListener {
            RoomAdminListFragment().show(childFragmentManager)
        }
        binding.themeItem.setOnClickListener {
            RoomThemePanelFragment().show(childFragmentManager)
        }
        binding.clearScreenItem.setOnClickListener {
            // Each tap builds a new handler for the clear result. The call is observed on the
            // view's lifecycle, so a result that arrives after the sheet's view is gone is not
            // delivered.
            val onResult = DismissOnSuccessHandler(this)
            chatMessageViewModel.clearRoomChat().observe(viewLifecycleOwner) { onResult(it) }
        }
        binding.musicEntrance.setOnClickListener {
            RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.ROOM_MUSIC)
            // Detached from its activity, the tap does nothing.
            val activity = activity ?: return@setOnClickListener
            (Router.instance.createInstanceByPath("/music/room") as BaseDialogFragment?)?.show(activity.supportFragmentManager)
            // The music dialog sits on the activity's fragment manager, so dismissing this sheet
            // does not take it down; on the child manager it would go with the sheet.
            dismiss()
        }
        binding.chatSwitchLayout.setOnClickListener {
            RoomSettingStatEvent.reportButtonClick(RoomSettingStatEvent.Btn.PUBLIC_SCREEN)
            RoomChatSwitchFragment().show(childFragmentManager)
        }
        binding.effectSwitchLayout.setOnClickListener {
            RoomEffectSwitchDialog().show(childFragmentManager)
        }
        binding.micModeSwitchLayout.setOnClickListener {
            clickMicModeDot.onMicModeClicked()
            RoomTypeSwitchFragment().show(childFragmentManager)
        }
        binding.onMicModeLayout.setOnClickListener {
            RoomOnMicModeSwitchFragment().show(childFragmentManager)
        }
        binding.micLayoutSwitchLayout.setOnClickListener {
            RoomMicLayoutSelectFragment().show(childFragmentManager)
        }
        binding.superMicSwitchLayout.setOnClickListener {
            // The list dialog needs the fetched VIP mic config, so the config is requested on
            // every tap before anything is shown.
            val onResult = ShowSuperMicSettingHandler(this)
            roomSeatViewModel.getVipMicConfig().observe(viewLifecycleOwner) { onResult(it) }
        }
        binding.roomClubTicketLayout.setOnClickListener {
            RoomMemberTicketSettingDialog().show(childFragmentManager)
        }
        binding.sensitiveWordLayout.setOnClickListener {
            clickSensitiveWordDot.onSensitiveWordClicked()
            Router.instance.build(requireActivity(), "/sensitiveWord").navigate()
        }
        binding.welcomeMsgLayout.setOnClickListener {
            clickWelcomeMsgDot.onWelcomeMsgClicked()
            // The dot is reported clicked even when there is no current room id. Without an id the
            // editor is not opened.
            val roomId = RoomModule.getRoomId() ?: return@setOnClickListener
            welcomeMsgResultCallback.launchWelcomeMsg(attrViewModel.getCachedWelcomeMsg(roomId))
        }
    }

    override fun loadData() {
        super.loadData()
        RoomSettingStatEvent.reportPageShow()
        // Fills the rows at once from what the view models and the seat controller already hold.
        // The observers registered in observeViewModel replace these values when they change.
        showRoomInfo(attrViewModel.getRoomInfo())
        showOnMicMode(attrViewModel.getOnMicMode())
        // micMode is the room type and currentMicMode the seat layout, the same pair
        // micModeLayoutLiveData carries as first and second.
        getRoomService().seatController.let { showMicMode(it.micMode, it.currentMicMode) }
        // Asks for the room's welcome message each time the sheet loads, with false as the second
        // argument. Without a room id nothing is asked.
        RoomModule.getRoomId()?.let { attrViewModel.getWelcomeMsg(it, false) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        attrViewModel.getCurrentRoom().observe(viewLifecycleOwner) { showRoomInfo(it) }
        attrViewModel.onMicModeLiveData.observe(viewLifecycleOwner) { showOnMicMode(it) }
        roomSeatViewModel.micModeLayoutLiveData.observe(viewLifecycleOwner) { showMicMode(it.first, it.second) }
    }

    private fun showRoomInfo(info: WPRoomInfo?) {
        // A null room leaves the rows as they were, so an empty cache at load time is filled by
        // the next getCurrentRoom update.
        info ?: return
        binding.roomCover.setImageUrl(info.roomCoverUrl)
        binding.roomNameLayout.content.text = info.roomName
        binding.roomNoticeLayout.content.text = info.roomNotice
        // A room with a password offers unlocking, one without offers locking.
        if (info.setPassword) {
            binding.ivLock.setImageResource(R.drawable.room_game_unlock_ic)
            binding.tvLock.setText(R.string.room_unlock)
        } else {
            binding.ivLock.setImageResource(R.drawable.room_lock_ic)
            binding.tvLock.setText(R.string.room_lock)
        }
    }

    private fun showOnMicMode(mode: RoomOnMicMode) {
        // Only RoomOnMicMode.Invite shows the invite wording; every other mode reads as open.
        binding.onMicModeDesc.setText(if (mode == RoomOnMicMode.Invite) R.string.room_microphone_invite_mode else R.string.room_microphone_open_mode)
    }

    /** The room type and seat layout rows show the current ones, worded as their sheets word them. */
    private fun showMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // A room type without a case here leaves the row's text empty.
        binding.micModeDesc.text = when (mode) {
            RoomMicMode.ROOM_MIC_NORMAL -> getString(R.string.room_type_chat)
            RoomMicMode.ROOM_MIC_VIDEO_ROOM -> getString(R.string.room_type_video)
            RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM -> getString(R.string.room_type_lucky_game)
            else -> ""
        }
        binding.micLayout.text = when (layout) {
            RoomMicMode.ROOM_MIC_8_LAYOUT -> getString(R.string.room_9_people)
            RoomMicMode.ROOM_MIC_12_LAYOUT -> getString(R.string.room_13_people)
            RoomMicMode.ROOM_MIC_15_LAYOUT -> getString(R.string.room_16_people)
            // Some layouts pass their seat count into a shared format string. ROOM_MIC_20_LAYOUT
            // fills room_multi_people with 21, and the heart layout fills its own string with 10.
            RoomMicMode.ROOM_MIC_20_LAYOUT -> getString(R.string.room_multi_people, 21)
            RoomMicMode.ROOM_MIC_HEART_LAYOUT -> getString(R.string.room_mic_layout_hearts, 10)
            RoomMicMode.ROOM_MIC_STAR_LAYOUT -> getString(R.string.room_mic_layout_star)
            RoomMicMode.ROOM_MIC_WEDDING_LAYOUT -> getString(R.string.room_wedding_mic_room)
            else -> ""
        }
    }

    private fun showSetRoomPasswordDialog(isChange: Boolean) {
        val act = activity ?: return
        // If the route gives no dialog, the method returns before dismissing, so the settings
        // sheet stays open.
        val dialog = FragmentRouter.getFragment("/room/set_room_password") as BaseDialogFragment? ?: return
        // isChange is false when locking an open room and true when the unlock menu's change
        // password action is picked.
        dialog.arguments = Bundle().apply { putBoolean("extra_is_change_password", isChange) }
        dialog.show(act.supportFragmentManager)
        // Dismissed only after the show, so the password dialog on the activity's manager outlives
        // this sheet.
        dismiss()
    }

    private fun showUnlockMenu() {
        CommonTextActionDialog.Builder()
            .addTextResAction(R.id.id_room_change_password, R.string.room_change_password)
            .addTextResAction(R.id.id_room_unlock, R.string.room_unlock)
            .setListener(object : CommonTextActionDialog.ActionListener {
                override fun onActionSelected(actionId: Int) {
                    when (actionId) {
                        R.id.id_room_change_password -> showSetRoomPasswordDialog(true)
                        // Unlocking only shows its result as a toast and leaves this sheet open.
                        R.id.id_room_unlock -> attrViewModel.unlockRoom().observe(viewLifecycleOwner) {
                            ToastHelper.showResult(it)
                        }
                    }
                }
            })
            .build().show(childFragmentManager, "UnlockMenuDialog")
    }

    /**
     * The picked cover (the compressed copy when there is one) is uploaded as the room cover.
     */
    fun onImageSelectResult(compressPath: String?, filePath: String?) {
        // Example: if compressPath is null or empty and filePath is set, filePath is uploaded. If
        // both are null or empty, the pick is ignored.
        val path = compressPath.takeUnless { it.isNullOrEmpty() } ?: filePath
        if (path.isNullOrEmpty()) return
        // Observed on the fragment's own lifecycle rather than the view's.
        attrViewModel.updateRoomCover(path).observe(this) {
            // Every upload reports its outcome. Success sends SUCCESS with an empty message; a
            // failure sends FAILED with the failure's statError, after the failure toast.
            var result = CommonEventValue.Result.SUCCESS
            var message = ""
            if (it is Result2.Failure) {
                ToastHelper.showFailure(it)
                result = CommonEventValue.Result.FAILED
                message = it.error.statError
            }
            RoomSettingStatEvent.reportActionResult(RoomSettingStatEvent.Action.EDIT_ROOM_COVER, result, message)
        }
    }

    /**
     * Lists the two super mic kinds (type 1 the VIP mic, type 2 the deluxe one), the active one
     * checked; switching one sends its status and type.
     */
    fun showSuperMicSettingDialog(config: GetVipMicConfigInfoRes) {
        // Each item's data is its super mic type as an Int, which the switch listener below casts
        // back. The checked state comes from the fetched config.
        val list = listOf<CommonBottomListItem<Any>>(
            CommonBottomListItem(getString(R.string.room_super_mic), config.isVipMicActive(), 1),
            CommonBottomListItem(getString(R.string.room_deluxe_super_mic), config.isSpecialActive(), 2),
        )
        CommonBottomListDialog.Builder<Any>()
            .setTitle(getString(R.string.room_super_mic))
            .setList(list)
            .setOnSwitchListener { checked, item, dialog ->
                val onResult = SuperMicSettingResult(checked, dialog, item, config)
                // Example: switching the deluxe row off calls updateVipMicConfig(0, 2), and
                // switching the VIP row on calls updateVipMicConfig(1, 1). A SuperMicSettingResult
                // built from the switch state, dialog, item and config receives the result.
                roomSeatViewModel.updateVipMicConfig(if (checked) 1 else 0, item.data as Int)
                    .observe(viewLifecycleOwner) { onResult(it) }
            }
            .build()
            .show(childFragmentManager)
    }
}
