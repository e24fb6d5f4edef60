/*
 * Bundles a notification's kind with its couple type and the user it concerns.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo

data class CoupleNotify(
    val notifyType: CoupleNotifyType,
    val coupleType: CoupleType,
    val coupleUserInfo: CoupleUserInfo
)
