package app.chat.panel

import androidx.lifecycle.LiveData
import app.chat.message.ChatMessage
import app.common.data.Result2

/**
 * 聊天消息发送和展示
 */
interface ChatMessageSender : ChatMessageView {
    /**
     * 发送消息
     */
    fun sendMessages(messages: MutableList<ChatMessage>)

    /**
     * 发送聊天
     */
    fun sendMessage(message: ChatMessage): LiveData<Result2<Any>>
}
