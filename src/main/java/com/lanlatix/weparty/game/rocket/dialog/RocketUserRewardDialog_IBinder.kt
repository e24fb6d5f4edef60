package com.lanlatix.weparty.game.rocket.dialog

import com.lanlatix.frame.router.ArgumentBinder

class RocketUserRewardDialog_IBinder : ArgumentBinder {
    // Each argument may be stored either as an int or as a numeric string; the string form is used as the fallback value.
    override fun bind(target: Any) {
        val dialog = target as RocketUserRewardDialog
        // With no arguments bundle the field keeps its current value; a missing key falls back to
        // the string form, then to the current value.
        dialog.rocketRoundNum = dialog.arguments?.getInt(
            "extra_rocket_round",
            dialog.arguments?.getString("extra_rocket_round")?.toIntOrNull() ?: dialog.rocketRoundNum
        ) ?: dialog.rocketRoundNum
        dialog.level = dialog.arguments?.getInt(
            "extra_reward_level",
            dialog.arguments?.getString("extra_reward_level")?.toIntOrNull() ?: dialog.level ?: 0
        ) ?: dialog.level
        dialog.rocketIndex = dialog.arguments?.getInt(
            "extra_rocket_num",
            dialog.arguments?.getString("extra_rocket_num")?.toIntOrNull() ?: dialog.rocketIndex ?: 0
        ) ?: dialog.rocketIndex
    }
}
