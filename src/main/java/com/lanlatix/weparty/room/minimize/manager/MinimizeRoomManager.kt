/*
 * Shows a floating minimized-room view over other screens while the user is in a room, and removes
 * it on the room page or when a room is entered or left. Each resumed activity decides which:
 * isMinimizable needs room info from the room service and rejects the activity registered for the
 * "/room" route. Tapping the view reopens that route, and its close button exits the room,
 * sometimes after a seat dialog. A removed member raises a kick-out dialog while the view is
 * visible. Exiting clears music, sends a close stat, leaves on an IO coroutine and removes the
 * view.
 */
package com.lanlatix.weparty.room.minimize.manager

import android.app.Activity
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.data.LazyUtils
import app.member.callback.RoomStateListener
import app.minimize.MinimizeRoomItem
import app.util.resource.ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityLifecycleObserver
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import floatview.FloatView
import roomdata.FlowStateInfo
import room.listener.MemberRoleListener

class MinimizeRoomManager : RoomMinimizeController, ActivityLifecycleObserver, MemberRoleListener,
    RoomStateListener {

    /**
     * Factory is built lazily and without synchronization on first read of floatViewManager.
     */
    private val floatViewFactory = LazyUtils.lazyUnsynchronized {
        FloatView()
    }

    private val floatViewManager: FloatView
        get() = floatViewFactory.value

    /**
     * Null means no view is attached, and addMinimizedRoomView creates one only while it is null.
     */
    private var floatView: MinimizedRoomFloatView? = null

    override fun init() {
        RoomModule.addRoomListener(this)
        getRoomService().memberController.onListenerAdded(this)
        AppUtil.addLifecycleObserver(this)
    }

    override fun removeMinimizedRoomView() {
        // The view is destroyed before it is detached, then the field is cleared so the next show
        // builds a fresh view; with no view this only nulls the field.
        runOnMainThread {
            floatView?.let {
                it.onDestroy()
                WindowManagerProxy.windowModeManager.removeView(it)
            }
            floatView = null
        }
    }

    private fun showMinimizedRoomView() {
        runOnMainThread {
            addMinimizedRoomView()
        }
    }

    private fun addMinimizedRoomView() {
        if (floatView == null) {
            // The as? cast leaves floatView null if the factory returns another type, so the later
            // steps are skipped and the next resume tries again.
            this.floatView = floatViewManager.create(MinimizeRoomItem(2)) as? MinimizedRoomFloatView
            this.floatView?.let {
                WindowManagerProxy.windowModeManager.addView(it)
            }
            this.floatView?.setOnClickListener { view ->
                view.let {
                    // If there is no top activity or no owner uid, the tap does nothing; otherwise
                    // the room reopens with the MINIMIZED_ROOM join source.
                    val context = AppUtil.getTopActivity() ?: return@setOnClickListener
                    val roomId = RoomModule.getOwnerUid() ?: return@setOnClickListener
                    Router.instance.createRequest(context, "/room")
                        .putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.MINIMIZED_ROOM.from))
                        .start()
                }
            }
            this.floatView?.setOnCloseClick {
                // When the seat controller reports that it showed its dialog, the exit is left to
                // its callback; otherwise the room is exited at once.
                val needShowRoomExitConfirmDialog = getRoomService().seatController.showCancelOnMicApplyDialog(null) {
                    exitRoom(LeaveRoomReason.INITIATIVE)
                }
                if(!needShowRoomExitConfirmDialog) {
                    exitRoom(LeaveRoomReason.INITIATIVE)
                }
            }
            this.floatView?.showAndRotate()
        } else {
            // An existing view is shown again rather than a second view being added.
            floatView?.showAndRotate()
        }
    }

    private fun exitRoom(reason: LeaveRoomReason) {
        // The stat reads room info before leaveRoom is launched, and the view removal does not
        // wait for the leave to finish.
        MusicModule.clear()
        reportCloseRoomStat()
        CoroutineScope(Dispatcher.io()).launch {
            getRoomService().joinController.leaveRoom(reason)
        }
        removeMinimizedRoomView()
    }

    private fun reportCloseRoomStat() {
        // Missing room info or a zero join time skips the event; a join at 10000 ms with
        // elapsedRealtime at 70000 ms reports 60000.
        val joinRoomTime = getRoomService().joinController.getRoomInfo()?.joinedRoomTime ?: 0L
        if (joinRoomTime > 0) {
            val event = RoomBaseStatEvent.createEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.setValue(RoomBaseStatEvent.Btn.CLOSE_ROOM)
            event.result.setValue(RoomBaseStatEvent.Result.CLOSE)
            event.duration.setValue(SystemClock.elapsedRealtime() - joinRoomTime)
            event.send()
        }
    }

    /**
     * Every resumed activity re-evaluates whether the view is shown.
     */
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        updateMinimizedRoomView(activity)
    }

    private fun updateMinimizedRoomView(activity: Activity?) {
        if (isMinimizable(activity)) {
            showMinimizedRoomView()
        } else {
            removeMinimizedRoomView()
        }
    }

    /**
     * Without room info it is never shown; with room info, a null activity counts as minimizable.
     */
    private fun isMinimizable(activity: Activity?): Boolean {
        val roomInfo = getRoomService().joinController.getRoomInfo()
        getRoomService().joinController.getRoomState()
        roomInfo ?: return false
        if (activity != null) {
            // the room page itself never shows the minimized view
            return !roomRouteActivityNames.contains(activity.javaClass.name)
        }
        return true
    }

    override fun onUserAdded(uid: Long) {
    }

    override fun onUserRemoved(uid: Long) {
        runOnMainThread {
            showKickOutTip()
        }
    }

    private fun showKickOutTip() {
        // A null view also returns here, since null is not View.VISIBLE.
        if (floatView?.visibility != View.VISIBLE) {
            return
        }
        // The dialog needs a FragmentActivity on top; confirming exits with KICK_OUT.
        val context = AppUtil.getTopActivity() as? FragmentActivity ?: return
        CommonDialog.Builder().content(
            ResourceUtil.getString(R.string.room_kick_out_tip)
        ).onConfirm {
            exitRoom(LeaveRoomReason.KICK_OUT)
        }.build().show(context.supportFragmentManager, "KickedOutTipDialog")
    }

    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        // The view reappears only when a later activity resume finds the room minimizable.
        removeMinimizedRoomView()
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        removeMinimizedRoomView()
    }

    companion object {

        /**
         * The set is built once from the "/room" route class; if none is registered it stays empty
         * and no activity is excluded.
         */
        private val roomRouteActivityNames = hashSetOf<String>().apply {
            Router.instance.getRouteClass("/room")?.name?.let {
                add(it)
            }
        }

    }

}
