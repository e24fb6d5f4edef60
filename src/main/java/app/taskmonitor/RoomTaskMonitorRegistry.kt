/*
 * Keeps mic monitors by name in a process-wide object that adds itself as a room listener when
 * first accessed; leaving a room stops each registered monitor, then empties the map.
 */
package app.taskmonitor

import app.member.callback.RoomStateListener
import roomdata.FlowStateInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.roomtask.taskmonitor.monitor.UserInMicMonitor
import java.util.concurrent.ConcurrentHashMap

object RoomTaskMonitorRegistry : RoomStateListener {

    private val monitors = ConcurrentHashMap<String, UserInMicMonitor>()


    init {
        // 注册房间状态监听，离开房间时停止并清除所有 monitor
        RoomModule.addRoomListener(this)
    }

    fun clearMonitors() {
        monitors.clear()
    }

    /**
     * A monitor whose name is already registered replaces the earlier one.
     */
    fun registerMonitor(monitor: UserInMicMonitor) {
        monitors[monitor.getMonitorName()] = monitor
    }

    fun notifyMonitorsStart() {
        monitors.forEach { it.value.start() }
    }

    fun notifyMonitorsStop() {
        monitors.forEach { it.value.stop() }
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        notifyMonitorsStop()

        clearMonitors()
    }

}
