package com.lanlatix.weparty.game.rocket.fragment

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex

// Reads the reward tab index from the fragment arguments, keeping the current value when there are none.
class LevelRewardFragment_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        val argumentSource = target as LevelRewardFragment
        // If arguments exist but lack the key or hold another type, tabIndex becomes null.
        argumentSource.tabIndex = if (argumentSource.arguments == null) argumentSource.tabIndex else (argumentSource.arguments?.getSerializable("extra_reward_tab_index") as? TopRewardTabIndex)
    }
}
