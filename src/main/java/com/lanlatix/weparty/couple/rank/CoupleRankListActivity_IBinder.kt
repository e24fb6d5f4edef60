package com.lanlatix.weparty.couple.rank

import com.lanlatix.frame.router.ArgumentBinder

class CoupleRankListActivity_IBinder : ArgumentBinder {
    // Int extras win; a numeric string extra under the same key is used as the fallback default.
    override fun bind(target: Any) {
        (target as CoupleRankListActivity).apply {
            // A missing or non-numeric extra, or a null intent, leaves the field at its current
            // value.
            currentPage = intent?.getIntExtra("couple_type", intent?.getStringExtra("couple_type")?.toIntOrNull() ?: currentPage) ?: currentPage
            extraIndex = intent?.getIntExtra("extra_index", intent?.getStringExtra("extra_index")?.toIntOrNull() ?: extraIndex) ?: extraIndex
        }
    }
}
