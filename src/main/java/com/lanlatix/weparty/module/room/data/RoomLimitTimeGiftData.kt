package com.lanlatix.weparty.module.room.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A time-limited gift of a room (the room config's limit-time gift list, the rocket and wedding
 * red packet upgrade pushes): which gift, its picture, until when it can be sent (epoch
 * milliseconds) and the experience multiple it adds.
 */
@Parcelize
data class RoomLimitTimeGiftData(
    @SerializedName("giftId")
    val giftId: Long = 0L,
    @SerializedName("previewUrl")
    val previewUrl: String? = null,
    @SerializedName("expireTime")
    val expireTime: Long = 0L,
    @SerializedName("expAddMultiple")
    val expAddMultiple: Long = 0L,
    /**
     * Set by the app to the room the config was pulled for.
     */
    var roomId: Long = 0L,
) : Parcelable {

    fun isExpired(): Boolean = expireTime <= System.currentTimeMillis()
}
