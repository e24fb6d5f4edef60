package app.message.model

import com.google.gson.annotations.SerializedName

/**
 * Who sent the gift of a gift notice, and what: the JSON in the notice's content.
 */
data class GiftSenderInfo(
    @SerializedName("userId")
    val userId: Long = 0L,
    @SerializedName("shortId")
    val shortId: Long = 0L,
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("goodNum")
    val goodNum: Int = 0,
    @SerializedName("goodIconUrl")
    val goodIconUrl: String? = null
)
