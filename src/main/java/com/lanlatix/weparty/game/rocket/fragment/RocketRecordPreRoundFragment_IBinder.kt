/*
 * Copies the round number from a RocketRecordPreRoundFragment's arguments into its rocketRoundNum
 * field.
 */
package com.lanlatix.weparty.game.rocket.fragment

import com.lanlatix.frame.router.ArgumentBinder

class RocketRecordPreRoundFragment_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val bindTarget = target as RocketRecordPreRoundFragment
        val args = bindTarget.arguments
        if (args != null) {
            // A string value only sets the fallback; an Int stored by newInstance wins, and with
            // no arguments the field keeps its value.
            val defaultValue = args.getString("extra_rocket_round")?.toIntOrNull() ?: bindTarget.rocketRoundNum
            bindTarget.rocketRoundNum = args.getInt("extra_rocket_round", defaultValue)
        }
    }
}
