package app.message.model

import com.google.gson.annotations.SerializedName

/**
 * Mutes or unmutes a family group chat (MuteType and MuteOperationType values).
 */
data class GroupMuteReq(
    @SerializedName("groupId")
    val groupId: Long,
    @SerializedName("muteType")
    val muteType: Int,
    @SerializedName("operation")
    val operation: Int
)
