/*
 * Turns a couple invite into an Invite notice for the manager, then calls showNextCoupleNotice.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.couple.data.CoupleNotify
import com.lanlatix.weparty.couple.data.CoupleNotifyType
import com.lanlatix.weparty.module.couple.data.CoupleInviteNotify
import com.lanlatix.weparty.couple.data.CoupleType

fun CoupleManager.runCoupleInviteNotify(notify: CoupleInviteNotify) {
    // An unrecognized type id returns early and posts nothing.
    val type = CoupleType.fromType(notify.typeId) ?: return
    postCoupleNotify(CoupleNotify(CoupleNotifyType.Invite, type, notify.userInfo))
    showNextCoupleNotice()
}
