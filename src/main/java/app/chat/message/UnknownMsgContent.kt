/*
 * Represents content of type UNKNOWN, which is never valid and whose isSameContent returns true
 * for any other content, null included.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType

class UnknownMsgContent : MessageContent(MessageType.UNKNOWN) {

    override fun isSameContent(other: MessageContent?): Boolean {
        return true
    }

    override fun isValid(): Boolean {
        return false
    }

    override fun toString(): String {
        return "UnknownMsgContent() ${super.toString()}"
    }
}
