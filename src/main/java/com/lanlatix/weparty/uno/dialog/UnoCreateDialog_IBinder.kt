/*
 * Copies the `extra_game_type` argument into `UnoCreateDialog.gameType` when `Router` injects
 * arguments.
 */
package com.lanlatix.weparty.uno.dialog

import com.lanlatix.frame.router.ArgumentBinder

class UnoCreateDialog_IBinder : ArgumentBinder {
    override fun injectArguments(target: Any) {

        val dialog = target as UnoCreateDialog

        val targetArguments = dialog.arguments ?: return
        // If the key holds a string, `getInt` falls back to parsing it: "2" gives 2, while "x"
        // keeps the current value.
        dialog.gameType = targetArguments.getInt("extra_game_type", targetArguments.getString("extra_game_type")?.toIntOrNull()?: dialog.gameType)

    }
}
