/*
 * Copies the fragment's route extras into its fields: mode from a serialized LudoGameMode, and the
 * bet amount and max player count from Int extras. A String extra is parsed as the fallback for
 * each count. If there is no arguments Bundle, every field keeps its current value.
 */
package com.lanlatix.weparty.ludo.mode

import android.os.Bundle
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.weparty.data.LudoGameMode

/**
 * Copies the route extras from the fragment's arguments into its fields.
 */
class LudoGamePlayerNumSelectFragment_IBinder: RouterBinder {

    override fun bind(target: Any) {
        val t: LudoGamePlayerNumSelectFragment = target as LudoGamePlayerNumSelectFragment
        val bundle: Bundle? = t.arguments
        // If arguments exist but "extra_mode" is missing or is not a LudoGameMode, mode is set to
        // null instead of keeping its old value.
        t.mode = if (bundle == null) {
            t.mode
        } else {
            val tempValue = bundle.getSerializable("extra_mode")
            if (tempValue is LudoGameMode) tempValue else null
        }
        t.betAmount = if (t.getArguments() == null || t.arguments == null) t.betAmount else {
            val t1: Int
            val value = t.arguments?.getString("extra_bet_amount")
            // getInt returns t1 only when the key holds no Int, so an Int extra wins; with the
            // String "4" stored, getString gives "4", t1 is 4 and getInt returns 4.
            t1 = if (value != null) value.toInt() else t.betAmount ?: 0
            t.arguments!!.getInt("extra_bet_amount", t1)
        }
        t.maxPlayerNum = if (t.getArguments() == null || t.arguments == null) t.maxPlayerNum else {
            val t1: Int
            val value = t.arguments?.getString("extra_max_player_num")
            t1 = if (value != null) value.toInt() else t.maxPlayerNum ?: 0
            t.arguments!!.getInt("extra_max_player_num", t1)
        }
    }

}
