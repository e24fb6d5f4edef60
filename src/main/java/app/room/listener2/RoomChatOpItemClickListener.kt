/*
 * Declares a single callback that receives a clicked RoomChatOpItem.
 */
package app.room.listener2

import app.chat.message.RoomChatOpItem

interface RoomChatOpItemClickListener {
    fun onRoomChatOpItemClick(item: RoomChatOpItem)
}
