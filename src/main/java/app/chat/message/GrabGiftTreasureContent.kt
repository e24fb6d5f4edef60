/*
 * Describes a chat message reporting that someone grabbed from a gift treasure packet, typed
 * GRAB_GIFT_TREASURE. It holds the grab record plus the sender's and grabber's room info. Through
 * OwnPacketCheckable it also tells whether the packet belongs to the account whose uid
 * AccountModule.getUid returns. Sameness is judged by packet id and grabber uid, while equals
 * compares all three fields.
 */
package app.chat.message

import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.gift.data.PackageGrabRecord
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.SerializedName

internal class GrabGiftTreasureContent(
    @SerializedName("grabRecord") val grabRecord: PackageGrabRecord,
    @SerializedName("senderUserInfo") val senderUserInfo: RoomUserInfo?,
    @SerializedName("graberUserInfo") val graberUserInfo: RoomUserInfo?,
) : MessageContent(MessageType.GRAB_GIFT_TREASURE), OwnPacketCheckable {

    // True when the current user sent the packet and someone else grabbed it
    override fun isOwnPacket(): Boolean {
        val curUid = AccountModule.getUid()
        val packetUid = senderUserInfo?.userInfo?.uid
        val grabUid = grabRecord.grabUid
        return packetUid == curUid && grabUid != curUid
    }

    override fun isValid(): Boolean {
        return grabRecord.grabUid != 0L
    }

    override fun isSameContent(other: MessageContent?): Boolean {
        val content = other as? GrabGiftTreasureContent ?: return false
        if (type != content.type) return false
        // Two grabs of one packet by different users are different content. The same user on the
        // same packet counts as the same content, even if the sender or grabber info differs.
        return grabRecord.packetId == content.grabRecord.packetId && grabRecord.grabUid == content.grabRecord.grabUid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrabGiftTreasureContent) return false
        return grabRecord == other.grabRecord && senderUserInfo == other.senderUserInfo && graberUserInfo == other.graberUserInfo
    }

    override fun hashCode(): Int {
        var result = grabRecord.hashCode()
        result = 31 * result + (senderUserInfo?.hashCode() ?: 0)
        result = 31 * result + (graberUserInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GrabGiftTreasureMsgContent(record='$grabRecord') ${super.toString()}"
    }
}
