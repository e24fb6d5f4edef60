/*
 * Models one room chat message for Gson: sender uid, room id, optional sender info, a typed
 * MessageContent and a creation timestamp. The MessageFactory functions build a message from a
 * type and content, optionally adding a sender uid or user info. The msgId field feeds the
 * sequence exposed through SequencedItem.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.SerializedName
import live.recycler.SequencedItem

class ChatMessage(
    type: MessageType? = null,
) : SequencedItem {
    @SerializedName("sendUid") var sendUid: Long = 0
    @SerializedName("roomId") var roomId: Long = 0
    @SerializedName("textUserInfo") var textUserInfo: RoomUserInfo? = null
    @SerializedName("content") var content: MessageContent? = null
    @SerializedName("type") var type: MessageType? = type
        private set
    /**
     * Stamped with wall-clock millis when the object is built; the private setter keeps callers
     * from changing it, so only deserialization can replace it.
     */
    @SerializedName("ts") var ts = System.currentTimeMillis()
        private set
    /**
     * Stays -1 until assigned, so every unassigned message reports a sequence of -1.
     */
    var msgId = -1L

    val nonNullType: MessageType
        get() = type ?: MessageType.UNKNOWN

    val seqId: Long get() = msgId

    override fun getSequence(): Long {
        return seqId
    }

    /**
     * A null content gives false, so callers always get a plain Boolean.
     */
    fun isContentValid() = content?.isValid() ?: false

    override fun toString(): String {
        return "Message(type=$type, sendUid=$sendUid, roomId=$roomId, ts=$ts, content=$content)"
    }

    companion object MessageFactory {
        fun create(type: MessageType, content: MessageContent): ChatMessage {
            return ChatMessage(type).apply { this.content = content }
        }

        fun createWithSendUid(
            type: MessageType,
            content: MessageContent,
            sendUid: Long,
        ): ChatMessage {
            return ChatMessage(type).apply {
                this.content = content
                this.sendUid = sendUid
            }
        }

        fun createWithUserInfo(
            type: MessageType,
            content: MessageContent,
            textUserInfo: RoomUserInfo,
        ): ChatMessage {
            return ChatMessage(type).apply {
                this.content = content
                this.textUserInfo = textUserInfo
            }
        }
    }
}
