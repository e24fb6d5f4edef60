package com.lanlatix.weparty.room.chat.viewmodel

import app.chat.message.ChatMessage
import com.lanlatix.weparty.room.chat.manager.chatMessageManager

/**
 * Forwards a single message to the chat manager, whose deleteMessage appends one message.
 */
internal suspend fun ChatMessageViewModel.addMessage(message: ChatMessage) {
    chatMessageManager.deleteMessage(message)
}
