/*
 * Optional callback for a delete-member click, which does nothing by default.
 */
package com.lanlatix.weparty.room.member.listener

import com.lanlatix.weparty.module.profile.data.UserInfo

interface DelRoomMemberListener {
    /**
     * 删除房间成员点击回调
     */
    fun onDelRoomMemberClick(member: UserInfo) {
    }
}
