/*
 * Acts on an on-mic invite notification. If the given activity is the room screen, it asks the
 * seat controller to take the invited seat at once. Otherwise it routes to the room screen,
 * passing the room info and the invited seat index.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import app.room.notify.JaldeVikInviteNotify

internal class InviteUpMicRightNowAction(
    private val activity: AppCompatActivity,
    private val controller: WPSeatController,
    private val notify: JaldeVikInviteNotify
) : () -> Unit {

    override fun invoke() {
        // The check uses the runtime type of the activity given at construction.
        if (activity is RoomActivity) {
            controller.inviteUpMicRightNow(notify.getJaldeVik())
        } else {
            // The join source marks this entry as coming from the invite dialog.
            Router.instance.createRequest(activity, "/room")
                .withExtra("extra_enter_room_info", EnterRoomInfo(notify.roomId, JoinRoomFrom.INVITE_ON_MIC_DIALOG.from))
                .withInt("extra_invite_on_mic_index",notify.getJaldeVik())
                .navigate()
        }
    }
}
