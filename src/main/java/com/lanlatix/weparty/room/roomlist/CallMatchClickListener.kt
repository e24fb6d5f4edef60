/*
 * A module-internal callback with no arguments, for a call-match click.
 */
package com.lanlatix.weparty.room.roomlist

internal interface CallMatchClickListener {
    fun onCallMatchClick()
}
