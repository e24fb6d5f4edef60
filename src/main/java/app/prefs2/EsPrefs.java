/*
 * Reads and writes two string preferences, a merchant id and a preload version, through the static
 * PrefsHelper accessors, which share one lazily created store.
 */
package app.prefs2;

public class EsPrefs extends PrefsHelper {
    public EsPrefs() {
    }

    public static String getMerchantId() {
        return getString("key_es_merchant_id", "empty");
    }

    public static String getPreloadVersion() {
        return getString("key_es_preload_version");
    }

    public static void setMerchantId(String merchantId) {
        putString("key_es_merchant_id", merchantId);
    }

    public static void setPreloadVersion(String version) {
        putString("key_es_preload_version", version);
    }
}
