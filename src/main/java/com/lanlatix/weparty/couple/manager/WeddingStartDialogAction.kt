/*
 * Shows a wedding-start dialog with two couple members on the foreground activity. On confirm, it
 * opens the room named by the notification, joining it as LOVE_HOUSE. Nothing is shown when the
 * current activity is not a FragmentActivity or when cpList is null.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CPUserInfo
import com.lanlatix.weparty.module.couple.data.ChoiceModel
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom

internal class WeddingStartDialogAction(
    private val cpList: List<UserInfo>?,
    private val notify: ChoiceModel
) {

    operator fun invoke() {
        val activity = AppUtil.currentActivity()
        if (activity !is FragmentActivity) return

        // The list must hold at least two entries, because indexes 0 and 1 are read directly; any
        // further entries are ignored. Null names and urls become empty strings.
        cpList?.let {
            val cp1UserInfo = CPUserInfo(
                name = it[0].name.orEmpty(), id = it[0].uid, avatarUrl = it[0].url.orEmpty()
            )

            val cp2UserInfo = CPUserInfo(
                name = it[1].name.orEmpty(), id = it[1].uid, avatarUrl = it[1].url.orEmpty()
            )
            val params = arrayListOf(cp1UserInfo, cp2UserInfo)
            CpCommonDialog.Builder().setUsers(params)
                .setTitle(ResourceUtil.getString(R.string.couple_wedding_begin))
                .setText(
                    ResourceUtil.getString(
                        R.string.couple_wedding_to_see
                    )
                )
                .setConfirmText(ResourceUtil.getString(R.string.couple_go_to_see))
                .setOnPositive {
                    // The room id comes from notify, and the join source is recorded as
                    // LOVE_HOUSE.
                    Router.newRequest(activity, "/room")
                        .withExtra(
                            "extra_enter_room_info",
                            EnterRoomInfo(notify.roomId, JoinRoomFrom.LOVE_HOUSE.from)
                        )
                        .navigate()
                }
                .show(activity.supportFragmentManager)
        }

    }
}
