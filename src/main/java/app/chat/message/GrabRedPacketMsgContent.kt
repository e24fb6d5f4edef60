/*
 * Chat message for the result of a red packet grab, carrying the sender and grabber uids plus an
 * optional room user profile for each.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

// 抢红包结果通知
data class GrabRedPacketMsgContent(
    @SerializedName("senderUid")
    val senderUid: Long,
    @SerializedName("grabUid")
    val grabUid: Long,
    @GsonNullable
    @SerializedName("graberUserInfo")
    val grabberInfo: RoomUserInfo?,
    @GsonNullable
    @SerializedName("senderUserInfo")
    val senderInfo: RoomUserInfo?
) : MessageContent(MessageType.GRAB_RED_PACKET_RESULT) {

    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is GrabRedPacketMsgContent) {
            // Only the type and the two uids decide sameness; a changed profile object still
            // counts as the same content.
            return type == other.type && senderUid == other.senderUid && grabUid == other.grabUid
        } else false
    }

    override fun isValid(): Boolean {
        // A zero uid on either side makes the message invalid, while negative values still pass
        // this check.
        return senderUid != 0L && grabUid != 0L
    }

    override fun toString(): String {
        return "GrabRedPacketMsgContent(senderUid='$senderUid', grabUid:'$grabUid') ${super.toString()}"
    }

}
