/*
 * Maps a user id to seat info using two controller calls: first the seat index for the uid, then
 * the info at that index.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.room.data.JaldeVikInfo

// 从 uid 映射为麦位信息
internal class UsersSpeakingSeatInfoMapper(
    private val seatController: WPSeatController
) : (Long) -> JaldeVikInfo {
    override fun invoke(uid: Long): JaldeVikInfo {
        return seatController.getJaldeVikInfo(seatController.getMicIndexByUserId(uid))
    }
}
