/*
 * Fills uid, tabIndex and tab of a UserProfileActivity from its intent, keeping each field's
 * current value when the extra is absent.
 */
package com.lanlatix.weparty.profile.userprofile

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Copies the launch intent's extras into the fields of [UserProfileActivity].
 */
class UserProfileActivity_IBinder : ArgumentBinder {
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun bind(target: Any) {
        target as UserProfileActivity
        // A long extra wins, and a string extra is the fallback, so "42" gives 42. Unparsable text
        // or a missing intent leaves uid unchanged.
        target.uid = target.uid.let { uid ->
            target.intent?.getLongExtra(
                "extra_uid",
                target.intent?.getStringExtra("extra_uid")?.toLongOrNull() ?: uid
             ) ?: uid
        }
        target.tabIndex = target.tabIndex.let { tabIndex ->
            target.intent?.getIntExtra(
                "extra_tab_index",
                target.intent?.getStringExtra("extra_tab_index")?.toIntOrNull() ?: tabIndex
             ) ?: tabIndex
        }
        target.tab = (target.intent?.getStringExtra("tab") ?: target.tab)
    }
}
