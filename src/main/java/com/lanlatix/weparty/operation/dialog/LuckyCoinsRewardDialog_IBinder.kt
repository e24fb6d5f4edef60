package com.lanlatix.weparty.operation.dialog

import com.lanlatix.frame.router.ArgumentBinder

class LuckyCoinsRewardDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as LuckyCoinsRewardDialog
        val bundle = target.arguments
        // Null arguments keep num unchanged, and a non-numeric string falls back to the current
        // num as the default.
        target.num = bundle.takeIf { it != null }?.let {
            // A numeric string argument is used as the default for the int lookup
            val typedString = target.arguments?.getString("lucky_coins_num")
            val defaultVal = typedString?.let {
                it.toIntOrNull()
            }
            ?:target.num
            it.getInt("lucky_coins_num", defaultVal)
        }
        ?:target.num
    }
}
