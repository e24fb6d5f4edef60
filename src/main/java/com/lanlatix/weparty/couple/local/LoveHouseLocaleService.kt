/*
 * Keeps love-house state in the "love_house" preferences file: a proposal-animation flag that
 * defaults to true, and a comma-joined string of uids that got the send-gift tip.
 */
package com.lanlatix.weparty.couple.local

import android.content.Context
import android.util.Log
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object LoveHouseLocaleService : TypeDelegationPrefs(
    {
        AppUtil.getApp().getSharedPreferences(
            "love_house",
            Context.MODE_PRIVATE
        )
    },
    {
        ProfileModule.getCurrentUid().toString()
    }
) {
    val playProposalAniFlagDelegate: UserPrefKey<Boolean> =
        UserPrefKey("key_love_house_play_proposal_ani_flag", true)
    var playProposalAniFlag: Boolean by playProposalAniFlagDelegate

    // Comma-separated uids of users who already got the send-gift tip
    val sendGiftTipUsersDelegate: UserPrefKey<String> =
        UserPrefKey("key_love_house_send_gift_tip", "")
    var sendGiftTipUsers: String by sendGiftTipUsersDelegate

    fun containsGiftTipUser(uid: Long): Boolean {
        // Tokens must match exactly. With ",12,345", uid 12 matches but 34 does not; the leading
        // empty token never equals a uid.
        return sendGiftTipUsers.split(",").contains(uid.toString())
    }

    fun saveSendGiftTipUser(uid: Long) {
        Log.e("GIFTED_USER", "saveSendGiftTipUsers: $sendGiftTipUsers")
        // Always prepends a comma, so the first save of 12 on "" gives ",12".
        sendGiftTipUsers += ("," + uid)
        Log.e("GIFTED_USER", "saveSendGiftTipUsers: $sendGiftTipUsers")
    }
}
