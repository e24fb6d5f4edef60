/*
 * Treats two chat messages as the same when type, room, sender, timestamp and content sameness all
 * match.
 */
package app.chat.message

fun ChatMessage.isSameMessage(other: ChatMessage): Boolean {
    return if (this.type == other.type && this.roomId == other.roomId && this.sendUid == other.sendUid && this.ts == other.ts) {
        // A null content on this side matches anything, even a non-null other content.
        this.content?.isSameContent(other.content) ?: true
    } else {
        false
    }
}
