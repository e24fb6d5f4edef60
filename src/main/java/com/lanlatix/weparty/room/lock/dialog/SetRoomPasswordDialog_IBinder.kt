/*
 * Copies the change-password flag from the dialog's arguments into the dialog; without arguments,
 * its current value stays.
 */
package com.lanlatix.weparty.room.lock.dialog

import com.lanlatix.frame.router.ArgumentBinder

class SetRoomPasswordDialog_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        val host = target as SetRoomPasswordDialog
        val intent = host.arguments
        val isChangeRoomPassword2 = intent?.let {
            val isChangeRoomPassword = host.arguments?.let {
                it.getString("extra_is_change_password")?.toBoolean() ?: host.isChangeRoomPassword
            } ?: (host.isChangeRoomPassword ?: false)
            // A value stored as a String makes getBoolean return its default, so a "true" string
            // still applies.
            it.getBoolean("extra_is_change_password", isChangeRoomPassword)
        } ?: host.isChangeRoomPassword
        host.isChangeRoomPassword = isChangeRoomPassword2
    }
}
