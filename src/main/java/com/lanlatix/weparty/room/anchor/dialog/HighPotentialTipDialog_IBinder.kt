/*
 * Copies the "extra_user_avatar" string from a HighPotentialTipDialog's arguments into its avatar
 * field.
 */
package com.lanlatix.weparty.room.anchor.dialog

import com.lanlatix.frame.router.ArgumentBinder

class HighPotentialTipDialog_IBinder : ArgumentBinder {

    override fun inject(target: Any) {
        // The cast throws ClassCastException for any other target type.
        val dialog = target as HighPotentialTipDialog
        val bundle = dialog.arguments
        run {
            val key = "extra_user_avatar"
            val value: String? = bundle?.getString(key)
            // Keep the current value when the argument is missing
            dialog.avatar = value ?: dialog.avatar
        }
    }
}
