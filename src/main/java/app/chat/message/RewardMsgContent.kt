/*
 * Holds REWARD content made of one text field, reachable only through a protected no-arg
 * constructor. Each check here reads text: validity, same-content matching, equality, hashing and
 * toString.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * text is never set in code, only by deserialization. Reading it before then throws
 * UninitializedPropertyAccessException.
 */
class RewardMsgContent protected constructor() : MessageContent(MessageType.REWARD) {
    @SerializedName("text") private lateinit var text: String
    override fun isSameContent(o: MessageContent?): Boolean {
        if (o !is RewardMsgContent) return false
        // Both objects pass through the REWARD constructor, so the match comes down to equal text.
        return type == o.type && text == o.text
    }

    override fun isValid(): Boolean {
        // An empty string is invalid; any other text passes.
        return text.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardMsgContent) return false

        return text == other.text
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "RewardMsgContent(text='$text') ${super.toString()}"
    }
}
