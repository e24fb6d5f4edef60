/*
 * Copies the reward name and image URL from a LevelRewardPreviewDialog's arguments into its
 * fields. A target of any other type makes the cast throw.
 */
package com.lanlatix.weparty.level

import com.lanlatix.frame.router.ArgumentBinder

class LevelRewardPreviewDialog_IBinder : ArgumentBinder {
    override fun bindArguments(target: Any) {
        with(target as LevelRewardPreviewDialog) {
            // A missing argument keeps the field's current value instead of clearing it.
            rewardName = arguments?.getString("key_reward_name") ?: rewardName
            imgUrl = arguments?.getString("key_reward_img") ?: imgUrl
        }
    }

}
