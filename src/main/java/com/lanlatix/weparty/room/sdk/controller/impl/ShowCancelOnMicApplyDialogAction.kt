/*
 * Resets the apply-on-mic status to NotApplied and runs the optional confirm callback. Then, only
 * if room info is given, it opens the room screen from the top activity.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.room.data.ApplyOnMicStatus
import com.lanlatix.weparty.room.data.EnterRoomInfo

internal fun showCancelOnMicApplyDialogAction(
    controller: WPSeatController,
    onConfirm: (() -> Unit)?,
    enterRoomInfo: EnterRoomInfo?
) {
    controller.setApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
    onConfirm?.invoke()
    // A null room info stops here, after the reset and the callback have already run.
    if (enterRoomInfo == null) return
    // 获取Activity
    val activity = AppUtil.getTopActivity() ?: return
    // 打开进房间的界面
    Router.instance.createRequest(activity, "/room")
        .withExtra("extra_enter_room_info", enterRoomInfo)
        .navigate()
}
