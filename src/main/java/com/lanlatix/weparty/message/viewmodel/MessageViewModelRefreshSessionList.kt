package com.lanlatix.weparty.message.viewmodel

import com.lanlatix.weparty.message.manager.getMessageManager

/**
 * Suspends until the message manager's getRecentSessions call completes; nothing is returned.
 */
internal suspend fun MessageViewModel.refreshSessionList() {
    getMessageManager().getRecentSessions()
}
