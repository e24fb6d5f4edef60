package app.message.model

import com.google.gson.annotations.SerializedName

/**
 * One page of common messages, newest first.
 */
data class CommonMessageListRes(
    @SerializedName("list")
    val list: List<CommonMessageData> = emptyList(),
    @SerializedName("total")
    val total: Int = 0
)
