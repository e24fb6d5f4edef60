/*
 * Keeps one lazily created manager, exposed only as RoomActivityService.
 */
package com.lanlatix.weparty.operation.roomactivity.manager

private val roomActivityManager = lazy {
    RoomActivityManager()
}

internal fun getRoomActivityManager() : RoomActivityService = roomActivityManager.value
