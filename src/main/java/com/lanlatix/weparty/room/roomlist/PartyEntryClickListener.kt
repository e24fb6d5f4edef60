/*
 * A single callback with no arguments, fired on a party entry click.
 */
package com.lanlatix.weparty.room.roomlist

interface PartyEntryClickListener {
    fun onPartyEntryClick()
}
