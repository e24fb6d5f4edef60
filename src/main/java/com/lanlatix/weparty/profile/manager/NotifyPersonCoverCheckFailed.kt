/*
 * Updates the current user's person cover through the manager, passing true.
 */
package com.lanlatix.weparty.profile.manager

internal suspend fun notifyPersonCoverCheckFailed(manager: ProfileManager) {
    val uid = manager.getMyUid()
    manager.updatePersonCover(uid, true)
}
