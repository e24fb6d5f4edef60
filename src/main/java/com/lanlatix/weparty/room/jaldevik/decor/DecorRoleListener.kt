/*
 * Lets a decor receive the member's room role, which may be null.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import com.lanlatix.weparty.module.room.data.MemberRoomRole

interface DecorRoleListener : DecorMarker {
    fun setRoomRole(role: MemberRoomRole?)
}
