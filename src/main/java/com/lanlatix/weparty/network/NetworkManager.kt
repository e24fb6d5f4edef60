/*
 * Keeps a logged-in user's socket connection alive and measures its quality. A login starts ping
 * statistics, listens for socket state, foreground and network-availability events, and connects;
 * the login may already exist at app creation or be reported later. Logout undoes all of it. Each
 * of those events reconnects only while logged in and in the foreground. Socket state drives the
 * rest: a disconnect shows a tappable tip, stops pinging and arms a 20 second leave-room timer. A
 * connect hides the tip, pings at once, disarms the timer and rejoins the channel.
 */
package com.lanlatix.weparty.network

import android.app.Application
import android.os.SystemClock
import android.view.View
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ConnectStateListener
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.stat.NetQualityStatEvent
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.util.ActivityLifecycleObserver
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.NetworkStateListener
import com.lanlatix.frame.util.addNetworkListener
import com.lanlatix.frame.util.removeNetworkListener
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.account.VerifyCodeCallback
import com.lanlatix.weparty.module.room.RoomModule
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsynchronized
import floatview.FloatView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger3 as Logger
import app.network.tip.NetworkDisconnectTip
import kotlin.coroutines.CoroutineContext

class NetworkManager : AppCreateListener, VerifyCodeCallback,
    ConnectStateListener, NetworkStateListener, ActivityLifecycleObserver, CoroutineScope {

    companion object {
        private const val TAG = "tag_network"
        private const val TAG_PING = "tag_ping"
    }

    /**
     * SupervisorJob keeps one failed coroutine, such as a ping, from cancelling the leave timer or
     * other launched work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.dispatcher())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onAppCreated(application: Application) {
        AccountModule.addListener(this)
        // Login may already be restored before the listener is added, so onLogin would never fire
        // for it; start here instead.
        if (AccountModule.isLoggedIn()) {
            startQualityStat()
        }
    }

    private val pingSocketService: PingApi by lazy { App.instance.networkService.getProvider(PingApi::class.java) }
    private val floatViewFactory: FloatView by unsynchronized { FloatView() }

    private var qualityEvent: NetQualityStatEvent? = null
    /**
     * Delay between pings; each successful ping replaces it with the server's interval, falling
     * back to 10000 ms.
     */
    private var pingIntervalMs = 10000L
    /**
     * Non-null exactly while the tip is attached to the window manager; read and written only
     * inside runOnMainThread blocks.
     */
    private var floatView: BaseFloatView? = null

    override fun onLogin() {
        super.onLogin()
        startQualityStat()
    }

    override fun onLogout() {
        super.onLogout()
        // Tears down everything startQualityStat set up, plus the tip and the pending ping, so
        // nothing reconnects while logged out.
        qualityEvent?.flush()
        qualityEvent = null
        App.instance.networkService.close(ISocket.CloseCode.NORMAL)
        App.instance.networkService.removeStateListener(this)
        AppUtil.removeLifecycleObserver(this)
        removeNetworkListener(this)
        postHideFloatView()
        cancelPing()
    }

    override fun onNetworkStateChanged(available: Boolean) {
        if (available) {
            connectSocket()
        }
    }

    override fun onAppForeground() {
        super.onAppForeground()
        connectSocket()
    }

    override fun onStateChanged(state: ISocket.ConnectState, reason: ISocket.ConnectStateReason) {
        if (state == ISocket.ConnectState.DISCONNECT) {
            postShowFloatView()
            cancelPing()
            // The null check arms the timer only once across repeated DISCONNECT events, so the 20
            // seconds count from the first one.
            if (connectJob == null) {
                connectJob = launch {
                    delay(20000)
                    // 没连上且显示了tip的状况，直接退房
                    RoomModule.leaveChannel(LeaveChannelReason.SOCKET_CLOSED)
                }
            }
        } else {
            postHideFloatView()
            // Other non-disconnect states only hide the tip; pinging and rejoining wait for
            // CONNECTED.
            if (state == ISocket.ConnectState.CONNECTED) {
                schedulePing(0)
                // Reconnecting within 20 seconds cancels the pending leave, and clearing the field
                // lets the next disconnect arm a fresh timer.
                connectJob?.cancel()
                connectJob = null

                launch {
                    // A failed rejoin is only logged; the connection itself stays up.
                    when (val result = RoomModule.joinChannel(JoinChannelReason.SOCKET_RECONNECTED)) {
                        is Result2.Failure -> {
                            Logger.e(TAG, "joinChannel failed", result)
                        }

                        is Result2.Success<*> -> {

                        }
                    }
                }
            }
        }
    }

    private var connectJob: Job? = null

    private fun postShowFloatView() {
        runOnMainThread {
            showFloatView()
        }
    }

    private fun showFloatView() {
        // Keeps repeated disconnects from stacking several tips.
        if (floatView != null) {
            return
        }
        floatView = floatViewFactory.create(NetworkDisconnectTip(2))
        floatView?.setOnClickListener {
            onFloatViewClick(it)
        }
        floatView?.let {
            WindowManagerProxy.windowModeManager.addView(it)
        }
    }

    /**
     * Hides the tip and retries the connection; if the socket disconnects again the tip comes
     * back.
     */
    private fun onFloatViewClick(view: View) {
        postHideFloatView()
        connectSocket()
    }

    private fun hideFloatView() {
        if (floatView == null) {
            return
        }
        floatView?.let {
            WindowManagerProxy.windowModeManager.removeView(it)
        }
        floatView = null
    }

    private fun postHideFloatView() {
        runOnMainThread {
            hideFloatView()
        }
    }

    private fun startQualityStat() {
        qualityEvent = NetQualityStatEvent(NetQualityStatEvent.Action.RTT)
        App.instance.networkService.addStateListener(this)
        connectSocket()
        AppUtil.addLifecycleObserver(this)
        addNetworkListener(this)
    }

    /**
     * schedulePing reads pingIntervalMs before the launched ping gets its reply, so a new server
     * interval applies one cycle late. A reply of 30000 to a ping sent on a 10000 interval still
     * leaves the next ping 10000 ms away.
     */
    private val pingRunnable: Runnable by lazy {
        Runnable {
            ping()
            schedulePing(pingIntervalMs)
        }
    }

    private fun ping() {
        launch {
            // elapsedRealtime is monotonic, so the measured round trip is not skewed by wall-clock
            // changes.
            val startTime = SystemClock.elapsedRealtime()
            val param = HashMap<Int, String>()
            // key 0: "0" in background, "1" in foreground
            param[0] = if (AppUtil.isBackground()) "0" else "1"
            // key 1: id of the active media, empty if none
            param[1] = App.instance.mediaManager.getActiveId()?.toString() ?: ""
            val requestArgs = PingReq(param, App.instance.mediaManager.getSupportedRtcTypes())
            val result = pingSocketService.ping(requestArgs)
            Logger.i(TAG_PING, "ping res, ", result)
            if (result is Result2.Success) {
                qualityEvent?.recordDuration(SystemClock.elapsedRealtime() - startTime)
                val inRoomId = result.data.data?.inRoomId ?: 0L
                // A missing or non-positive interval, such as 0, resets to 10000 ms.
                pingIntervalMs = result.data.data?.interval?.takeIf { it > 0L } ?: 10000L
                // 没有当前房间并且媒体不为空
                if (inRoomId == 0L && App.instance.mediaManager.getActiveId() != null) {
                    App.instance.mediaManager.stopActiveMedia()
                }
            } else if (result is Result2.Failure) {
                // Failed pings add to a count instead of recording a duration.
                qualityEvent?.incrementCount()
            }
        }
    }

    private fun connectSocket() {
        if (!AccountModule.isLoggedIn()) {
            return
        }
        // Background connects are skipped; onAppForeground calls back in here.
        val isBackground = AppUtil.isBackground()
        if (isBackground) {
            Logger.d(TAG, "socketConnect, background")
            return
        }
        App.instance.networkService.connect()
    }

    private fun schedulePing(intervalTimeMs: Long) {
        // Removing first keeps at most one pending ping, so a reconnect's schedulePing(0) replaces
        // the running cycle rather than adding a second one.
        removeCallbacks(pingRunnable)
        postDelayed(pingRunnable, intervalTimeMs)
    }

    private fun cancelPing() = removeCallbacks(pingRunnable)
}
