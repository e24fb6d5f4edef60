/*
 * Holds a mic layout choice, where isLock defaults to true and unLockLevel to 0.
 */
package app.room.notify

import com.lanlatix.weparty.module.room.data.RoomMicMode

data class RoomMicLayoutItemData(
    val layout: RoomMicMode,
    val selected: Boolean,
    var isLock: Boolean? = true,
    val unLockLevel: Int? = 0
)
