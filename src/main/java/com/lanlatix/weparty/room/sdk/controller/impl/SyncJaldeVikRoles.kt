/*
 * Extension on WPSeatController that hands the map's uid keys to the member controller's
 * getMembersInfo, and the JaldeVikInfo values are never read.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.room.data.JaldeVikInfo

/**
 * 为新麦位上的成员预加载角色信息。
 */
internal suspend fun WPSeatController.syncJaldeVikRoles(
    newUidToJaldeVikMap: HashMap<Long, JaldeVikInfo>
) {
    val uids = newUidToJaldeVikMap.keys
    roomContext.roomService.memberController.getMembersInfo(uids)
}
