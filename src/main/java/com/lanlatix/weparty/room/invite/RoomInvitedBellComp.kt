/*
 * Drives the room invite bell countdown for the room owner and confirms the join for other users
 * who entered through a bell invite. onCreate and onNewIntent both read the
 * "extra_invited_bell_enter_room" flag from the intent and pass it to initiate. initiate first
 * releases the countdown layout. For an owner, it observes the bell data to start a countdown,
 * makes a tap on the layout open the guide dialog and requests the data. For anyone else, it calls
 * consumeEnterRoomFlag, which checks the join source, the flag and the owner seat before clearing
 * the flag and sending a confirmation.
 */
package com.lanlatix.weparty.room.invite

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout
import com.lanlatix.weparty.room.invite.viewmodel.RoomInvitedBellViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.notify.RoomInviteBellData
import java.util.concurrent.TimeUnit

class RoomInvitedBellComp(lifecycleOwner: LifecycleOwner, private val layoutInviteBell: RoomInvitedBellTimeLayout) : BaseRoomComp(lifecycleOwner) {

    private val inviteBellViewModel by activityViewModels<RoomInvitedBellViewModel>()

    private val memberViewModel by activityViewModels<RoomMemberViewModel>()

    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initiate(intent?.getBooleanExtra("extra_invited_bell_enter_room", false))
    }

    private fun initiate(invitedEntryFromRank: Boolean?) {
        // Releases the layout on every call, because onNewIntent runs this setup again.
        layoutInviteBell.release()
        if (!memberViewModel.isCurrentUserOwner()) {
            // 非房主入场后重置状态
            consumeEnterRoomFlag(invitedEntryFromRank)
            return
        }
        inviteBellViewModel.inviteBellData.observePending(viewLifecycleOwner) { inviteBellData ->
            if (inviteBellData != null && inviteBellData.hasRemainingTime() && memberViewModel.isCurrentUserOwner()) {
                // refreshTime is in seconds and only positive values start a countdown; for
                // example, 30 becomes 30000 ms. Ownership is checked again at the moment the data
                // arrives.
                layoutInviteBell.startCountdown(TimeUnit.SECONDS.toMillis(inviteBellData.refreshTime))
            }
        }

        layoutInviteBell.setOnClickListener {
            // Opens the guide dialog with no arguments.
            val dialog = RoomInviteBellGuideDialogFragment::class.java.newInstance() as BaseDialogFragment
            dialog.arguments = null
            dialog.show(fragmentManager)
        }

        // The load is requested only after the observer and the click listener are in place.
        inviteBellViewModel.loadInviteBellData()
    }

    /**
     * Returns early unless the join source is the bell invite, the flag is exactly true (null
     * counts as not set) and the owner seat is occupied. When all three pass, it overwrites the
     * flag with false in the host activity's intent before sending the confirmation, so the same
     * intent does not confirm twice.
     */
    private fun consumeEnterRoomFlag(invitedEntryFromRank: Boolean?) {
        val from = roomService.joinController.joinFrom
        if (JoinRoomFrom.ROOM_BELL_INVITE.from != from) {
            // 非房间邀请铃铛入场
            return
        }
        if (invitedEntryFromRank != true) {
            // 入场参数不满足，不处理
            return
        }
        // 房主麦位为空，不处理
        if (roomSeatViewModel.getJaldeVikInfo(MicIndex.OWNER).isSeatEmpty) {
            return
        }
        // 消费该入场标记，执行后清除该标记
        hostActivity?.intent?.putExtra("extra_invited_bell_enter_room", false)
        // 发送入场确认信息
        inviteBellViewModel.sendConfirmJoinRoom()
    }

    override fun onCreate() {
        super.onCreate()
        val invitedEntry = hostActivity?.intent?.getBooleanExtra("extra_invited_bell_enter_room", false)
        initiate(invitedEntry)
    }

    /**
     * A refreshTime of zero or below means no countdown is started.
     */
    private fun RoomInviteBellData.hasRemainingTime(): Boolean = refreshTime > 0
}
