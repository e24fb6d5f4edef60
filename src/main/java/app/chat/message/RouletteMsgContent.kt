/*
 * Carries ROULETTE content: a text with an optional name and coin count, which default to empty
 * and 0. isSameContent and equals compare the same three fields, so for this class they agree.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * 跑马灯
 */
class RouletteMsgContent(
    @SerializedName("text") val text: String,
    @SerializedName("name") val name: String = "",
    @SerializedName("coins") val coins: Long = 0L,
): MessageContent(MessageType.ROULETTE) {

    override fun isSameContent(o: MessageContent?): Boolean {
        if (o !is RouletteMsgContent) return false
        return type == o.type && text == o.text && name == o.name && coins == o.coins
    }

    override fun isValid(): Boolean {
        // Only text is checked, so a message with an empty name and 0 coins is still valid.
        return text.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouletteMsgContent) return false

        if (text != other.text) return false
        if (name != other.name) return false
        if (coins != other.coins) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds text, name and coins with factor 31, the same fields equals uses, so equal objects
        // give equal hashes.
        var result = text.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + coins.hashCode()
        return result
    }

    override fun toString(): String {
        return "RouletteMsgContent(text:$text, name:$name, coins:$coins) ${super.toString()}"
    }
}
