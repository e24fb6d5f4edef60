/*
 * Gson-mapped image message body; url, width and height are all marked @Must.
 */
package app.message.body

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ImageContent(
    @SerializedName("url")
    @Must
    val url: String,
    @SerializedName("width")
    @Must
    val width: Int,
    @SerializedName("height")
    @Must
    val height: Int
)
