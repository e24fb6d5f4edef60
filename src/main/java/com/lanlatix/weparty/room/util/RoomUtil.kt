/*
 * Helpers for the room screen: ordering occupied mic seats, mapping a seat operation to a
 * localized label and testing the screen's aspect ratio; none keeps state, and the seat ordering
 * reads the current uid on each call.
 */
package com.lanlatix.weparty.room.util

import app.util.LongUtil
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.profile.ProfileModule

// Occupied seats, own seat first, then owner, super mic and the rest by index.
fun getMicOnMembersOrderByIndex(micSeatsInfo: Map<Int, JaldeVikInfo>): List<JaldeVikInfo> {
    val selfUid = ProfileModule.getCurrentUid()
    return micSeatsInfo.asSequence().filter {
        !it.value.isSeatEmpty
    }.sortedWith(compareBy { entry ->
        if (LongUtil.isPositive(selfUid)) {
            // The user's own seat ranks 0 even if it is also the owner or super mic seat; when the
            // uid fails isPositive, no seat gets rank 0.
            if (entry.value.micUid == selfUid) return@compareBy 0
        }
        when {
            entry.key == MicIndex.SUPER_MIC.index -> 2
            // The owner ranks 1, right after the user's own seat.
            entry.key == MicIndex.OWNER.index -> 1
            else -> entry.key + 3
        }
    }).map { it.value }.toList()
}

/**
 * MIC_ON and MIC_OFF get no label and return null; the when has no else branch, so every
 * MicOperate value needs a case here.
 */
fun getMicOperateLabel(op: MicOperate): String? {
    return when (op) {
        MicOperate.MIC_ON -> null
        MicOperate.MIC_OFF -> null
        MicOperate.MIC_LOCK -> ResourceUtil.getString(R.string.common_lock)
        MicOperate.MIC_UN_LOCK -> ResourceUtil.getString(R.string.common_un_lock)
        MicOperate.MIC_MUTE -> ResourceUtil.getString(R.string.common_mute)
        MicOperate.MIC_UN_MUTE -> ResourceUtil.getString(R.string.common_un_mute)
        MicOperate.MIC_INVITE_OLD -> ResourceUtil.getString(R.string.common_invite)
        MicOperate.MIC_LISTEN -> ResourceUtil.getString(R.string.common_listen)
        MicOperate.MIC_INVITE -> ResourceUtil.getString(R.string.common_invite)
        MicOperate.MIC_ACCEPT_INVITE -> ResourceUtil.getString(R.string.common_accept)
        MicOperate.MIC_REJECT_INVITE -> ResourceUtil.getString(R.string.common_reject)
    }
}

fun isNarrowScreen(): Boolean {
    // Double division keeps the fraction: 1080 by 1920 gives 0.5625, so true; 2400 by 1080 gives
    // about 2.22, so false.
    return DensityUtil.getScreenWidth().toDouble() / DensityUtil.getScreenHeight() < 1.78
}
