/*
 * Receives invite-row taps as a uid; requestUserInfo does nothing and never calls its callback
 * unless overridden.
 */
package com.lanlatix.weparty.room.jaldevik.invite

import com.lanlatix.weparty.module.profile.data.UserInfo

interface InviteClickListener {
    fun onInviteClick(uid: Long)

    fun requestUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // Does nothing by default
    }
}
