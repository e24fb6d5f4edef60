/*
 * A callback object that reports one user's new note name to a UserNoteListener.
 */
package com.lanlatix.weparty.profile.manager

import app.profile.UserNoteListener

internal class NotifyUserNoteNameChanged(private val uid: Long, private val noteName: String) : (UserNoteListener) -> Unit {
    override fun invoke(listener: UserNoteListener) {
        listener.onNoteUpdated(uid, noteName)
    }
}
