package app.login.model

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 被踢提示
 */
data class UserKickOutNotify(
    @SerializedName("roomId")
    var roomId: Long = 0L,
    @Must
    @SerializedName("kickUid")
    var kickUid: Long = 0L,
    @Must
    @SerializedName("kickReason")
    var kickReason: Long = 0L
)
