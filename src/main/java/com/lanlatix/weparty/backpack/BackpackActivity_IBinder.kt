/*
 * Copies launch-intent extras into BackpackActivity's pageIndex and extraType, leaving each
 * unchanged when the intent is null.
 */
package com.lanlatix.weparty.backpack

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Fills the activity's fields from the extras of its launching intent.
 */
class BackpackActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as BackpackActivity
        // An int extra wins; for a String "1" getIntExtra finds no int and returns the parsed 1;
        // an unparsable or missing value keeps the current pageIndex.
        activity.pageIndex = if (activity.intent == null) activity.pageIndex else activity.intent.getIntExtra("extra_index", activity.intent.getStringExtra("extra_index")?.toIntOrNull() ?: activity.pageIndex)
        activity.extraType = if (activity.intent == null) activity.extraType else activity.intent.getIntExtra("extra_type", activity.intent.getStringExtra("extra_type")?.toIntOrNull() ?: activity.extraType)
    }
}
