/*
 * Reads email_fragment_type from the intent as an int, falls back to a numeric string extra, and
 * then keeps the current fragmentType.
 */
package com.lanlatix.weparty.account.login.email

import com.lanlatix.frame.router.ArgumentBinder

class EmailActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val _target = target as EmailActivity
        _target.fragmentType = _target.intent?.getIntExtra("email_fragment_type", _target.intent?.getStringExtra("email_fragment_type")?.toIntOrNull() ?: _target.fragmentType) ?: _target.fragmentType
    }
}
