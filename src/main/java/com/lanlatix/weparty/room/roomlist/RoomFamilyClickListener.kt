/*
 * A module-internal callback with no arguments, for a family entry click.
 */
package com.lanlatix.weparty.room.roomlist

internal interface RoomFamilyClickListener {
    fun onRoomFamilyClick()
}
