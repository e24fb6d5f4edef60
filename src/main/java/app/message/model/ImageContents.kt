package app.message.model

import com.google.gson.annotations.SerializedName

/**
 * The customer service account users chat with, and whether someone is answering now.
 */
data class ImageContents(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("online")
    val online: Boolean = false
)
