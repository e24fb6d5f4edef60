package com.lanlatix.weparty.wallet

import com.lanlatix.frame.router.ArgumentBinder

class WalletActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val targetObj = target as WalletActivity
        // With no intent, extraTab keeps its current value.
        if (targetObj.intent == null) {
            targetObj.extraTab = targetObj.extraTab
        } else {
            // Example: a string extra "2" with no int extra gives 2. An unparsable string falls
            // back to the current extraTab, then 0.
            val intent = targetObj.intent
            // A string extra takes precedence as the default for the int extra
            targetObj.extraTab = intent.getIntExtra(
                "extra_tab",
                intent.getStringExtra("extra_tab")?.toIntOrNull() ?: targetObj.extraTab ?: 0
            )
        }
    }
}
