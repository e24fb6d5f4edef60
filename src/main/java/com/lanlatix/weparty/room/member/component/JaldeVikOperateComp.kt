/*
 * Drives the operation menu for one member on one mic seat in a room: mute or unmute, send to
 * listen or invite, lock or unlock, kick out of the room, and remove from a game match. On
 * creation it binds the seat's current info, wires click listeners that send seat operations
 * through the shared seat view model, and then binds again each time the seats LiveData emits.
 * bindSeatInfo decides which buttons show in layers: seat state first, then the game-prepare
 * source, then hiding while gaming, and finally admin permission flags, which only ever hide more
 * and are skipped when the current user is the owner. Operations on a PK seat mostly go through a
 * confirmation dialog first.
 */
package com.lanlatix.weparty.room.member.component

import activity.setGone
import activity.setVisible
import androidx.lifecycle.LifecycleOwner
import app.common.data.Result2 as DataResource
import app.room.binding.GameOpMenuBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.data.JaldeVikStatus
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.constant.RoomCantKickAntiKickError
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.pk.PKSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import viewmodel.ToastHelper

/**
 * Each instance is tied to one member uid and one mic index for its whole life, and source changes
 * which controls are offered.
 */
class JaldeVikOperateComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: GameOpMenuBinding,
    private val memberUid: Long,
    private val micIndex: MicIndex,
    private val source: MemberInfoDialogSource?
) : ViewComponent(lifecycleOwner) {
    /**
     * The seat and game view models come from activity scope, so seat state is shared with the
     * rest of the room screen, while the member view model comes from viewModels.
     */
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val roomGameViewModel by activityViewModels<RoomGameViewModel> { RoomViewModelFactory() }

    private fun initViews() {
        // Binds once up front so the labels and visibility are right before the seats LiveData
        // delivers its first value.
        bindSeatInfo(seatViewModel.findJaldeVikInfo(micIndex))
        binding.opMuteTv.setOnClickListener {
            // The mute, listen, lock and kick-out handlers all return without acting while
            // LevelModule.isLevelEnabled() is true; the remove-from-game handler has no such
            // check.
            if (LevelModule.isLevelEnabled()) return@setOnClickListener
            // Reads the seat again at click time instead of using the last bound value, so the
            // toggle follows the latest seat state.
            if (seatViewModel.findJaldeVikInfo(micIndex).isMute) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, micIndex, memberUid)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_MUTE, micIndex, memberUid)
            }
        }

        binding.opListenTv.setOnClickListener {
            if (LevelModule.isLevelEnabled()) return@setOnClickListener
            // If this member sits on the seat, the action sends them to listen; otherwise it
            // invites them.
            if (seatViewModel.findJaldeVikInfo(micIndex).micUid == memberUid) {
                // On a PK seat the user confirms first; the message is the leave tip when the
                // target is the current user and the kick tip for anyone else.
                if (PKSeatsTemplate.isPkSeatAvailable(micIndex)) {
                    val tips = if (memberUid == ProfileModule.getCurrentUid()) {
                        ResourceUtil.getString(R.string.room_pk_leave_mic_tip)
                    } else {
                        ResourceUtil.getString(R.string.room_pk_kick_mic_tip)
                    }
                    CommonDialog.Builder()
                        .setMessage(tips)
                        .setCancelable(true)
                        .setOnConfirm {
                            seatViewModel.seatOperate(MicOperate.MIC_LISTEN, micIndex, memberUid)
                        }
                        .setThemeColor(CommonThemeColor.PINK.value)
                        .setCancelable(true)
                        .show(fragmentManager)
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_LISTEN, micIndex, memberUid)
                }
            } else if (micIndex == MicIndex.MIC_OFF) {
                val currentMicIndex = seatViewModel.getCurrentMicIndex()
                if (currentMicIndex != null) {
                    seatViewModel.seatOperate(MicOperate.MIC_INVITE, currentMicIndex, memberUid)
                }
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_INVITE, micIndex, memberUid)
            }
        }

        binding.opLockTv.setOnClickListener {
            if (LevelModule.isLevelEnabled()) return@setOnClickListener
            if (seatViewModel.findJaldeVikInfo(micIndex).isLock) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_LOCK, micIndex, memberUid)
            } else {
                // Unlocking runs at once, but locking a PK seat first shows the kick tip and locks
                // only on confirm.
                if (PKSeatsTemplate.isPkSeatAvailable(micIndex)) {
                    CommonDialog.Builder()
                        .setMessage(ResourceUtil.getString(R.string.room_pk_kick_mic_tip))
                        .setOnConfirm {
                            seatViewModel.seatOperate(MicOperate.MIC_LOCK, micIndex, memberUid)
                        }
                        .setThemeColor(CommonThemeColor.PINK.value)
                        .setCancelable(true)
                        .show(fragmentManager)
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_LOCK, micIndex, memberUid)
                }
            }
        }

        binding.opKickOutTv.setOnClickListener {
            if (LevelModule.isLevelEnabled()) return@setOnClickListener
            val message: String
            val theme: Int
            // A PK seat gets the pink PK kick tip; any other seat gets the white room kick-out
            // tip, and both paths lead to doKickOutRoom on confirm.
            if (PKSeatsTemplate.isPkSeatAvailable(micIndex)) {
                message = ResourceUtil.getString(R.string.room_pk_kick_mic_tip)
                theme = CommonThemeColor.PINK.value
            } else {
                message = ResourceUtil.getString(R.string.room_kick_out_user_tip)
                theme = CommonThemeColor.WHITE.value
            }
            CommonDialog.Builder()
                .setMessage(message)
                .setOnConfirm { doKickOutRoom(memberUid) }
                .setNegativeListener {}
                .setCancelable(true)
                .setThemeColor(theme)
                .build()
                .show(fragmentManager, "KickOutDialog")
        }

        binding.opRemoveGameTv.setOnClickListener {
            // Does nothing when no current game exists; on success it closes the host fragment if
            // that is a BaseDialogFragment, and any other result shows a failure toast.
            getRoomService().roomGameController.currentGameInfo?.let { gameInfo ->
                seatViewModel
                    .kickRoomGameMatching(gameInfo.game, micIndex, memberUid)
                    .observe(viewLifecycleOwner) {
                        when (it) {
                            is DataResource.Success -> (fragment as? BaseDialogFragment)?.dismiss()
                            else -> ToastHelper.showFailure(it)
                        }
                    }
            }
        }
    }

    private fun observeViewModel() {
        seatViewModel.getMicSeatsInfoLiveData().observe(viewLifecycleOwner) {
            // Seats are looked up by micIndex.index, and an emission with no entry for that index
            // leaves the menu as it was.
            val seatInfo = it[micIndex.index] ?: return@observe
            bindSeatInfo(seatInfo)
        }
    }

    fun doKickOutRoom(uid: Long) {
        // Success needs no handling here; on failure an anti-kick error shows its own message in a
        // dialog that can't be cancelled, while other failures show a toast. Result types other
        // than Success and Failure are ignored.
        memberViewModel.kickOutRoom(uid).observe(viewLifecycleOwner) {
            when (it) {
                is DataResource.Success -> {}
                is DataResource.Failure -> {
                    val error = it.error
                    if (error is RoomCantKickAntiKickError) {
                        CommonDialog.Builder()
                            .setMessage(error.msg)
                            .setCancelable(false)
                            .build()
                            .show(fragmentManager)
                    } else {
                        ToastHelper.showFailure(it)
                    }
                }
            }
        }
    }

    fun bindSeatInfo(seatInfo: JaldeVikInfo) {
        // An invalid index or a locked seat hides both mute and lock before any other rule runs.
        if (seatInfo.isMicIndexInvalid || seatInfo.isLock) {
            binding.opMuteLayout.setGone()
            binding.opLockLayout.setGone()
        } else {
            binding.opMuteLayout.setVisible()
            binding.opLockLayout.setVisible()
            // The labels compare micStatus with the JaldeVikStatus values, while the click
            // handlers decide through isMute and isLock.
            binding.opMuteTv.text = ResourceUtil.getString(if (seatInfo.micStatus == JaldeVikStatus.MUTE.status) com.lanlatix.weparty.R.string.common_un_mute else com.lanlatix.weparty.R.string.common_mute)
            binding.opLockTv.text = ResourceUtil.getString(if (seatInfo.micStatus == JaldeVikStatus.LOCK.status) com.lanlatix.weparty.R.string.common_un_lock else com.lanlatix.weparty.R.string.common_lock)
        }

        // The label says listen when the member holds this seat and invite otherwise, matching the
        // branch in the listen click handler.
        binding.opListenTv.text = ResourceUtil.getString(if (seatInfo.micUid == memberUid) com.lanlatix.weparty.R.string.common_listen else com.lanlatix.weparty.R.string.common_invite)
        // When opened from game preparation, lock and listen are hidden, and remove-from-game
        // shows only for the owner or for an admin holding KICK_MIC_OFF.
        if (source == MemberInfoDialogSource.RoomGamePrepare) {
            binding.opLockLayout.setGone()
            binding.opListenLayout.setGone()
            if (memberViewModel.isCurrentUserOwner() || (memberViewModel.isCurrentUserAdmin() && RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.KICK_MIC_OFF))) {
                binding.opRemoveGameLayout.setVisible()
            } else {
                binding.opRemoveGameLayout.setGone()
            }
            // The room owner can never be kicked from this menu; for other targets the kick is
            // hidden when the current user is an admin without KICK_MIC_OFF.
            if (memberViewModel.isOwner(memberUid)) {
                binding.opKickOutTv.setGone()
            } else {
                if (memberViewModel.isCurrentUserAdmin() && !RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.KICK_MIC_OFF)) {
                    binding.opKickOutTv.setGone()
                } else {
                    binding.opKickOutTv.setVisible()
                }
            }
            // In game preparation an admin without FORBIDDEN_MIC also loses mute.
            if (memberViewModel.isCurrentUserAdmin() && !RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.FORBIDDEN_MIC)) {
                binding.opMuteLayout.setGone()
            }
        }

        // 对战游戏状态
        val gameInfo = roomGameViewModel.fetchCurrentGameInfo()
        // Applies when the member is in a running game or the menu was opened from RoomGaming;
        // only mute stays possible.
        if ((gameInfo != null && gameInfo.isGaming() && roomGameViewModel.isUserInGame(memberUid)) || source == MemberInfoDialogSource.RoomGaming) {
            binding.opLockLayout.setGone()
            binding.opListenLayout.setGone()
            binding.opKickOutTv.setGone()
            binding.opRemoveGameTv.setGone()
        }

        // 是否显示啥内容
        if (memberViewModel.isCurrentUserOwner()) {
            return
        }
        val adminPermissionSetting = RoomAdminPermissionSetting
        val hasForbidden = adminPermissionSetting.hasPermission(AdminPermissionSetting.FORBIDDEN_MIC)
        // An admin without FORBIDDEN_MIC loses both mute and lock.
        if (!hasForbidden && memberViewModel.isCurrentUserAdmin()) {
            binding.opMuteLayout.setGone()
            binding.opLockLayout.setGone()
        }

        val hasKickOut = adminPermissionSetting.hasPermission(AdminPermissionSetting.KICK_ROOM_OUT)
        // An admin without KICK_ROOM_OUT loses kicking from the room.
        if (!hasKickOut && memberViewModel.isCurrentUserAdmin()) {
            binding.opKickOutTv.setGone()
        }

        // Despite its name, this holds whether the member is on any mic, which decides below which
        // permission the listen button needs.
        val uidLocked = seatViewModel.isUidOnMic(memberUid)
        val kickoffMic = adminPermissionSetting.hasPermission(AdminPermissionSetting.KICK_MIC_OFF)
        val invite = adminPermissionSetting.hasPermission(AdminPermissionSetting.INVITE_MIC)
        // This check does not test for admin: any non-owner with neither KICK_MIC_OFF nor
        // INVITE_MIC loses listen and remove-from-game.
        if (!kickoffMic && !invite) {
            binding.opListenLayout.setGone()
            binding.opRemoveGameLayout.setGone()
        }

        // Example: an admin with INVITE_MIC but without KICK_MIC_OFF keeps invite for a member off
        // the mic, but for a member on the mic both listen and remove-from-game are hidden.
        if (memberViewModel.isCurrentUserAdmin()) {
            if (!uidLocked) {
                if (!invite) {
                    binding.opListenLayout.setGone()
                }
            } else {
                if (!kickoffMic) {
                    binding.opListenLayout.setGone()
                    binding.opRemoveGameLayout.setGone()
                }
            }
        }
    }

    /**
     * Lets the host read the uid this component was built for.
     */
    fun getMemberUid(): Long {
        return memberUid
    }

    /**
     * Lets the host read the mic index this component was built for.
     */
    fun getMicIndex(): MicIndex {
        return micIndex
    }

    /**
     * Listeners and the first bind run before observing starts, and both happen in onCreate so the
     * view lifecycle owner is available.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
    }
}
