/*
 * Handles a couple release by dropping the user's intimacy entry, posting a BreakUp notice and
 * then calling showNextCoupleNotice.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.couple.data.CoupleNotify
import com.lanlatix.weparty.couple.data.CoupleNotifyType
import com.lanlatix.weparty.module.couple.data.CoupleReleasedNotify
import com.lanlatix.weparty.couple.data.CoupleType

fun CoupleManager.handleCoupleReleasedNotify(notify: CoupleReleasedNotify) {
    // An unknown type id returns here, before any state is changed.
    val type = CoupleType.fromType(notify.typeId) ?: return
    val uid = notify.userInfo.uid
    removeIntimacy(uid, notify.typeId)

    postCoupleNotify(CoupleNotify(CoupleNotifyType.BreakUp, type, notify.userInfo))
    showNextCoupleNotice()
}
