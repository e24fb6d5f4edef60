/*
 * Merges a room info update notice into the controller's current room info, field by field, then
 * announces the update. Fields missing from the notice keep their old values, and a new admin list
 * can also raise a self role change.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.api2.RoomInfoUpdateNotify

/**
 * 更新已加入房间的房间信息
 *
 * @property roomInfo 房间信息更新通知消息模型
 */
internal class UpdateJoinedRoomInfoTask(
    private val controller: WPJoinController,
    private val roomInfo: RoomInfoUpdateNotify
) {
    fun execute() {
        // With no current room info, nothing is applied and nothing is announced.
        if (controller.getRoomInfo() == null) {
            return
        }
        // 房间名称发生变化
        if (!roomInfo.name.isNullOrEmpty()) {
            controller.getRoomInfo()?.roomName = roomInfo.name!!
        }

        //房间封面发生变化
        if (!roomInfo.picUrl.isNullOrEmpty()) {
            controller.getRoomInfo()?.roomCoverUrl = roomInfo.picUrl!!
        }

        if (!roomInfo.notice.isNullOrEmpty()) {
            controller.getRoomInfo()?.roomNotice = roomInfo.notice!!
        }
        // Null leaves the flag alone; "" sets it to false and "abc" sets it to true.
        if (roomInfo.password != null) {
            controller.getRoomInfo()?.setPassword = roomInfo.password!!.isNotEmpty()
        }

        // The three theme fields are written together, so either one being present also overwrites
        // the others, even with null.
        if (roomInfo.themeImg != null || roomInfo.themeDynamicResource != null) {
            controller.getRoomInfo()?.themeImg = roomInfo.themeImg
            controller.getRoomInfo()?.themeDynamicResource = roomInfo.themeDynamicResource
            controller.getRoomInfo()?.themeExtraConfigInfo = roomInfo.themeExtraConfigInfo
        }

        if (roomInfo.adminList != null) {
            // 保存旧角色
            val myUid = controller.roomContext.session.getRoomId()
            val memberController = controller.roomContext.roomService.memberController
            // The role is read before and after the admin list is replaced, so that only a real
            // change is reported.
            val oldRole = memberController.getMemberRoomRole(myUid)
            controller.getRoomInfo()?.adminList = roomInfo.adminList
            // 获取最新角色
            val newRole = memberController.getMemberRoomRole(myUid)
            // 角色发生变化
            if (oldRole != newRole) {
                memberController.notifySelfRoleChanged(oldRole, newRole)
            }
        }
        // This runs even when the notice changed no field.
        controller.notifyJoinedRoomInfoUpdate()
    }
}
