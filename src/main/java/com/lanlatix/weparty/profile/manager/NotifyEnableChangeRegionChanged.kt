/*
 * A callback object that passes the stored enable flag to a UserNoteListener through
 * onNoteSwitchChanged.
 */
package com.lanlatix.weparty.profile.manager

import app.profile.UserNoteListener

internal class NotifyEnableChangeRegionChanged(private val enable: Boolean) : (UserNoteListener) -> Unit {
    override fun invoke(listener: UserNoteListener) {
        listener.onNoteSwitchChanged(enable)
    }
}
