/*
 * Passes the whole message list to the chat manager's addMessages in one call.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import app.chat.message.ChatMessage
import com.lanlatix.weparty.room.chat.manager.chatMessageManager

internal suspend fun ChatMessageViewModel.addMessages(messages: List<ChatMessage>) {
    chatMessageManager.addMessages(messages)
}
