/*
 * Records one gift sent in a room, from sender to receiver, with its time in milliseconds, and
 * works out the day that time falls on.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomGiftData(
    @SerializedName(value = "time")
    val time: Long,
    @SerializedName(value = "senderUid")
    val senderUid: Long,
    @SerializedName(value = "senderName")
    val senderName: String,
    @SerializedName(value = "receiverUid")
    val receiverUid: Long,
    @SerializedName(value = "receiverName")
    val receiverName: String,
    @SerializedName(value = "giftUrl")
    val giftUrl: String,
    @SerializedName(value = "giftCount")
    val giftCount: Int
) : Parcelable {

    /**
     * Declared outside the constructor, so it is skipped when parceling and is left out of equals,
     * hashCode and copy.
     */
    @IgnoredOnParcel
    private var day: Long? = null

    // Start of the day (UTC+8) in seconds, cached after first use
    fun getDay(): Long {
        val dayCache = day
        if (null != dayCache) {
            return dayCache
        }
        val second = time / 1000L
        // Subtracts the seconds already past midnight in UTC+8: for time 1700000000000, second is
        // 1700000000, adding 28800 and taking the remainder mod 86400 gives 22400, so the day is
        // 1699977600, which is midnight in UTC+8 written as UTC epoch seconds.
        val newDayCache = ((second + 8 * 3600) % DAY_SECONDS).let { second - it }
        this.day = newDayCache
        return newDayCache
    }

    companion object {
        private const val DAY_SECONDS = 86400
    }
}
