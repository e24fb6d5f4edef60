package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.SerializedName

/**
 * The INTIMACY_ONMIC_NOTIFY push: two users of a couple or friend relation (type, a CoupleType
 * value) are on the mics of one room; level is the couple's ring level.
 */
data class CpRoomNotify(
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("otherUid")
    val otherUid: Long = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("level")
    val level: Int = 0
)
