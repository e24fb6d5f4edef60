package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem

/** The popular list's country row (the callers that name it RoomListCountryData get this class). */
typealias RoomListCountryData = RoomListCountryRoomListData

data class RoomListCountryRoomListData(var countryList: MutableList<String>) : ListDiffItem {

    // Only the first five countries are compared.
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        val newCountryList = (newItem as? RoomListCountryRoomListData)?.countryList ?: return false
        // The capped sizes are checked first, so indexing newCountryList below stays in bounds:
        // sizes 7 and 5 both give 5.
        if (countryList.size.coerceAtMost(5) != newCountryList.size.coerceAtMost(5)) {
            return false
        }
        for ((index, value) in countryList.withIndex()) {
            if (index >= 5) {
                return true
            }
            if (value != newCountryList[index]) {
                return false
            }
        }
        return true
    }

    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        // Any item of this type counts as the same content, so only the identity check decides
        // changes.
        return (newItem as? RoomListCountryRoomListData) != null
    }
}
