/*
 * Copies the round count from a RocketRuleDialog's arguments into rocketRoundNum.
 */
package com.lanlatix.weparty.game.rocket.dialog

import com.lanlatix.frame.router.ArgumentBinder
import kotlin.text.toIntOrNull

class RocketRuleDialog_IBinder: ArgumentBinder {
    override fun inject(target: Any) {
        val obj = target as RocketRuleDialog
        // An int under "extra_total_round" is used first, then a parsable string. Otherwise the
        // current value is kept.
        obj.rocketRoundNum = obj.arguments?.getInt("extra_total_round", obj.arguments?.getString("extra_total_round")?.toIntOrNull() ?: obj.rocketRoundNum) ?: obj.rocketRoundNum
    }
}
