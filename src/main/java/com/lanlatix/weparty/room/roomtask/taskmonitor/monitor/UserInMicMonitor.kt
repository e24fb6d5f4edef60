package com.lanlatix.weparty.room.roomtask.taskmonitor.monitor

/**
 * A room task monitor that RoomTaskMonitorRegistry keeps by name and starts and stops with the
 * room task.
 */
interface UserInMicMonitor {

    fun getMonitorName(): String

    fun start()

    fun stop()
}
