/*
 * Single-method callback that hands a Long room ID to its implementer.
 */
package rocket.ui

interface RoomIdCallback {
    fun onRoomIdReceived(roomId: Long)
}
