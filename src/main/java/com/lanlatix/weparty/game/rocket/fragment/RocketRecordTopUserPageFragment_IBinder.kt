/*
 * Copies the round and level arguments of a RocketRecordTopUserPageFragment into its fields,
 * accepting each one as an int or as a numeric string.
 */
package com.lanlatix.weparty.game.rocket.fragment

import com.lanlatix.frame.router.ArgumentBinder

class RocketRecordTopUserPageFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val fragment = target as RocketRecordTopUserPageFragment
        var arg = fragment.arguments
        // A string argument parsed as an int serves as the fallback for the int lookup.
        fragment.rocketRoundNum = arg?.let {
            // Bundle.getInt returns the default when the key holds a String, so "7" resolves to 7;
            // null arguments or an unparsable string keep the current field value.
            it.getInt(
                "extra_rocket_round",
                it.getString("extra_rocket_round")?.toIntOrNull() ?: fragment.rocketRoundNum
            )
        } ?: fragment.rocketRoundNum
        arg = fragment.arguments
        fragment.rocketLevel = arg?.let {
            it.getInt(
                "extra_rocket_level",
                it.getString("extra_rocket_level")?.toIntOrNull() ?: fragment.rocketLevel
            )
        } ?: fragment.rocketLevel
    }
}
