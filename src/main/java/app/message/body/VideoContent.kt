/*
 * Describes a video message by its cover URL, video URL, width and height, all non-null and each
 * marked @Must.
 */
package app.message.body

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class VideoContent(
    @Must
    @SerializedName("coverUrl")
    val coverUrl: String,

    @Must
    @SerializedName("videoUrl")
    val videoUrl: String,

    @Must
    @SerializedName("width")
    val width: Int,

    @Must
    @SerializedName("height")
    val height: Int
)
