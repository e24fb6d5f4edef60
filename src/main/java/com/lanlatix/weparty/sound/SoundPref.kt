/*
 * Per-user on/off switches for music, sound, lucky sound and vibration, each stored as a boolean
 * preference that defaults to true.
 */
package com.lanlatix.weparty.sound

import com.lanlatix.weparty.module.account.AccountModule
import app.prefs.TypeDelegationPrefs

/**
 * The lambda hands TypeDelegationPrefs the current account uid as a string each time it is
 * invoked.
 */
internal object SoundPref : TypeDelegationPrefs(defaultPrefsProvider, {
    AccountModule.getUid().toString()
}) {
    private val musicPref = PrefKey("key_music", true)
    var music: Boolean by musicPref

    private val soundPref = PrefKey("key_sound", true)
    var sound: Boolean by soundPref

    private val luckySoundPref = PrefKey("key_lucky_sound", true)
    var luckySound: Boolean by luckySoundPref

    private val vibrationPref = PrefKey("key_vibration", true)
    var vibration: Boolean by vibrationPref
}
