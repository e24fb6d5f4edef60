/*
 * Copies the "order_id" and "user_type" intent extras into a TakeOrderUriHandler. A missing intent
 * or extra leaves the current field value in place.
 */
package com.lanlatix.weparty.call.match.handler

import android.content.Intent
import com.lanlatix.frame.router.ArgumentBinder

/**
 * Fills the handler's order id and user type from its intent extras.
 */
class TakeOrderUriHandler_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        val viaTarget: TakeOrderUriHandler = target as TakeOrderUriHandler
        val intent: Intent? = viaTarget.intent
        if (intent != null) {
            var stringExtra: String? = intent.getStringExtra("order_id")
            if (stringExtra == null)
                // Without the extra, the existing orderId is kept.
                stringExtra = viaTarget.orderId
            viaTarget.orderId = stringExtra
        }
        var intExtra: Int = viaTarget.userType
        val intent2: Intent? = viaTarget.intent
        if (intent2 == null) {
            intExtra = viaTarget.userType
        }
        else {
            val stringExtra2: String? = intent2.getStringExtra("user_type")
            // A numeric string such as "2" is accepted first: toIntOrNull gives 2, so intExtra
            // becomes 2.
            if (stringExtra2 != null && stringExtra2.toIntOrNull() != null)
                intExtra = stringExtra2.toInt()
            // An Int extra under the same key wins. If the extra is a String, getIntExtra returns
            // the fallback, so "2" still yields 2.
            intExtra = intent2.getIntExtra("user_type", intExtra)
        }
        viaTarget.userType = intExtra
    }
}
