package app.message.model

import com.google.gson.annotations.SerializedName

/**
 * How many common messages of one type (CommonMessageType.type) are unread.
 */
data class UnreadCommonMessageInfo(
    @SerializedName("messageType")
    val type: Int,
    @SerializedName("count")
    val count: Int
)
