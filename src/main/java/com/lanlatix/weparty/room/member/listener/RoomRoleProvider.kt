/*
 * Answers role questions for a user id: the owner and admin checks default to false, and
 * getMemberRole has no default.
 */
package com.lanlatix.weparty.room.member.listener

import com.lanlatix.weparty.module.room.data.MemberRoomRole

interface RoomRoleProvider {

    // 是否是房主
    fun isRoomOwner(uid: Long): Boolean = false

    // 是否是管理员
    fun isRoomAdmin(uid: Long): Boolean = false

    fun getMemberRole(uid: Long): MemberRoomRole
}
