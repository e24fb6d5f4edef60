/*
 * Lists a member's role in a room; isRoomOwnerOrAdmin is true only for OWNER and ADMIN, never for
 * UNKNOWN or AUDIENCE.
 */
package com.lanlatix.weparty.room.sdk.data

/**
 * 房间内的角色定义
 */
enum class MemberRoomRole {

    /**
     * 未知身份
     */
    UNKNOWN,

    /**
     * 房主
     */
    OWNER,

    /**
     * 管理员
     */
    ADMIN,

    /**
     * 观众
     */
    AUDIENCE;

    val isRoomOwnerOrAdmin: Boolean get() = this == OWNER || this == ADMIN
}
