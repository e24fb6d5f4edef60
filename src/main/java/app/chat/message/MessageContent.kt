/*
 * Base of chat message payloads: each carries a MessageType and must report its validity and its
 * sameness with another payload. Gson handles it through ContentParser.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.ContentParser
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ContentParser::class)
abstract class MessageContent(
    @SerializedName("type") val type: MessageType
) {

    abstract fun isValid(): Boolean

    abstract fun isSameContent(other: MessageContent?): Boolean

    override fun toString(): String {
        return "Content(type=$type)"
    }
}
