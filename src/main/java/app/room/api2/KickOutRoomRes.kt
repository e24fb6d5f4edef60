/*
 * Response returning the removed user's VIP level as an Int.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class KickOutRoomRes(
        @SerializedName("kickUserVipLevel")
        var kickUserVipLevel: Int
)
