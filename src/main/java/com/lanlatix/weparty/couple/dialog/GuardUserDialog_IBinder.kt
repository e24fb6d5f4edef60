/*
 * Copies the guard target's name and uid from the dialog's arguments into its public fields,
 * keeping the current values when a key is absent.
 */
package com.lanlatix.weparty.couple.dialog

import com.lanlatix.frame.router.ArgumentBinder

class GuardUserDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val dialog = target as GuardUserDialog
        dialog.name = dialog.arguments?.getString("guard_user_name") ?: dialog.name
        // Bundle.getLong returns the supplied default when the value is missing or not a Long. A
        // uid stored as a string such as "42" is therefore still parsed to 42.
        dialog.uid = dialog.arguments?.getLong(
            "guard_user_uid",
            dialog.arguments?.getString("guard_user_uid")?.toLongOrNull() ?: dialog.uid
        ) ?: dialog.uid
    }
}
