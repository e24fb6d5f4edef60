package com.lanlatix.weparty.module.couple.data

import com.lanlatix.weparty.couple.data.CoupleUserInfo

/**
 * A user's confirmed cp (null when none) and intimate friends, with the number of friend slots
 * the user has unlocked.
 */
data class IntimacyRecord(
    var coupleUserInfo: CoupleUserInfo?,
    val friends: List<CoupleUserInfo>,
    val friendPositionNum: Int
)
