/*
 * Describes a change in a room's up-mic request queue for one requesting user.
 */
package app.room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * Each field carries Must and a non-null type, user info included.
 */
data class UpMicRequestQueueChangedNotify(
    @SerializedName("roomId")
    @Must
    val roomId: Long,
    @SerializedName("requestUid")
    @Must
    val requestUid: Long,
    @SerializedName("requestType")
    @Must
    val requestType: Int,
    @SerializedName("userInfo")
    @Must
    val userInfo: UserInfo
)
