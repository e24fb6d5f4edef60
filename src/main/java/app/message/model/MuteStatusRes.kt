/*
 * Gson-mapped mute state: an all-muted flag, the muted user ids and a role code.
 */
package app.message.model

import com.google.gson.annotations.SerializedName

data class MuteStatusRes(
    @SerializedName("isAllMuted")
    val isAllMuted: Boolean,
    @SerializedName("muteUser")
    val muteUser: List<Long> = emptyList(),
    @SerializedName("role")
    val role: Int
)
