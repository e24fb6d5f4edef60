/*
 * Keeps free-gift state in preferences through three PrefDelegate properties; the second
 * constructor lambda reads ProfileModule.getCurrentUid() each time it is invoked, so it follows
 * whichever user is current.
 */
package com.lanlatix.weparty.module.gift.datasource.local

import app.prefs.TypeDelegationPrefs
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * Values live in the "gift_game_type_pref" preferences file.
 */
object GiftExportLocalService : TypeDelegationPrefs(
    { "gift_game_type_pref" },
    { "${ProfileModule.getCurrentUid()}" }

) {
    // Reads false until a value is stored under key_is_free_gift_ready.
    var isFreeGiftReady: Boolean by PrefDelegate("key_is_free_gift_ready", false)

    // Held as a String, so callers format the time before storing it and parse it after reading.
    var freeGiftReadyTime: String by PrefDelegate("key_free_gift_ready_time", "")

    var showFreeGiftFeedback: String by PrefDelegate("key_show_free_gift_feedback", "")
}
