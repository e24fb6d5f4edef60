package com.lanlatix.weparty.room.chat.viewmodel

import app.chat.message.ChatMessage
import com.lanlatix.weparty.room.chat.manager.chatMessageManager

/**
 * Forwards a single message to chatMessageManager.addMessage.
 */
internal suspend fun ChatMessageViewModel.addMessage(message: ChatMessage) {
    chatMessageManager.addMessage(message)
}
