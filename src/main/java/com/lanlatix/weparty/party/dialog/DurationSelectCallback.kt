/*
 * Receives the chosen hour count and its display label from the duration picker.
 */
package com.lanlatix.weparty.party.dialog

interface DurationSelectCallback {
    fun onDurationSelected(selectDuration: Int,selectText:String)
}
