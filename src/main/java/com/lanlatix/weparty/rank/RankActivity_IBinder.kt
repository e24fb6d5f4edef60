/*
 * Fills a RankActivity's rank kind, time subkind and launch time from its intent extras, keeping
 * each field's current value when no extra applies.
 */
package com.lanlatix.weparty.rank

import com.lanlatix.frame.router.ArgumentBinder

class RankActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        (target as RankActivity).run {
            (intent)?.run {
                // A string extra such as "7" becomes the default, so getIntExtra, which returns
                // the default for a missing key or a non-int value, yields 7; without a parsable
                // string the current rankKind is used.
                val rankKindDefault = getStringExtra("extra_rank_type")
                    ?.toIntOrNull()
                    ?: rankKind
                    ?: 0
                rankKind = getIntExtra("extra_rank_type", rankKindDefault)
            } ?: run {
                rankKind = rankKind
            }
            (intent)?.run {
                val rankSubKindDefault = getStringExtra("extra_time_type")
                    ?.toIntOrNull()
                    ?: rankSubKind
                    ?: 0
                rankSubKind = getIntExtra("extra_time_type", rankSubKindDefault)
            } ?: run {
                rankSubKind = rankSubKind
            }
            (intent)?.run {
                val launchTimeDefault = getStringExtra("extra_selected_time")
                    ?.toLongOrNull()
                    ?: launchTime
                    ?: 0L
                launchTime = getLongExtra("extra_selected_time", launchTimeDefault)
            } ?: run {
                launchTime = launchTime
            }
        }
    }
}
