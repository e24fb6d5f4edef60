package com.lanlatix.weparty.account.login.activity

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.account.login.data.FBAccountListData

class SelectLoginAccountActivity_IBinder : ArgumentBinder {
    // Copies the intent extras into the activity, keeping the current values where an extra is absent
    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any) {
        // Any other target type throws ClassCastException.
        val act = target as SelectLoginAccountActivity
        // A missing or wrongly typed extra keeps the current value, as does a null intent.
        act.accountList = (act.intent?.getSerializableExtra("extra_user_info_list") as? ArrayList<FBAccountListData>) ?: act.accountList
        act.facebookName = act.intent?.getStringExtra("extra_facebook_name") ?: act.facebookName
        act.facebookEmail = act.intent?.getStringExtra("extra_facebook_email") ?: act.facebookEmail
        act.facebookToken = act.intent?.getStringExtra("extra_facebook_token") ?: act.facebookToken
    }
}
