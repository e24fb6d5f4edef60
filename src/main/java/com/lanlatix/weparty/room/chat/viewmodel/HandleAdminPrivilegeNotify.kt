/*
 * Asks the lucky game permission manager to recheck the current permission.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager

internal suspend fun ChatMessageViewModel.handleAdminPrivilegeNotify() {
    getLuckyGamePermissionManager().recheckCurrentPermission()
}
