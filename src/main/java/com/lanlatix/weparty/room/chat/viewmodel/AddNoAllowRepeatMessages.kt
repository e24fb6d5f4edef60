/*
 * Works like addMessages, but passes false as the second argument to the chat manager's
 * addMessages.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import app.chat.message.ChatMessage
import com.lanlatix.weparty.room.chat.manager.chatMessageManager

internal suspend fun ChatMessageViewModel.addNoAllowRepeatMessages(messages: List<ChatMessage>) {
    chatMessageManager.addMessages(messages, false)
}
