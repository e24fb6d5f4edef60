/*
 * Pairs a red packet level with its coin amount.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class RedPacketLevelInfo(
    // 红包等级
    @SerializedName("level")
    var level: Int,

    // 红包金币
    @SerializedName("coins")
    var coins: Long
)
