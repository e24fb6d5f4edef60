/*
 * Maps each entry's value through the manager's prepareSession and, as a side effect, files the
 * returned session into one of two caller-owned maps. A later session with the same key replaces
 * the earlier one.
 */
package com.lanlatix.weparty.message.manager

import app.message.model.SessionInfo

internal class NewSessionMapper(
    private val manager: MessageManager,
    private val newToFamilySessionMap: HashMap<Long, SessionInfo>,
    private val newToUidSessionMap: HashMap<Long, SessionInfo>
) : (Map.Entry<String, SessionInfo>) -> SessionInfo {

    override fun invoke(it: Map.Entry<String, SessionInfo>): SessionInfo {
        val sessionInfo = manager.prepareSession(it.value)
        // Example: userInfo present and familyId 12 files under 12 in the family map, while
        // familyId 0 or null userInfo files under uid.
        if (sessionInfo.userInfo != null && sessionInfo.familyId != 0L) {
            newToFamilySessionMap[sessionInfo.familyId] = sessionInfo
        } else {
            newToUidSessionMap[sessionInfo.uid] = sessionInfo
        }
        return sessionInfo
    }
}
