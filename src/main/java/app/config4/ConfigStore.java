/*
 * A thin string store over PrefsHelper for config values, with typed reads that fall back to
 * defaults. Reads treat a missing or empty saved value as absent, and writes never store null.
 */
package app.config4;

import android.text.TextUtils;

import app.prefs2.PrefsHelper;

import app.log.Logger2;

public class ConfigStore {
    private static  final  String TAG = "SPConfig.Store";

    /**
     * Any failure returns defaultInt. Because the one-argument getString falls back to a JSON
     * document, a missing key yields that JSON, parseInt throws, and defaultInt comes back.
     */
    public static int getInt(String key, int defaultInt) {
        int version = defaultInt;
        try {
            String v = getString(key);
            version = Integer.parseInt(v);
        } catch (Exception e) {
        }
        return version;
    }

    public static String getString(String key) {
        return getString(key,
                "{\"configVersion\":\"0.0.0\",\"cloudCfg\":\"{\\\"policy\\\":[{\\\"interval\\\":86400,\\\"type\\\":0}],\\\"initTime\\\":20000}\"}");
    }

    /**
     * A null or empty stored value is treated as missing and replaced by defaultString.
     */
    public static String getString(String key, String defaultString) {
        String versionStr = defaultString;
        String valInPref = readPref(key);
        Logger2.debug(TAG, "key=" + key + " valInPref=" +valInPref);
        if (!TextUtils.isEmpty(valInPref)) {
            versionStr = valInPref;
        }

        return versionStr;
    }

    public static String readPref(String key) {
        return PrefsHelper.getString(key);
    }

    public static void writePref(String key, String val) {
        PrefsHelper.putString(key, val);
    }


    /**
     * Empty keys are ignored. A null value is written as an empty string, which later reads treat
     * as missing.
     */
    public static void saveString(String key, String val) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        writePref(key, TextUtils.isEmpty(val) ? "" : val);
    }
}
