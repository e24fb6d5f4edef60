/*
 * Abstract base for chat room page fragments: subclasses handle new intents, close and minimize
 * requests, and expose seat and operation views, while leaving the room is passed on to the host
 * activity.
 */
package com.lanlatix.weparty.room.chatroom.page

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import app.room.closetip.RoomCloseTipView
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.floatview.view.FloatViewListener

abstract class BaseChatRoomPageFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId), FloatViewListener {

    abstract fun handleNewIntent(intent: Intent?)

    abstract fun onRoomClose(close: (Boolean) -> Unit)

    abstract fun onRoomMinimize(minimize: (Boolean) -> Unit)

    /**
     * With showDialog true the activity shows a close dialog, otherwise a leave tip; if the
     * activity is not a RoomCloseTipView, nothing happens.
     */
    fun exitRoom(reason: LeaveRoomReason, showDialog: Boolean = true) {
        if (showDialog) {
            (activity as? RoomCloseTipView)?.showRoomCloseTipDialog(reason)
        } else {
            (activity as? RoomCloseTipView)?.showRoomLeaveTip(reason)
        }
    }

    override fun onTouchDispatchEvent(ev: MotionEvent?) {
        super<FloatViewListener>.onTouchDispatchEvent(ev)
    }

    abstract fun getSeatViewByUid(uid: Long): View?

    abstract fun getOperateItemById(id: Int): View?

}
