/*
 * Copies the launch intent's extras into the fields of a SetPasswordActivity.
 */
package com.lanlatix.weparty.account.login.password

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent

class SetPasswordActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        (target as SetPasswordActivity).apply {
            val extras = intent
            // Missing string extras keep the field's current value, while the login result and
            // source become null when their extras are absent or of another type.
            countryCode = intent?.getStringExtra("key_country_code") ?: countryCode
            phone = intent?.getStringExtra("key_phone") ?: phone
            loginResult = if (extras == null) loginResult else extras.getParcelableExtra<Parcelable>("key_login_result") as? LoginResult
            statSource = if (extras == null) statSource else extras.getSerializableExtra("key_stat_source") as? AccountLoginStatEvent.Source
        }
    }

}
