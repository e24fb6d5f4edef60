/*
 * Copies launch arguments into a CoupleShowcaseDialog's fields, accepting each value as a number
 * or as a numeric string.
 */
package com.lanlatix.weparty.couple.showcase

import com.lanlatix.frame.router.ArgumentBinder

internal class CoupleShowcaseDialog_IBinder : ArgumentBinder {
    override fun injectArguments(target: Any) {
        val t = target as CoupleShowcaseDialog
        // getLong returns its default when the key is missing or holds another type, so a string
        // "42" is parsed to 42. An unparseable string or null arguments keep the current value.
        t.userUid = t.arguments?.getLong("extra_uid", t.arguments?.getString("extra_uid")?.toLongOrNull() ?: t.userUid) ?: t.userUid
        t.level = t.arguments?.getInt("extra_cp_level", t.arguments?.getString("extra_cp_level")?.toIntOrNull() ?: t.level) ?: t.level
        t.cpUid = t.arguments?.getLong("extra_cp_uid", t.arguments?.getString("extra_cp_uid")?.toLongOrNull() ?: t.cpUid) ?: t.cpUid
    }
}
