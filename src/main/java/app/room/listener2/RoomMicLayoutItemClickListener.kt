/*
 * Declares a single callback that receives a clicked RoomMicLayoutItemData.
 */
package app.room.listener2

import app.room.notify.RoomMicLayoutItemData

interface RoomMicLayoutItemClickListener {

    fun onRoomMicLayoutItemClick(item: RoomMicLayoutItemData)

}
