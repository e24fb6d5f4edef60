package app.message.model

import com.google.gson.annotations.SerializedName

/**
 * Sets the status (1 = read) of these common messages of one type.
 */
data class BatchUpdateMessageStatusReq(
    @SerializedName("messageIds")
    val messageIds: List<Long>,
    @SerializedName("messageType")
    val messageType: Int,
    @SerializedName("status")
    val status: Int
)
