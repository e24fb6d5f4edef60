/*
 * Maps a room coin spending limit and a showText flag from JSON.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class RoomUsedCoin(
    @SerializedName("roomSpendCoinLimit")
    private val roomSpendCoinLimit: Long,
    @SerializedName("showText")
    private val showText: Boolean
)
