/*
 * Notify message for a world broadcast from a room; user info is nullable, so the non-null sendUid
 * is what identifies the sender.
 */
package app.room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class WorldBroadcastNotify(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("sendUid")
    val sendUid: Long,
    @SerializedName("userInfo")
    @GsonNullable
    val userInfo: UserInfo?,
    @SerializedName("ts")
    val ts: Long,
    @SerializedName("content")
    val content: String
) : NotifyMessage
