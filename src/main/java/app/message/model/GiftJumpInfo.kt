package app.message.model

import com.google.gson.annotations.SerializedName

/**
 * Where a gift notice's check button leads: the JSON in the notice's clickAction.
 */
data class GiftJumpInfo(
    @SerializedName("url")
    val url: String? = null
)
