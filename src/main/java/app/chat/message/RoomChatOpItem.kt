/*
 * Pairs a chat operation with its selected flag as a value, so two items are equal only when both
 * the operation and the selection match.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.ChatOperate

class RoomChatOpItem(
    val operate: ChatOperate,
    val selected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomChatOpItem) return false

        if (operate != other.operate) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = operate.hashCode()
        // Folding both fields with the factor 31 keeps the hash consistent with equals.
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomChatOpItem(op=$operate, selected=$selected)"
    }
}
