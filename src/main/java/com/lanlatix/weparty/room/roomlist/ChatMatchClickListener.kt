/*
 * A callback that is handed the RoomListChatMatchData of the clicked entry.
 */
package com.lanlatix.weparty.room.roomlist

interface ChatMatchClickListener {
    fun onChatMatchClick(matchData: RoomListChatMatchData)
}
