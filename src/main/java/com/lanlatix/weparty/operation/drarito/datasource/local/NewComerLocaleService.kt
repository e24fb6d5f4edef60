package com.lanlatix.weparty.operation.drarito.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * The new-guest gift package's flag, per user: the server was asked and answered (the package was
 * shown when it had one).
 */
object NewComerLocaleService : TypeDelegationPrefs({
    AppUtil.requireApplication().getSharedPreferences("pref_new_comer", Context.MODE_PRIVATE)
}, { ProfileModule.currentUid.toString() }) {
    /** The object itself, for callers that write NewComerLocaleService.instance. */
    val instance: NewComerLocaleService get() = this

    private var shown: Boolean by UserPref("key_drari_to_shown", defaultValue = false)

    fun setDrariToShown(shown: Boolean) {
        this.shown = shown
    }
}
