package com.lanlatix.weparty.operation.supersupporter.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * The super supporter's flags, per user: the become-super-supporter notice arrived (pending), the
 * user read it (supporter), the WhatsApp number was given, and how often and when the WhatsApp
 * prompt was last shown.
 */
object SuperSupporterLocalService : TypeDelegationPrefs({
    AppUtil.requireApplication().getSharedPreferences("pref_super_supporter", Context.MODE_PRIVATE)
}, { ProfileModule.currentUid.toString() }) {
    /** The object itself, for callers that write SuperSupporterLocalService.instance. */
    val instance: SuperSupporterLocalService get() = this

    private var supporter: Boolean by UserPref("key_super_supporter_flag", defaultValue = false)

    private var pending: Boolean by UserPref("key_super_supporter_pending", defaultValue = false)

    private var whatsAppDone: Boolean by UserPref("key_super_supporter_whatsapp_done", defaultValue = false)

    private var promptCount: Int by UserPref("key_super_supporter_prompt_count", defaultValue = 0)

    private var promptTime: Long by UserPref("key_super_supporter_prompt_time", defaultValue = 0L)

    val lastShownTime: Long get() = promptTime

    fun setLastShownTime(time: Long) {
        promptTime = time
    }

    fun getShownCount(): Int = promptCount

    fun setShownCount(count: Int) {
        promptCount = count
    }

    fun setSupporterFlag(isSupporter: Boolean) {
        supporter = isSupporter
    }

    fun hasBound(): Boolean = supporter

    fun setSuperSupporterPending(isPending: Boolean) {
        pending = isPending
    }

    fun isSupporterActive(): Boolean = pending

    fun setWhatsAppInputDone(done: Boolean) {
        whatsAppDone = done
    }

    fun isDismissed(): Boolean = whatsAppDone
}
