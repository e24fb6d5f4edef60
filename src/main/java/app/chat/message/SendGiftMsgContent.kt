/*
 * Describes a gift sent in a room, with sender, receiver, icon and count, as chat content of type
 * SEND_GIFT. isSameContent and equals compare the same five fields, so sameness here is equality
 * plus the type check. Validity only asks for a positive roomId.
 */
package app.chat.message

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType

class SendGiftMsgContent(
    val roomId: Long,
    val fromUser: UserInfo,
    val toUser: UserInfo,
    val giftIconUrl: String,
    val giftCount: Int
) : MessageContent(MessageType.SEND_GIFT) {

    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is SendGiftMsgContent) {
            type == other.type
                    && roomId == other.roomId
                    && fromUser == other.fromUser
                    && toUser == other.toUser
                    && giftIconUrl == other.giftIconUrl
                    && giftCount == other.giftCount
        } else {
            false
        }
    }

    override fun isValid(): Boolean {
        // A roomId of 0 or below, for example 0, makes the content invalid.
        return roomId > 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGiftMsgContent) return false

        if (roomId != other.roomId) return false
        if (fromUser != other.fromUser) return false
        if (toUser != other.toUser) return false
        if (giftIconUrl != other.giftIconUrl) return false
        if (giftCount != other.giftCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + fromUser.hashCode()
        result = 31 * result + toUser.hashCode()
        result = 31 * result + giftIconUrl.hashCode()
        // giftCount is already an Int, so it is added directly without calling hashCode.
        result = 31 * result + giftCount
        return result
    }

    override fun toString(): String {
        // Logs only the user uids rather than whole UserInfo objects, and leaves out the icon and
        // the count.
        return "SendGiftMsgContent(roomId:$roomId, fromUser:${fromUser.uid}, toUser:${toUser.uid})"
    }
}
