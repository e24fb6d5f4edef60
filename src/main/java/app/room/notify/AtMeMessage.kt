/*
 * Wraps a ChatMessage with a read flag and position, giving value equality, hashing and a debug
 * string over all three.
 */
package app.room.notify

import app.chat.message.ChatMessage

class AtMeMessage(val message: ChatMessage, var read: Boolean, var position: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AtMeMessage) return false

        if (message != other.message) return false
        if (read != other.read) return false
        return position == other.position
    }

    /**
     * read and position are mutable but hashed, so change them only while the object is outside
     * any hash-based collection.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + read.hashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "AtMeMessage(msg=$message, read=$read, position=$position)"
    }
}
