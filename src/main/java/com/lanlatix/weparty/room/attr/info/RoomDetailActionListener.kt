/*
 * Routes a choice from a text action dialog to the detail fragment; unknown ids are ignored.
 */
package com.lanlatix.weparty.room.attr.info

import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.room.R

class RoomDetailActionListener(
    private val fragment: RoomDetailInfoFragment
) : CommonTextActionDialog.ActionListener {
    override fun onActionSelected(resId: Int) {
        when (resId) {
            R.id.id_unjoin -> {
                fragment.quitRoomClub()
            }
            R.id.id_unjoin_and_unfollow -> {
                // Unfollow runs only for a non-null current uid; otherwise this choice does
                // nothing.
                fragment.memberViewModel.getCurrentUid()?.let { uid ->
                    fragment.unfollowUser(uid)
                }
            }
        }
    }
}
