/*
 * Builds a plain alert dialog with a title, a tip and two buttons. Confirm opens the room page
 * with an EnterRoomInfo that carries the club room id and the guard-treasure-dialog join source.
 * Cancel only closes the dialog.
 */
package com.lanlatix.weparty.brilelio

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom

/**
 * Shown when a guard partner invite was accepted (URI_ROOM_BOX_CONFIRM_INVITE): confirming enters
 * the club room whose box the two now guard (argument extra_club_room_id).
 */
class EnterClubRoomDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument reads as 0L, and confirm then only closes the dialog without
        // navigating.
        val clubRoomId = arguments?.getLong("extra_club_room_id") ?: 0L
        return AlertDialog.Builder(requireContext())
            .setTitle(ResourceUtil.getString(R.string.guard_treasure_invite_title))
            .setMessage(ResourceUtil.getString(R.string.guard_treasure_invite_tips))
            .setPositiveButton(ResourceUtil.getString(R.string.commonui_confirm)) { _, _ ->
                if (clubRoomId != 0L) {
                    Router.createRequest(requireContext(), "/room")
                        .putParcelable(
                            "extra_enter_room_info",
                            EnterRoomInfo(clubRoomId, JoinRoomFrom.GUARD_TREASURE_DIALOG.from)
                        )
                        .navigate()
                }
            }
            .setNegativeButton(ResourceUtil.getString(R.string.commonui_cancel), null)
            .create()
    }
}
