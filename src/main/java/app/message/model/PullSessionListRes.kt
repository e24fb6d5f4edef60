package app.message.model

import com.google.gson.annotations.SerializedName

/**
 * The current user's 1:1 sessions, each with its read offsets and latest message.
 */
data class PullSessionListRes(
    @SerializedName("sessionInfoList")
    val sessionInfoList: List<SessionInfo> = emptyList(),
    @SerializedName("seqId")
    val seqId: Long = 0
)
