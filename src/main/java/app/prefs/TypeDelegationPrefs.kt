package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.lanlatix.frame.util.AppUtil
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the prefs objects: each property is a key in one SharedPreferences file, read and written
 * through a delegate. [prefs] gives the SharedPreferences, or the name of the app's preferences file
 * to open. User keys (UserPrefKey) are stored per user: [userKeyProvider] gives the current user's
 * key (the uid), read on every access.
 */
abstract class TypeDelegationPrefs(
    prefs: () -> Any,
    private val userKeyProvider: () -> String = { "" }
) {

    val prefsProvider: () -> SharedPreferences = {
        when (val source = prefs()) {
            is SharedPreferences -> source
            else -> AppUtil.getContext().getSharedPreferences(source.toString(), Context.MODE_PRIVATE)
        }
    }

    /**
     * One key shared by all users.
     */
    open inner class PrefKey<T>(private val key: String, private val defaultValue: T) : ReadWriteProperty<Any?, T> {

        protected open fun storeKey(): String = key

        override fun getValue(thisRef: Any?, property: KProperty<*>): T = read(prefsProvider(), storeKey(), defaultValue)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(prefsProvider(), storeKey(), value)
    }

    /**
     * A key of the current user: the user key is added to the key.
     */
    open inner class UserPrefKey<T>(private val keySuffix: String, defaultValue: T) : PrefKey<T>(keySuffix, defaultValue) {
        override fun storeKey(): String = "${userKeyProvider()}_$keySuffix"
    }

    // The same keys under the other names the prefs objects use.

    inner class PrefDelegate<T>(key: String, defaultValue: T) : PrefKey<T>(key, defaultValue)

    inner class Preference<T>(key: String, defaultValue: T) : PrefKey<T>(key, defaultValue)

    inner class PrefUserKeyDelegate<T>(keySuffix: String, defaultValue: T) : UserPrefKey<T>(keySuffix, defaultValue)

    inner class UserPref<T>(keySuffix: String, defaultValue: T) : UserPrefKey<T>(keySuffix, defaultValue)

    companion object {
        /**
         * The app's default preferences file.
         */
        val defaultPrefsProvider: () -> SharedPreferences = {
            PreferenceManager.getDefaultSharedPreferences(AppUtil.getContext())
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> read(prefs: SharedPreferences, key: String, defaultValue: T): T {
            if (!prefs.contains(key)) return defaultValue
            return when (defaultValue) {
                is Boolean -> prefs.getBoolean(key, defaultValue)
                is Int -> prefs.getInt(key, defaultValue)
                is Long -> prefs.getLong(key, defaultValue)
                is Float -> prefs.getFloat(key, defaultValue)
                is Set<*> -> prefs.getStringSet(key, defaultValue as Set<String>)
                else -> prefs.getString(key, defaultValue as String?)
            } as T
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> write(prefs: SharedPreferences, key: String, value: T) {
            val editor = prefs.edit()
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> editor.putStringSet(key, value as Set<String>)
                else -> editor.putString(key, value.toString())
            }
            editor.apply()
        }
    }
}
