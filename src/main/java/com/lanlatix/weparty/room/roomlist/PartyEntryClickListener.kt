package com.lanlatix.weparty.room.roomlist

internal interface PartyEntryClickListener {
    fun onPartyEntryClick()
}
