package com.lanlatix.weparty.level

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Sets the activity's uid from the "extra_uid" extra. A long extra wins, then a numeric string
 * (for example "42" gives 42), then the current uid, then 0.
 */
class LevelDetailActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        (target as LevelDetailActivity).uid =
            if (target.intent == null) target.uid else target.intent.getLongExtra(
                "extra_uid",
                target.intent.getStringExtra("extra_uid")?.toLongOrNull() ?: target.uid ?: 0L
            )
    }
}
