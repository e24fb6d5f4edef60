/*
 * Sets gameType from the "extra_game_type" argument, read as an Int first, then as a numeric
 * String. Otherwise the current value is kept.
 */
package com.lanlatix.weparty.ludo.dialog

import com.lanlatix.frame.router.ArgumentBinder
import kotlin.text.toIntOrNull

class LudoCreateDialog_IBinder : ArgumentBinder {

    override fun inject(target: Any) {
        val target_ = target as LudoCreateDialog
        val arguments_ = target_.arguments
        target_.gameType = arguments_?.let { it0 ->
            it0.getInt("extra_game_type", it0.getString("extra_game_type")?.toIntOrNull() ?: target_.gameType)
        } ?: target_.gameType
    }
}
