/*
 * Copies a LevelRewardReceiveDialog's level and gift list from its arguments, keeping the current
 * values when the arguments or the level key are absent.
 */
package com.lanlatix.weparty.level

import com.lanlatix.frame.router.ArgumentBinder

class LevelRewardReceiveDialog_IBinder : ArgumentBinder {
    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any) {
        (target as LevelRewardReceiveDialog).apply {
            level = arguments?.getString("key_reward_level")?: level
            giftList = if (arguments == null) giftList else arguments?.getSerializable("key_reward_gift_list") as? java.util.ArrayList<com.lanlatix.weparty.level.data.GiftItemData> }
    }
}
