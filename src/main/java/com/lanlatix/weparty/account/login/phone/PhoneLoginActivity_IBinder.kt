/*
 * Copies the country code and phone intent extras into a PhoneLoginActivity's fields, skipping any
 * extra that is absent so the field keeps its current value.
 */
package com.lanlatix.weparty.account.login.phone

import com.lanlatix.frame.router.ArgumentBinder

class PhoneLoginActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        target as PhoneLoginActivity
        val temp_countryCode = target.intent?.getStringExtra("key_country_code")
        if (temp_countryCode != null) {
            target.countryCode = temp_countryCode
        }
        val temp_phone = target.intent?.getStringExtra("key_phone")
        if (temp_phone != null) {
            target.phone = temp_phone
        }
    }
}
