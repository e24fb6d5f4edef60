/*
 * Copies the "extra_reward_coin" argument into coins. It accepts the value as a Long or as a
 * numeric string; if there are no arguments, it keeps the current value.
 */
package com.lanlatix.weparty.room.game

import com.lanlatix.frame.router.ArgumentBinder

class NewUserRewardDialog_IBinder : ArgumentBinder {
	override fun inject(target: Any) {
		val fragment = target as NewUserRewardDialog
		fragment.coins = fragment.arguments?.run {
			getLong(
				"extra_reward_coin",
				getString("extra_reward_coin")?.toLongOrNull() ?: fragment.coins ?: 0L
			)
		} ?: fragment.coins
	}
}
