package com.lanlatix.weparty.module.message.data

/**
 * A member's role in the family group chat, as the server's role code.
 */
enum class GroupMemberRole(val value: Int) {
    MEMBER(0),
    ADMIN(1),
    OWNER(2);

    companion object {
        /** Null for a code no role has. */
        fun fromValue(value: Int?): GroupMemberRole? = entries.find { it.value == value }
    }
}
