package app.message.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for the 1:1 sessions; carries what this device already holds of each.
 */
data class PullSessionListReq(
    @SerializedName("localSessionInfoList")
    val localSessionInfoList: List<LocalSessionInfo>,
    @SerializedName("seqId")
    val seqId: Long = 0
)
