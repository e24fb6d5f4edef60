package com.lanlatix.weparty.message.viewmodel

import com.lanlatix.weparty.message.manager.getMessageManager

/**
 * Suspends until the message manager's session summaries call completes; nothing is returned.
 */
internal suspend fun MessageViewModel.getUnreadActivityRewardInfo() {
    getMessageManager().getSessionSummaries()
}
