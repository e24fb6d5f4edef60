/*
 * Invite notification kinds, keyed by an integer type code.
 */
package com.lanlatix.weparty.module.room.data

enum class InviteNotifyType(val type: Int) {
    InviteUser(1); // 邀请用户
    companion object {
        /**
         * Matches the code exactly, so null or any value other than 1 returns null.
         */
        fun fromType(type: Int?): InviteNotifyType? {
            return InviteNotifyType.values().find { it.type == type }
        }
    }
}
