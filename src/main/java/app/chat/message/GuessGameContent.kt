/*
 * Wraps the text of a guess-game chat message, typed GUESS_MESSAGE. The text has no constructor
 * argument or setter, so it is set only by Gson through reflection.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

internal class GuessGameContent : MessageContent(MessageType.GUESS_MESSAGE) {

    @SerializedName("text")
    private lateinit var text: String

    override fun isValid(): Boolean {
        // An empty string makes the message invalid.
        return text.isNotEmpty()
    }

    override fun isSameContent(other: MessageContent?): Boolean {
        TODO("Not yet implemented")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuessGameContent) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "GuessGameMsgContent(text='${text}') ${super.toString()}"
    }
}
