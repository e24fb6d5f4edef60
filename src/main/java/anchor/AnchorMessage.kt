package anchor

import com.google.gson.annotations.SerializedName

/**
 * A message the server holds for the anchor (config/getAnchorMessage): its id and type are what
 * config/replyAnchorMessage answers; content carries the type's own JSON (e.g. the reward of
 * "become super supporter").
 */
data class AnchorMessage(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("content")
    val content: String? = null,
)
