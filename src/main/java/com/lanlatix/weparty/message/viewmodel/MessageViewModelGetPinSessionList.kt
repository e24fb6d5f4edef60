package com.lanlatix.weparty.message.viewmodel

import com.lanlatix.weparty.message.manager.getMessageManager

/**
 * This only calls the message manager's clearHistory and returns nothing.
 */
suspend fun MessageViewModel.getPinSessionList() {
    getMessageManager().clearHistory()
}
