package app.message.model

import com.google.gson.annotations.SerializedName

/**
 * What this device holds of a session: its read offsets and the newest message it has.
 */
data class LocalSessionInfo(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("sessionReadOffsetMessageId")
    val readOffsetMsgId: Long,
    @SerializedName("official1V1ReadOffsetMessageId")
    val official1V1ReadOffsetMsgId: Long,
    @SerializedName("latestMsgId")
    val latestMsgId: Long,
    @SerializedName("latestOfficial1V1MsgId")
    val latestOfficial1V1MsgId: Long
)
