/*
 * Receives room-invite pushes of type "URI_NEW_ROOM_INVITE_SEND" from the network service and
 * shows them as floating headlines, one at a time from a FIFO queue. A headline's removal, or a
 * failure to build one, clears the showing flag and polls the next item. Each push is also cached
 * as lastNotify while a countdown started from its refreshTime runs; the bell is active only while
 * that countdown ticks and the room differs from RoomModule.getOwnerUid(). Clicking the bell
 * routes to that room, dismisses the headline and clears the cache.
 */
package com.lanlatix.weparty.room.invite.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.isMainThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.invite.view.InvitedBellFloatView
import floatview.FloatView
import app.invite.InviteBellHeadline
import app.invite.event.InviteBellEvent
import app.common.data.lazyUnsynchronized
import app.log.Logger3 as Logger
import app.room.notify.InviteBellHeadlineData
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class InvitedBellManager : BaseFrame<FrameCallback>(), InvitedBellSettings {
    /**
     * Created only when the first headline is built.
     */
    private val floatViewFactory: FloatView by lazyUnsynchronized { FloatView() }

    private var headlineQueue: LinkedList<InviteBellHeadlineData> = LinkedList()
    /**
     * True from the moment an item is polled until its view removes itself or fails to be created;
     * while true, new items wait in the queue.
     */
    private var headlineShowing: Boolean = false

    private val gate = InvitedBellCountdown()

    /**
     * Set only for notifications with a positive refreshTime. It is cleared by each new push, by a
     * click, or when isLastNotifyActive finds the countdown stopped.
     */
    var lastNotify: InviteBellHeadlineData? = null

    private val sendListener = object : TypedMessage<InviteBellHeadlineData>() {

        override fun getMessageType(): String = "URI_NEW_ROOM_INVITE_SEND"

        // Every push both enters the headline queue and replaces the cached bell notification.
        override fun dispatch(data: InviteBellHeadlineData) {
            handleInviteUserNotify(data)
            cacheLastNotify(data)
        }
    }

    init {
        // Registered at construction, so pushes are handled for as long as this instance lives.
        App.instance.networkService.register(sendListener)
    }

    fun clear() {
        clearHeadlineQueue()
    }

    private fun cacheLastNotify(data: InviteBellHeadlineData) {
        launch {
            // The previous bell is always dropped first, so a push with refreshTime 0 or less
            // leaves no bell. For example, refreshTime 30 starts the countdown with 30000 ms.
            clearLastNotify()

            if (data.refreshTime > 0L) {
                lastNotify = data
                // 接口返回的是秒，转换为ms
                gate.start(TimeUnit.SECONDS.toMillis(data.refreshTime))
            }
        }
    }

    fun canShowBell(): Boolean {
        return gate.ticking.get()
    }

    private fun clearLastNotify() {
        lastNotify = null
        gate.stop()
    }

    /**
     * 当前是否有铃铛icon可以显示
     */
    fun isLastNotifyActive(): Boolean {
        // Clears the cache as a side effect once the countdown has stopped.
        if (!canShowBell() || lastNotify == null) {
            clearLastNotify()
            return false
        }
        // 通知的房间Id与RoomModule返回的Id一致时，不能展示
        if (lastNotify!!.roomId == RoomModule.getOwnerUid()) {
            return false
        }
        return true
    }
    fun clickInvitedBellHeadlineGo(block:()->Unit){
        // Returns silently when nothing is cached or no live activity exists; block runs only
        // after these checks, before routing.
        val notify = lastNotify?:return
        val activity = AppUtil.getCurrentActivity()?:return
        if (ActivityUtil.isFinishingOrDestroyed(activity)) {
            return
        }
        block()
        Router.instance.with(activity, "/room")
            .withBoolean("extra_invited_bell_enter_room", true)
            .withParcelable("extra_enter_room_info", EnterRoomInfo(notify.roomId, JoinRoomFrom.ROOM_BELL_INVITE.from))
            .go()
        WindowManagerProxy.windowModeManager.dismissByType("invite_bell_headline","go to room")
        InviteBellEvent.trackClick(notify.roomId, true)
        // Clearing after routing makes the bell disappear once it has been used.
        launch { clearLastNotify() }
    }

    /**
     * 单一入口，所有的邀请通知
     */
    private fun handleInviteUserNotify(notify: InviteBellHeadlineData) {
        Logger.i("tag_room_bell_invite", "handleInviteUserNotify, notify: $notify , headlineQueue: $headlineQueue")
        addNotifyData(notify)
    }

    private fun showHeadline(notify: InviteBellHeadlineData) {
        launch(Dispatcher.main()) {
            // The result may be null or a view of another type; both cases are handled below.
            val headlineFloatView = floatViewFactory.make(InviteBellHeadline(notify))

            headlineFloatView?.setOnSelfRemovedCallback {
                Logger.i("tag_room_bell_invite", "HeadlineFloatView, onSelfRemovedCallback")
                launch {
                    headlineShowing = false
                    showNextHeadline()
                }
            }

            val headlineFloatView1 = headlineFloatView as? InvitedBellFloatView

            Logger.i("tag_room_bell_invite", "add to window")
            headlineFloatView1?.let {
                Logger.i("tag_room_bell_invite", "add HeadlineFloatView")
                WindowManagerProxy.windowModeManager.addView(it)
                InviteBellEvent.trackShow(notify.roomId)
            }
            // Nothing was added to the window and no removal callback will fire, so the flag is
            // released here to keep the queue from stalling.
            if (headlineFloatView1 == null) {
                launch {
                    headlineShowing = false
                    showNextHeadline()
                }
            }
        }
    }

    private fun showNextHeadline(){
        if(headlineShowing){
            return
        }
        // On an empty queue, poll returns null and the flag stays false.
        val notify= headlineQueue.poll()?:return
        headlineShowing = true
        showHeadline(notify)
    }

    fun clearHeadlineQueue() {
        launch {
            // Drops pending items and resets the flag; a headline already in the window is not
            // removed here.
            headlineQueue.clear()
            headlineShowing = false
        }
    }


    private fun addNotifyData(notify: InviteBellHeadlineData) {
        launch {
            val isMainThread = isMainThread()
            Logger.i("tag_room_bell_invite", "addNotifyData, $notify, isMainThread: $isMainThread")
            // Notifications arriving while logged out are discarded, not queued for later.
            if (!InvitedBellSettings.isLoggedIn()) {
                Logger.i("tag_room_bell_invite", "addNotifyData return, for can't show")
                return@launch
            }
            headlineQueue.add(notify)
            showNextHeadline()
        }
    }
}
