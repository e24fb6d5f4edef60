/*
 * Holds user chat text as span-capable content of type TEXT, plus optional say-hi gift entries.
 * isOwnPacket scans the at-user spans for the current user's uid. Sameness compares text and span
 * count, while equals and hashCode use only the text, so two equal objects can still differ in
 * sameness.
 */
package app.chat.message

import app.span.AtUserDataBindingSpan as AtUserSpan
import com.lanlatix.weparty.commonui.text.span.DataBindingSpanType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class TextMsgContent(
    @SerializedName("text") val text: String
) : SpanMessageContent(MessageType.TEXT), OwnPacketCheckable {

    // True when the text @-mentions the current user.
    override fun isOwnPacket(): Boolean {
        // AT_USER spans that are not AtUserSpan instances are skipped, and having no spans gives
        // false.
        return findSpansByType(DataBindingSpanType.AT_USER).any { span ->
            span is AtUserSpan && span.uid == ProfileModule.getCurrentUid()
        }
    }

    @SerializedName("sayHiGifts")
    var sayHiGifts: List<SayHiMessageData>? = null

    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is TextMsgContent) {
            type == other.type
                    && text == other.text
                    && (spans?.size ?: 0) == (other.spans?.size ?: 0)
        } else {
            false
        }
    }

    override fun isValid(): Boolean {
        return text.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMsgContent) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "TextMsgContent(text='$text', span.size:${spans?.size}) ${super.toString()}"
    }
}
