/*
 * Defines the base fragment that room screens extend. Subclasses supply intent handling and the
 * minimize and close hooks, which report through a Boolean callback. exitRoom passes a leave
 * reason to the hosting activity's close tip.
 */
package com.lanlatix.weparty.room

import android.content.Intent
import androidx.annotation.LayoutRes
import app.room.closetip.RoomCloseTipView
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.room.sdk.data.RoomType

abstract class BaseRoomFragment(
        val roomType: RoomType,
        @LayoutRes layoutRes: Int)
    : BaseFragment(layoutRes) {

    abstract fun handleNewIntent(intent: Intent?)

    abstract fun onRoomMinimize(callback: (Boolean) -> Unit)
    abstract fun onRoomClose(callback: (Boolean) -> Unit)

    fun exitRoom(reason: LeaveRoomReason, useCloseTip: Boolean = true) {
        // Nothing is shown when the hosting activity does not implement RoomCloseTipView.
        // Otherwise true shows the close tip dialog and false shows the leave tip.
        if(useCloseTip) {
            (activity as? RoomCloseTipView)?.showRoomCloseTipDialog(reason)
        } else {
            (activity as? RoomCloseTipView)?.showRoomLeaveTip(reason)
        }
    }
}
