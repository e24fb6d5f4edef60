/*
 * Fills LoveHouseActivity.coupleUid from the extra_cp_uid extra, accepting a long or a numeric
 * string; a missing or unparsable extra keeps the current value.
 */
package com.lanlatix.weparty.couple.activity

import com.lanlatix.frame.router.ArgumentBinder

internal class LoveHouseActivity_IBinder : ArgumentBinder {
    override fun bind(instance: Any) {
        val target = instance as LoveHouseActivity
        val intent = target.intent
        target.coupleUid = if (intent == null) target.coupleUid else run {
            val x = intent.getStringExtra("extra_cp_uid")?.toLongOrNull() ?: target.coupleUid
            intent.getLongExtra("extra_cp_uid", x)
        }
    }
}
