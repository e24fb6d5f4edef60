package app.message.model

import app.message.body.MessageBody
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.data.json.gson

/**
 * One IM message as the server sends it and the chat list shows it. content is the JSON of its
 * MessageBody; msgId counts up within a session, official1V1MsgId within an official session.
 */
open class MessageItem(
    @SerializedName("msgId")
    val msgId: Long = 0L,
    @SerializedName("official1V1MsgId")
    val official1V1MsgId: Long = 0L,
    @SerializedName("msgBody")
    val content: String = "",
    @SerializedName("timestamp")
    open var messageTime: Long = 0L,
    @SerializedName("sender")
    val senderUid: Long = 0L
) {
    /** 0 sent, 1 sending, 2 failed: only kept in memory. */
    @Transient
    var sendStatus: Int = 0

    @Transient
    private var parsedBody: MessageBody? = null

    /** The body parsed from content on first read; null when content is no body JSON. */
    val body: MessageBody?
        get() {
            if (parsedBody == null && content.isNotEmpty()) {
                parsedBody = try {
                    gson.fromJson(content, MessageBody::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            return parsedBody
        }

    val time: Long get() = messageTime
    val timestamp: Long get() = messageTime
    val seqId: Long get() = msgId

    /** The same message, though its send status or text may differ. */
    fun isSameItem(other: MessageItem): Boolean {
        return javaClass == other.javaClass && msgId == other.msgId &&
                official1V1MsgId == other.official1V1MsgId && messageTime == other.messageTime &&
                senderUid == other.senderUid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageItem || javaClass != other.javaClass) return false
        return isSameItem(other) && content == other.content && sendStatus == other.sendStatus
    }

    override fun hashCode(): Int {
        var result = msgId.hashCode()
        result = 31 * result + official1V1MsgId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + messageTime.hashCode()
        result = 31 * result + senderUid.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageItem(msgId=$msgId, official1V1MsgId=$official1V1MsgId, content=$content, messageTime=$messageTime, senderUid=$senderUid, sendStatus=$sendStatus)"
    }

    companion object {
        /** A message made on this device (a tip or an unsent text), not from the server. */
        fun create(content: String, senderUid: Long, time: Long): MessageItem {
            return MessageItem(content = content, messageTime = time, senderUid = senderUid)
        }

        /** A system line (sender 0) at the given time. */
        fun createAt(content: String, time: Long): MessageItem = create(content, 0L, time)
    }
}
