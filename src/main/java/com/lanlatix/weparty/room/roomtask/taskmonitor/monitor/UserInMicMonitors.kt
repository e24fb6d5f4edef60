package com.lanlatix.weparty.room.roomtask.taskmonitor.monitor

/**
 * The room task's two mic monitors, one of each for the app: RoomTaskComp registers them with
 * RoomTaskMonitorRegistry (by name, so registering again keeps one) and starts or stops them.
 */
private val newUserMonitor: UserInMicMonitor by lazy { NewUserInMicMonitor() }

private val normalUserMonitor: UserInMicMonitor by lazy { NormalUserInMicMonitor() }

fun getNewUserInMicMonitor(): UserInMicMonitor = newUserMonitor

fun getNormalUserInMicMonitor(): UserInMicMonitor = normalUserMonitor
