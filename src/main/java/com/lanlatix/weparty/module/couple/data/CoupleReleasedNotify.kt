package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo

/**
 * An intimacy relation of the user was dissolved (push INTIMACY_DISSOLVE_NOTIFY): the relation
 * type (CoupleType's value) and the other user.
 */
@Keep
data class CoupleReleasedNotify(
    @SerializedName("type")
    val typeId: Int,
    @SerializedName("userInfo")
    val userInfo: CoupleUserInfo
) {
    val coupleType: CoupleType get() = CoupleType.findByType(typeId) ?: CoupleType.Couple
}
