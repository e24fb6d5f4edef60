/*
 * Copies router intent extras into the activity's country code, phone and reason. A missing string
 * extra keeps the current value, but an intent without a valid reason extra sets the reason to
 * null.
 */
package com.lanlatix.weparty.account.login.verifycode

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason

class VerifyCodeActivity_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        (target as VerifyCodeActivity).run {
            countryCode = (intent?.getStringExtra("key_country_code")) ?: countryCode
            phone = (intent?.getStringExtra("key_phone")) ?: phone
            verifyCodeReason = if (intent == null) verifyCodeReason else intent.getSerializableExtra("key_get_verify_code_reason") as? GetVerifyCodeReason
        }
    }
}
