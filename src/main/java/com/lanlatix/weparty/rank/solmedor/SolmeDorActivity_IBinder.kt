package com.lanlatix.weparty.rank.solmedor

import com.lanlatix.frame.router.ArgumentBinder

class SolmeDorActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val activity = target as SolmeDorActivity
        // A missing intent falls back to defaultPageType(); an int extra wins, and the string form
        // only supplies getIntExtra's default.
        activity.setPageType(
            activity.intent?.run {
                // The page type may arrive as an int extra or as a numeric string extra.
                getIntExtra(
                    "extra_page_type",
                    getStringExtra("extra_page_type")?.toIntOrNull() ?: activity.defaultPageType()
                )
            } ?: activity.defaultPageType()
        )
    }
}
