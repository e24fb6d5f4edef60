/*
 * A callback object that hands a whole uid-to-note-name map to a UserNoteListener in one call.
 */
package com.lanlatix.weparty.profile.manager

import app.profile.UserNoteListener

internal class NotifyAllUserNoteNameChanged(private val notifyMap: Map<Long, String>) : (UserNoteListener) -> Unit {
    override fun invoke(listener: UserNoteListener) {
        listener.onNotesUpdated(notifyMap)
    }
}
