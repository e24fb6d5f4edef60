/*
 * Carries an image chat message, typed IMAGE. The URL and dimensions come from Gson, and isValid
 * requires a non-empty URL. isSameContent and equals both compare URL, width and height, so for
 * this type they agree.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

internal class ImageMessageContent(
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("imageWidth") val imageWidth: Int,
    @SerializedName("imageHeight") val imageHeight: Int
) : MessageContent(MessageType.IMAGE) {

    override fun isValid(): Boolean {
        return imageUrl.isNotEmpty()
    }

    override fun isSameContent(other: MessageContent?): Boolean {
        val content = other as? ImageMessageContent ?: return false
        if (type != content.type) return false
        return imageUrl == content.imageUrl && imageWidth == content.imageWidth && imageHeight == content.imageHeight
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageMessageContent) return false

        if (imageUrl != other.imageUrl) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + imageWidth
        result = 31 * result + imageHeight
        // The hash uses the same fields as equals, so equal images hash alike. For example, with
        // width 100 and height 50 the result is 961 times the URL hash plus 3150.
        return result
    }

    override fun toString(): String {
        return "ChatImageMsgContent(text:$imageUrl, imageWidth:$imageWidth, imageHeight:$imageHeight) ${super.toString()}"
    }
}
