/*
 * Turns room and channel state transitions into separate enter and leave hooks, and keeps a list
 * of registered listeners for subclasses to use. The coroutine scope and the post, postDelayed and
 * removeCallbacks helpers all use the same serialHandler, so work a subclass launches or posts
 * goes through that one handler. Subclasses that override the hooks marked CallSuper must call the
 * base version.
 */
package app.room.listener3

import android.os.Handler
import androidx.annotation.CallSuper
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import roomdata.FlowStateInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import app.room.core.RoomListener
import room.context.RoomContext

abstract class BaseRoomListener<L : RoomListener>(
    protected val context: RoomContext,
    private val serialHandler: Handler
) : RoomEventListener<L>, CoroutineScope {
    /**
     * The SupervisorJob stops one failing child coroutine from cancelling its siblings or the
     * scope. The dispatcher built from serialHandler runs every coroutine on that handler's looper
     * thread.
     */
    private val scopeContext = SupervisorJob() + serialHandler.asCoroutineDispatcher()

    override val coroutineContext: CoroutineContext get() = scopeContext
    private var started = AtomicBoolean(false)

    val listeners = SyncList<L>()

    @CallSuper
    open fun onInit() {}

    open fun onChannelIn(flowStateInfo: FlowStateInfo) {
    }

    open fun onChannelLeave(flowStateInfo: FlowStateInfo) {}

    open fun onRoomIn(flowStateInfo: FlowStateInfo) {}

    open fun onRoomLeave(flowStateInfo: FlowStateInfo) {}

    @CallSuper
    override fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {
        // Only CHANNEL_IN and CHANNEL_LEAVE reach a hook, and all other target states are ignored.
        // fromState is never checked, so the hook fires on every transition into that state.
        when(toState) {
            ChannelState.CHANNEL_IN -> onChannelIn(flowStateInfo)
            ChannelState.CHANNEL_LEAVE -> onChannelLeave(flowStateInfo)
            else -> {}
        }
    }

    @CallSuper
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        // As with channels, only ROOM_IN and ROOM_LEAVE are sent on, whatever the previous state
        // was.
        when(toState) {
            RoomState.ROOM_IN -> {
                onRoomIn(flowStateInfo)
            }
            RoomState.ROOM_LEAVE -> {
                onRoomLeave(flowStateInfo)
            }
            else -> {}
        }
    }

    override fun onListenerAdded(l: L) {
        // addIfAbsent stops a listener that is added twice from being stored, and so notified,
        // twice.
        listeners.addIfAbsent(l)
    }

    override fun onListenerRemoved(l: L) {
        listeners.remove(l)
    }

    @CallSuper
    open fun onRelease() {

    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        // Passes serialHandler, the same handler behind the coroutine dispatcher, so posted
        // runnables share the scope's thread.
        Dispatcher.postDelayed(serialHandler, runnable, delayMillis)
    }

    fun post(runnable: Runnable) {
        Dispatcher.post(serialHandler, runnable)
    }

    fun removeCallbacks(runnable: Runnable) {
        // The runnable must be the same instance that was posted for the removal to match it.
        Dispatcher.removeCallbacks(serialHandler, runnable)
    }
}
