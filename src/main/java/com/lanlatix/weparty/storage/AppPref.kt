/*
 * Stores app-level values in the "app_pref" preferences through PrefKey delegates, each with its
 * key and the default it reads before anything is written. The session and locale values are
 * private and reached only through the get/set pairs below. The one-time flags and the cached user
 * JSON are public vars, read and written directly.
 */
package com.lanlatix.weparty.storage

import app.prefs.TypeDelegationPrefs

/**
 * The app's own preferences: the login session, the chosen locale, the cached own user info and
 * the app-wide one-time flags.
 */
object AppPref : TypeDelegationPrefs({ "app_pref" }) {

    private var loggedInValue by PrefKey("key_logged_in", false)
    private var loggedOutValue by PrefKey("key_logged_out", false)
    private var everLoggedInValue by PrefKey("key_ever_logged_in", false)
    // uid and short id read 0, and the tokens and locale parts read empty, until their setters
    // run.
    private var uidValue by PrefKey("key_uid", 0L)
    private var shortIdValue by PrefKey("key_short_id", 0L)
    private var tokenValue by PrefKey("key_token", "")
    private var refreshTokenValue by PrefKey("key_refresh_token", "")
    private var languageValue by PrefKey("key_language", "")
    private var countryValue by PrefKey("key_country", "")
    private var variantValue by PrefKey("key_variant", "")
    private var ladyEnteredValue by PrefKey("key_lady_entered", false)

    var userInfoJson by PrefKey("key_user_info_json", "")
    var inviteRewardNew by PrefKey("key_invite_reward_new", false)
    var needUpdateGenderAfterRelease by PrefKey("key_need_update_gender_after_release", false)
    var firstOpenReported by PrefKey("key_first_open_reported", false)
    var firstOpenTime by PrefKey("key_first_open_time", 0L)
    var secondDayReported by PrefKey("key_second_day_reported", false)

    // Both return the object itself, so callers going through either name share one store.
    val instance: AppPref get() = this
    val accountPref: AppPref get() = this

    // Without the JvmName this getter would compile to getUid() and clash with the getUid()
    // function below; Java callers reach it as uid().
    val uid: Long
        @JvmName("uid") get() = uidValue

    fun getLoggedIn(): Boolean = loggedInValue
    fun setLoggedIn(loggedIn: Boolean) { loggedInValue = loggedIn }
    fun setLoggedOut(loggedOut: Boolean) { loggedOutValue = loggedOut }
    fun setEverLoggedIn(everLoggedIn: Boolean) { everLoggedInValue = everLoggedIn }
    // Reads the ever-logged-in flag, not the current login flag that getLoggedIn returns.
    fun hasLoggedIn(): Boolean = everLoggedInValue

    fun getUid(): Long = uidValue
    fun setUid(uid: Long) { uidValue = uid }
    fun getShortId(): Long = shortIdValue
    fun setShortId(shortId: Long) { shortIdValue = shortId }
    fun getToken(): String = tokenValue
    fun setToken(token: String) { tokenValue = token }
    fun getRefreshToken(): String = refreshTokenValue
    fun setRefreshToken(refreshToken: String) { refreshTokenValue = refreshToken }

    /**
     * A user who still has to fill in the profile (the gender) after logging in.
     */
    fun isNewUser(): Boolean = needUpdateGenderAfterRelease

    fun getLanguage(): String = languageValue
    fun setLanguage(language: String) { languageValue = language }
    fun getCountry(): String = countryValue
    fun setCountry(country: String) { countryValue = country }
    fun getVariant(): String = variantValue
    fun setVariant(variant: String) { variantValue = variant }

    fun isLadyEntered(): Boolean = ladyEnteredValue
    fun setLadyEntered(entered: Boolean) { ladyEnteredValue = entered }
}
