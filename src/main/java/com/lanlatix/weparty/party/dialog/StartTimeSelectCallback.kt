/*
 * Receives the confirmed start time in epoch milliseconds and its label in the form "day
 * hour:minute".
 */
package com.lanlatix.weparty.party.dialog

interface StartTimeSelectCallback {
    fun onStartTimeSelected(selectTimestamp: Long, selectText:String)
}
