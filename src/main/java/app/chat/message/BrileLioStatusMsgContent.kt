/*
 * Chat message content that carries a guard treasure box status object and is always valid.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType

import app.brilelio.BrileLioData2

// 守护宝箱状态消息
data class BrileLioStatusMsgContent(
    val status: BrileLioData2,
) : SpanMessageContent(MessageType.GUARD_TREASURE_STATUS) {
    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is BrileLioStatusMsgContent) {
            // The status object's own equals decides what counts as the same status.
            status == other.status
        } else false
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun toString(): String {
        return "BrileLioStatusMsgContent ${super.toString()}"
    }

}
