/*
 * A single callback with no arguments, fired on a Cp entry click.
 */
package com.lanlatix.weparty.room.roomlist

interface RoomCpClickListener {
    fun onRoomCpClick()
}
