/*
 * Clears the chat manager's messages first, then asks it to refresh them.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import com.lanlatix.weparty.room.chat.manager.chatMessageManager

internal suspend fun ChatMessageViewModel.clearChatMes() {
    chatMessageManager.clearMessages()
    chatMessageManager.refreshMessages()
}
