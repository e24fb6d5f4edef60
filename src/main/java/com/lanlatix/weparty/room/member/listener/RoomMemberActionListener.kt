/*
 * Bundles member data, role, flag and delete callbacks into one listener for member actions; the
 * kick, report and added callbacks default to doing nothing.
 */
package com.lanlatix.weparty.room.member.listener

import app.member.callback.MemberDataCallback
import com.lanlatix.weparty.module.profile.data.UserInfo

interface RoomMemberActionListener : MemberDataCallback, RoomRoleProvider, MemberFlagsProvider, DelRoomMemberListener {

    // 成员点击回调
    fun onMemberClick(member: UserInfo)

    // 踢人点击回调
    fun onKickOutClick(member: UserInfo) {
    }

    // 举报人点击回调
    fun onReportClick(uid: Long) {
    }

    fun onMemberAdded(uid: Long) {}
}
