/*
 * Room roles for a member; UNKNOWN and AUDIENCE fail the owner-or-admin check.
 */
package com.lanlatix.weparty.module.room.data

enum class MemberRoomRole {
    UNKNOWN,
    OWNER,
    ADMIN,
    AUDIENCE;

    fun isRoomOwnerOrAdmin(): Boolean = this == OWNER || this == ADMIN
}
