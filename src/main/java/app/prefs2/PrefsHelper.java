/*
 * Static wrappers that send typed reads and writes to one shared PrefsStore, built on first use
 * from UserInfo2.getContext(); subclasses such as EsPrefs call these helpers instead of touching
 * the store.
 */
package app.prefs2;

import app.common.PrefsStore;

import app.context.UserInfo2;

public class PrefsHelper {
    public static PrefsStore store;

    public PrefsHelper() {
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getStore().getBoolean(key, defaultValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defaultValue) {
        return getStore().getLong(key, defaultValue);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string here, and as false or 0 in the other one-argument
        // overloads.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return getStore().getString(key, defaultValue);
    }

    public static PrefsStore getStore() {
        // Created on the first get or put and then kept; assigning the public store field
        // beforehand makes every call use that store instead.
        if (store == null) {
            store = new PrefsStore(UserInfo2.getContext());
        }

        return store;
    }

    public static void putLong(String key, long value) {
        getStore().putLong(key, value);
    }

    public static void putString(String key, String value) {
        getStore().putString(key, value);
    }
}
