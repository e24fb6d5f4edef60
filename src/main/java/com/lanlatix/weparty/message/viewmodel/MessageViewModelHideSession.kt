package com.lanlatix.weparty.message.viewmodel

import app.message.model.SessionInfo
import com.lanlatix.weparty.message.manager.getMessageManager

/**
 * Suspends until the message manager's pinSession call for this session completes.
 */
internal suspend fun MessageViewModel.hideSession(
    sessionInfo: SessionInfo
) {
    getMessageManager().pinSession(sessionInfo)
}
