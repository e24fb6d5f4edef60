/*
 * Holds the server base URLs for each build environment and picks which one to use. Three maps,
 * keyed by environment name such as "Test" or "Prod", hold URL lists for the gateway, statistics
 * and config endpoints. The constructor seeds these maps with built-in defaults, and the setters
 * can replace a whole list. resolveUrl returns the first gateway or statistics URL, while a config
 * URL is chosen by a per-environment index in urlIndexes, so callers can move to an alternate
 * entry. The static buildType is shared by every instance and also sets the logging level. Timeout
 * and permission checks defer to the current cloud config when one exists.
 */
package app.config4;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs2.EsPrefs;

import app.log.Logger2;

import app.cloud.RemoteConfig;

import app.util.StringCipher;

public class ConfigManager {

    private static final String TAG = "SPConfig.Manager";
    /**
     * Each map goes from an environment name to an ordered URL list; order matters because index 0
     * is the default pick.
     */
    public Map<String, List<String>> gateWayUrls = new HashMap<>();
    public Map<String, List<String>> statUrls = new HashMap<>();
    public Map<String, List<String>> configUrls = new HashMap<>();
    /**
     * Selected position in the configUrls list for each environment; an environment with no entry
     * here reads as index 0.
     */
    public Map<String, Integer> urlIndexes = new HashMap<>();
    /**
     * Static and shared by all instances, so getUrl, getUrlIndex(), UpdatePolicy.buildKey and
     * saved crash records all follow the value set last; it starts as production.
     */
    public static String buildType = "Prod";
    /**
     * Being volatile is what lets the double-checked locking in getInstance hand a fully
     * constructed object to other threads.
     */
    public static volatile ConfigManager instance;

    public ConfigManager() {
        initDefaults();
    }

    public static ConfigManager getInstance() {
        if (null == instance) {
            synchronized (ConfigManager.class) {
                if (null == instance) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }


    public static String getBuildType() {
        return buildType;
    }

    /**
     * Besides storing the environment, this switches Logger2 to warnings only for "Prod" and to
     * verbose output for anything else, including null.
     */
    public synchronized static void setBuildType(final String build_type) {
        buildType = build_type;
        if (ConfigManager.isProd()) {
            Logger2.setLevel(Log.WARN);
        } else {
            Logger2.setLevel(Log.VERBOSE);
        }
    }

    public static boolean isProd() {
        // Null-safe and case-sensitive: "prod" or null both count as not production.
        return buildType != null && buildType.equals("Prod");
    }

    /**
     * Returns the stored list itself, or null for an unknown environment.
     */
    public List<String> getConfigUrlList(String env) {
        return configUrls.get(env);
    }


    public String getUrl(final String urltype) {
        return resolveUrl(urltype, buildType);
    }

    /**
     * Every failure path returns an empty string rather than null, so callers must test for
     * emptiness; an unknown urltype also yields an empty string. Gateway and statistics lookups
     * take the first URL, while config lookups honour the saved index.
     */
    public String resolveUrl(final String urltype, final String _buildType) {
        if (null == _buildType) {
            Log.e(TAG, "The buildType is null. You must set the value of SPBuildType .");
            return "";
        }
        String defaultUrl;
        if ("gateWay".equals(urltype)) {
            if (gateWayUrls.containsKey(_buildType)) {
                List<String> urls = gateWayUrls.get(_buildType);
                if (urls.size() > 0) {
                    defaultUrl = urls.get(0);
                } else {
                    defaultUrl = "";
                }
            } else {
                defaultUrl = "";
            }
        } else if ("statUrl".equals(urltype)) {
            if (statUrls.containsKey(_buildType)) {
                List<String> urls = statUrls.get(_buildType);
                if (urls.size() > 0) {
                    defaultUrl = urls.get(0);
                } else {
                    defaultUrl = "";
                }
            } else {
                defaultUrl = "";
            }
        } else if ("configUrl".equals(urltype)) {
            defaultUrl = "";
            if (configUrls.containsKey(_buildType)) {
                List<String> urls = configUrls.get(_buildType);
                // Example: with two Prod config URLs and a saved index of 1, the second URL is
                // returned. If the list is later replaced by a one-item list, index 1 is out of
                // range, so the first URL is returned and the index is reset to 0.
                int index = getUrlIndex(_buildType);
                if (null != urls && urls.size() > 0) {
                    if (index >= 0 && index < urls.size()) {
                        defaultUrl = urls.get(index);
                    } else {
                        defaultUrl = urls.get(0);
                        setUrlIndex(0, _buildType);
                    }
                }
            }
        } else {
            defaultUrl = "";
        }
        return defaultUrl;
    }


    /**
     * Indexes outside the current configUrls list for env are ignored, so a stored index was valid
     * when it was set. Replacing the list later can still leave it out of range, and resolveUrl
     * handles that case.
     */
    public synchronized void setUrlIndex(int index, String env) {
        List<String> ios = configUrls.get(env);
        if (null != ios && index >= 0 && index < ios.size()) {
            urlIndexes.put(env, index);
        }
    }


    /**
     * Null or empty lists and empty environment names are ignored, so a list can never be cleared
     * through this method. An unknown urltype is dropped without notice.
     */
    public void setUrls(final String urltype, final String _buildType, final List<String> urls) {
        if (!TextUtils.isEmpty(_buildType) && null != urls && urls.size() != 0) {
            if ("gateWay".equals(urltype)) {
                gateWayUrls.put(_buildType, urls);
            } else if ("statUrl".equals(urltype)) {
                statUrls.put(_buildType, urls);
            } else if ("configUrl".equals(urltype)) {
                configUrls.put(_buildType, urls);
            }
        }
    }

    /**
     * Wraps a single URL in a new list, which replaces any existing list for that type and
     * environment.
     */
    public void setUrl(final String urltype, final String _buildType, final String url) {
        if (!TextUtils.isEmpty(_buildType) && !TextUtils.isEmpty(url)) {
            List<String> urls = new ArrayList<String>();
            urls.add(url);
            setUrls(urltype, _buildType, urls);
        }
    }

    /**
     * Unlike setUrls, this does not check env for emptiness.
     */
    public void setConfigUrls(List<String> urls, String env) {
        if (urls != null && urls.size() > 0) {
            configUrls.put(env, urls);
        }
    }

    /**
     * Reads the index for the current static buildType and gives 0 when none was stored.
     */
    public synchronized int getUrlIndex() {
        return urlIndexes.containsKey(buildType) ? urlIndexes.get(buildType) : 0;
    }

    private synchronized int getUrlIndex(String env) {
        return urlIndexes.containsKey(env) ? urlIndexes.get(env) : 0;
    }

    public void setGateWayUrls(List<String> urls, String env) {
        if (null != urls && urls.size() > 0) {
            gateWayUrls.put(env, urls);
        }
    }

    /**
     * Falls back to 60000 when no cloud config has been loaded.
     */
    public int getTimeout() {
        RemoteConfig config = CloudConfigHelper.getInstance().getCurrentConfig();
        return config != null ? config.getTimeout() : 60000;
    }

    public void setStatUrls(List<String> urls, String env) {
        if (null != urls && urls.size() > 0) {
            statUrls.put(env, urls);
        }
    }

    /**
     * Each map is seeded only when it is empty, so calling this again does not overwrite lists set
     * through the setters. Every entry is passed through StringCipher.decode with its own key
     * string. Config URLs get two entries per environment, which gives the config index an
     * alternate to move to.
     */
    public void initDefaults() {
        if (gateWayUrls.size() == 0) {
            ArrayList<String> ts = new ArrayList<String>();
            ts.add(StringCipher.decode("https://p^123-gate-uat.shareitp^123.in/aggregate-p^123-gate/", "^123"));
            gateWayUrls.put("Test", ts);

            ArrayList<String> tc = new ArrayList<String>();
            tc.add(StringCipher.decode("https://p^1abc-gate.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            gateWayUrls.put("Prod", tc);
        }
        if (statUrls.size() == 0) {
            ArrayList<String> ts = new ArrayList<String>();
            ts.add(StringCipher.decode("https://p^1abc-gate-uat.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            statUrls.put("Test", ts);

            ArrayList<String> tc = new ArrayList<String>();
            tc.add(StringCipher.decode("https://report.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            statUrls.put("Prod", tc);
        }


        if (configUrls.size() == 0) {
            ArrayList<String> ts = new ArrayList<String>();
            ts.add(StringCipher.decode("https://p^1abc-gate-uat.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            ts.add(StringCipher.decode("https://p^1abc-gate-uat.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            configUrls.put("Test", ts);

            ArrayList<String> tc = new ArrayList<String>();
            tc.add(StringCipher.decode("https://p^1abc-gate.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            tc.add(StringCipher.decode("https://p^1abc-gate.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            configUrls.put("Prod", tc);
        }

    }

    /**
     * whether the cloud config allows the current merchant
     */
    public boolean isPolicyAllowed() {
        // Without a cloud config the check passes; otherwise the config decides for the merchant
        // ID read from EsPrefs.
        RemoteConfig config = CloudConfigHelper.getInstance().getCurrentConfig();
        return config != null ? config.isPolicyAllowed(EsPrefs.getMerchantId()) : true;
    }

    /**
     * whether uploading is enabled by the cloud config
     */
    public boolean isUploadEnabled() {
        // Uploads count as enabled until a cloud config says otherwise.
        RemoteConfig config = CloudConfigHelper.getInstance().getCurrentConfig();
        return config != null ? config.isUploadEnabled() : true;
    }

}
