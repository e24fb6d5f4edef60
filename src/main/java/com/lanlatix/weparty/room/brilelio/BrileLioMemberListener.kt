/*
 * Combines member data and room role callbacks with invite, member-click and add-CP-friends click
 * handlers for the BrileLio member list.
 */
package com.lanlatix.weparty.room.brilelio

import app.member.callback.MemberDataCallback
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.member.listener.RoomRoleProvider

interface BrileLioMemberListener : MemberDataCallback, RoomRoleProvider {
    fun onInviteClick(userInfo: UserInfo)
    fun onMemberClick(userInfo: UserInfo)
    fun onAddCpFriendsClick()
}
