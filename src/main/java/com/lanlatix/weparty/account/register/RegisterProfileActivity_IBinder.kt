/*
 * Copies extra_index and extra_from from the intent onto RegisterProfileActivity, keeping each
 * field's current value when the intent or extra is absent.
 */
package com.lanlatix.weparty.account.register

import com.lanlatix.frame.router.ArgumentBinder

class RegisterProfileActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val that = target as RegisterProfileActivity
        // An int extra wins; a string extra is the fallback, so "1" gives 1 and "x" keeps the
        // current index.
        that.index = if (that.intent == null) that.index else that.intent.getIntExtra("extra_index", that.intent.getStringExtra("extra_index")?.toIntOrNull() ?: that.index)
        that.from = if (that.intent == null) that.from else that.intent.getStringExtra("extra_from") ?: that.from
    }
}
