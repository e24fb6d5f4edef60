/*
 * Sets RankRewardActivity.rankType from the intent extra "extra_rank_type", taken either as a
 * numeric string or as an int, and keeps the current value when the extra is missing.
 */
package com.lanlatix.weparty.rank

import com.lanlatix.frame.router.ArgumentBinder

/**
 * @desc 参数绑定工具
 */
internal class RankRewardActivity_IBinder : ArgumentBinder {

    override fun inject(target: Any) {
        val activity = target as RankRewardActivity
        val intent = activity.intent
        activity.rankType = if (intent == null) activity.rankType else
            (intent.getStringExtra("extra_rank_type")?.toIntOrNull() ?: activity.rankType).let { def ->
                intent.getIntExtra("extra_rank_type", def)
            }
    }
}
