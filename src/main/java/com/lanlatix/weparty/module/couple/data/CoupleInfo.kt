package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One cp pair of a user (user/getIntimacyInfoListByUid): the two uids and the pair's ring level.
 */
@Keep
data class CoupleInfo(
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("otherUid")
    val otherUid: Long = 0,
    @SerializedName("level")
    val cpLevel: Int = 0
) {
    /**
     * The other user of the pair, seen from uid.
     */
    fun getPartnerUid(uid: Long): Long = if (uid == this.uid) otherUid else this.uid
}
