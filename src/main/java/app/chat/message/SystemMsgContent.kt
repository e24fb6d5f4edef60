/*
 * Holds a system notice text as span-capable chat content of type SYSTEM, filled by Gson from
 * "text". Sameness, equality and hash all depend on the text alone, and an empty text makes the
 * content invalid.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class SystemMsgContent(
    @SerializedName("text") val text: String
) : SpanMessageContent(MessageType.SYSTEM) {

    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is SystemMsgContent) {
            // Spans are not compared here, unlike in TextMsgContent.
            type == other.type
                    && text == other.text
        } else {
            false
        }
    }

    override fun isValid(): Boolean {
        return text.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMsgContent) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "SystemMsgContent(text='$text') ${super.toString()}"
    }
}
