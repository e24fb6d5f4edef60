package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo

/**
 * Someone invites the user into an intimacy relation (push INTIMACY_INVITE_NOTIFY): the relation
 * type (CoupleType's value) and the inviter, with the invitation's intimacy id.
 */
@Keep
data class CoupleInviteNotify(
    @SerializedName("type")
    val typeId: Int,
    @SerializedName("userInfo")
    val userInfo: CoupleUserInfo
) {
    val coupleType: CoupleType get() = CoupleType.findByType(typeId) ?: CoupleType.Couple
}
