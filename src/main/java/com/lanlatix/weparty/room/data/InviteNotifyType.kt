/*
 * Maps invite notification type codes to constants; findByType returns null for unmatched or null
 * codes.
 */
package com.lanlatix.weparty.room.data

enum class InviteNotifyType(val type: Int) {
    InviteUser(1);

    companion object {
        fun findByType(type: Int?): InviteNotifyType? {
            return InviteNotifyType.values().firstOrNull { it.type == type }
        }
    }
}
