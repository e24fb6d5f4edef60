/*
 * Loads the round number from the "extra_rocket_round" argument, which may be stored as an Int or
 * as a numeric string. A value that is absent or cannot be parsed falls back to the current
 * rocketRoundNum.
 */
package com.lanlatix.weparty.game.rocket.dialog

import com.lanlatix.frame.router.ArgumentBinder

class `RocketRecordDialog_IBinder` : ArgumentBinder {
    override fun inject(target: Any) {
        (target as RocketRecordDialog).run {
                if (arguments == null) {
                    rocketRoundNum = rocketRoundNum
                } else {
                    arguments?.run {
                        var extraDefault = rocketRoundNum
                        extraDefault = arguments?.getString("extra_rocket_round")?.toIntOrNull() ?: extraDefault
                        // getInt returns the default when the key holds a String, so a stored "12"
                        // still yields 12 through extraDefault.
                        rocketRoundNum = getInt("extra_rocket_round", extraDefault)
                    }
                }
        }
    }
}
