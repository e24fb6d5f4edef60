/*
 * Admin-privilege notice for a room; seqid defaults to the creation time in milliseconds.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class AdminPrivilegeNotify(
    @SerializedName("roomId")
    var roomId: Long = 0,
    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis()
)
