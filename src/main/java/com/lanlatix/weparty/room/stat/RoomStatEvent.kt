/*
 * Abstract base for room events; each subclass supplies its event id and inherits room and owner
 * id properties.
 */
package com.lanlatix.weparty.room.stat

import com.lanlatix.frame.statistics.BaseReporter

abstract class RoomStatEvent(override val eventId: String) : BaseReporter(eventId) {
    companion object {}

    val roomId = Property2("room_id")
    val ownerId = Property2("owner_id")
}
