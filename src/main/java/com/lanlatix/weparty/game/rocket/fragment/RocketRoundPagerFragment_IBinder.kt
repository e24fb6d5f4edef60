package com.lanlatix.weparty.game.rocket.fragment

import com.lanlatix.frame.router.ArgumentBinder

class RocketRoundPagerFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val fragment = target as RocketRoundPagerFragment
        val arg = fragment.arguments
        // A string argument parsed as an int serves as the fallback for the int lookup.
        fragment.rocketRound = arg?.let {
            it.getInt(
                "key_rocket_round",
                it.getString("key_rocket_round")?.toIntOrNull() ?: fragment.rocketRound
            )
        } ?: fragment.rocketRound
    }
}
