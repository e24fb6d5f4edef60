/*
 * Loads, caches and refreshes a remote configuration kept separately for each build type. Stored
 * JSON is read from ConfigStore, parsed into a RemoteConfig and passed through applyConfig, which
 * pushes its URL lists into ConfigManager and caches it in configMap. fetchConfigWithTimeout
 * schedules a background task. The task checks network and memory, then asks UpdatePolicy whether
 * a refresh is due. It then tries the config URLs in turn until one answers successfully or the
 * index wraps back to where it started, and saves the new JSON and the working URL index. Outcomes
 * are reported to LiveData and handed to PreloadManager through storeConfig.
 */
package app.config4;

import android.text.TextUtils;

import com.talnero.easysdk.task.TaskHelper;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;

import net.EffectUtils;

import app.rest.RestGateway;

import app.preload2.PreloadManager;

import stats.RoomListEmptyItem;
import stats.LiveData;

import device.CreationExtras;

import appcontext.UserInfo2;

import request.HostConfigRequest;

import cloudconfig.RemoteConfig;

import util.MemoryUtils;
import util.ConsumptionItem;
import util.NetworkUtils;

import app.prefs2.PrefsHelper;

public class CloudConfigHelper {
    /**
     * Key prefixes for ConfigStore. concatKey appends the build type, so each build type keeps its
     * own JSON and URL index, e.g. "spEsCloudConfig" + "Prod" gives "spEsCloudConfigProd".
     */
    private static final String KEY_SP_ES_CLOUD_CONFIG = "spEsCloudConfig";
    private static final String KEY_SP_ES_CLOUD_CONFIG_URL_INDEX = "spEsCloudConfigUrlIndex";

    /**
     * Created lazily with double-checked locking; volatile makes other threads see a fully
     * constructed instance.
     */
    public static volatile CloudConfigHelper instance;
    /**
     * Last applied RemoteConfig per build type. In this class it is written only by applyConfig.
     */
    public Map<String, RemoteConfig> configMap = new ConcurrentHashMap<>();

    public static CloudConfigHelper getInstance() {
        if (instance == null) {
            synchronized (CloudConfigHelper.class) {
                if (instance == null) {
                    instance = new CloudConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Applies whatever is stored for the current build type at construction, so ConfigManager
     * receives the stored URLs before any fetch runs.
     */
    public CloudConfigHelper() {
        String buildType = ConfigManager.getBuildType();
        RemoteConfig configBean = readConfig(buildType);
        PreloadManager.getInstance();
        logging.Logger2.d("SPConfig.Helper", "buildType=" + buildType + " SPConfigHelper configBean " + (configBean != null ? configBean.toString() : "null"));
    }

    /**
     * Called on the no-refresh path and at the end of a fetch run, with the reason given by the
     * caller.
     */
    public final void storeConfig(String buildType, int reason, RemoteConfig configBean) {
        PreloadManager.getInstance().tryPreload(buildType, reason, configBean);
    }

    /**
     * 进一步移动到获取到的Url
     */
    public final int advanceUrlIndex(int baseIndex, String buildType) {
        // Moves to the next config URL, wrapping around, and stores the result in ConfigManager.
        // With 3 URLs, index 1 becomes 2 and index 2 becomes 0, and an index past the end such as
        // 5 resets to 0. With a null or empty list the index is left as it is but still stored.
        List<String> configUrlList = ConfigManager.getInstance().getConfigUrlList(buildType);
        if (configUrlList != null && configUrlList.size() > 0) {
            //下标超过数组范围，重新从0计算
            if (baseIndex > configUrlList.size() - 1) {
                baseIndex = 0;
            } else {
                baseIndex += 1;
                baseIndex = baseIndex % configUrlList.size();
            }
        }
        ConfigManager.getInstance().setUrlIndex(baseIndex, buildType);
        return baseIndex;
    }

    public final String concatKey(String key, String end) {
        return key + end;
    }

    /**
     * Unlike getCurrentConfig, this parses and applies even when nothing is stored, so it never
     * returns null and always replaces the cached entry.
     */
    public final RemoteConfig readConfig(String buildType) {
        String spConfigInJson = ConfigStore.getString(concatKey(KEY_SP_ES_CLOUD_CONFIG, buildType));
        RemoteConfig configBean = new RemoteConfig();
        configBean.parse(spConfigInJson);
        applyConfig(configBean, buildType);
        return configBean;
    }

    /**
     * On a cache miss it parses the stored JSON and caches it via applyConfig. It returns null
     * when nothing is stored.
     */
    public RemoteConfig getCurrentConfig() {
        String buildType = ConfigManager.getBuildType();
        RemoteConfig configBean = configMap.get(buildType);
        if (configBean == null) {
            String spConfigInJson = ConfigStore.getString(concatKey(KEY_SP_ES_CLOUD_CONFIG, buildType));
            if (!TextUtils.isEmpty(spConfigInJson)) {
                configBean = new RemoteConfig();
                configBean.parse(spConfigInJson);
                applyConfig(configBean, buildType);
            }
        }

        return configBean;
    }

    /**
     * Passes 5000 ms to TaskHelper.submitDelayed.
     */
    public void fetchConfig(final String buildType, final int reason) {
        fetchConfigWithTimeout(buildType, reason, 5 * 1000);
    }

    public void fetchConfigWithTimeout(final String buildType, final int reason, final long timeOut) {
        // Outside Prod nothing is scheduled unless the preference checked by isCloudConfigEnabled
        // is set.
        if (!isCloudConfigEnabled()) {
            logging.Logger2.d("SPConfig.Helper", "disable cloud config buildType=" + ConfigManager.getBuildType());
            return;
        }
        logging.Logger2.d("SPConfig.Helper", "init config tid＝" + Thread.currentThread().getId() + " type=" + reason);
        TaskHelper.submitDelayed(new TaskHelper.Task2() {

            // Per-task retry state. Each low-memory wait doubles, so the waits are 40 s, 80 s and
            // 160 s.
            public int retryCnt = 0;

            public long delay = 40000L;

            @Override
            public void execute() throws Exception {
                // 判断网络
                if (!NetworkUtils.isNetworkAvailable()) {
                    // Without a network the task ends with no report and no storeConfig call.
                    logging.Logger2.d("SPConfig.Helper", "network is no available");
                    return;
                }
                // 判断内存情况
                boolean lowMemory = MemoryUtils.isLowMemory(UserInfo2.getContext());
                while (lowMemory && retryCnt < 3) {
                    logging.Logger2.d("SPConfig.Helper", "low memory");
                    try {
                        Thread.sleep(delay);
                        delay *= 2;
                    } catch (Exception e) {

                    }
                    retryCnt++;
                    lowMemory = MemoryUtils.isLowMemory(UserInfo2.getContext());
                    logging.Logger2.d("SPConfig.Helper", "retryCnt" + retryCnt + " isLowMemory=" + lowMemory);
                }
                // Reached after three low-memory retries. The task reports the count and skips
                // both the request and storeConfig.
                if (retryCnt >= 3) {
                    logging.Logger2.d("SPConfig.Helper", "lowMemory stop requesting CloudConfig. retryCnt=" + retryCnt);
                    CloudConfigHelper.this.reportStatus("lowMemory: " + retryCnt);
                    return;
                }
                // shouldRefresh
                final String currentBuildType = ConfigManager.getBuildType();
                RemoteConfig configBean = CloudConfigHelper.this.readConfig(currentBuildType);

                // The stored config supplies the refresh interval for this reason. When no refresh
                // is due, that config is passed on unchanged.
                UpdatePolicy updatePolicy = new UpdatePolicy(0, reason, configBean.getRefreshInterval(reason));
                logging.Logger2.d("SPConfig.Helper", "getConfig configBean " + configBean.toString());
                if (!updatePolicy.shouldRefresh()) {
                    logging.Logger2.d("SPConfig.Helper", "doesn't need request config");
                    CloudConfigHelper.this.reportStatus("noNeedRefresh");
                    CloudConfigHelper.this.storeConfig(buildType, reason, configBean);
                    return;
                }
                logging.Logger2.d("SPConfig.Helper", "start get config tid=" + Thread.currentThread().getId());
                // A stored index at or past the end of the list is reset to 0 before it becomes
                // the start point.
                int urlIndex = ConfigManager.getInstance().getUrlIndex();
                List<String> configUrls = ConfigManager.getInstance().getConfigUrlList(currentBuildType);
                if (configUrls != null && urlIndex >= configUrls.size()) {
                    urlIndex = CloudConfigHelper.this.advanceUrlIndex(urlIndex, currentBuildType);
                }
                // Each failure advances the index, and the loop stops once the index wraps back to
                // startIndex, so the URLs are tried in order once around. With a null or empty
                // list the index cannot move, so one failure ends the loop.
                int startIndex = urlIndex;
                boolean isFinish = false;
                while (!isFinish) {
                    try {
                        boolean isDownloadSuccess = false;
                        HostConfigRequest request = new HostConfigRequest(currentBuildType);
                        CreationExtras extras = CreationExtras.from(UserInfo2.getContext());
                        request.setMerchantId(extras.merchantId);
                        request.setUserId(extras.userId);

                        EffectUtils response = RestGateway.execute(request);
                        RemoteConfig result = (RemoteConfig) request.parseResponse(response.getBody());
                        // Any successful response ends the loop, even one without data. Only with
                        // data are the JSON and the working URL index saved, so that later
                        // applyConfig calls start from this URL.
                        if (result.isSuccess()) {
                            if (result.hasData()) {
                                ConfigStore.saveString(concatKey(KEY_SP_ES_CLOUD_CONFIG, currentBuildType), result.getData().toString());
                                ConfigStore.saveString(concatKey(KEY_SP_ES_CLOUD_CONFIG_URL_INDEX, currentBuildType), "" + urlIndex);

                                CloudConfigHelper.this.applyConfig(result, currentBuildType);
                                isDownloadSuccess = true;
                                logging.Logger2.d("SPConfig.Helper", "get config success: " + result.toString());
                                configBean = result;
                            } else {
                                logging.Logger2.d("SPConfig.Helper", "get config no data. " + result.toString());
                            }
                            // Recorded for successes with or without data, but never when every
                            // URL fails.
                            UpdatePolicy.markUpdateTime(0, reason);
                            isFinish = true;
                        } else {
                            urlIndex = CloudConfigHelper.this.advanceUrlIndex(urlIndex, currentBuildType);
                            logging.Logger2.d("SPConfig.Helper", "get config failed. nextIndex: " + urlIndex + " msg: " + response.toString());

                            if (urlIndex == startIndex) {
                                isFinish = true;
                            }
                        }

                        // report
                        Map<String, String> data = new RoomListEmptyItem().put("configVersion", CloudConfigHelper.getInstance().getConfigVersion())
                                .put("cur_index", "" + urlIndex)
                                .put("start_index", "" + startIndex)
                                .put("is_download_success", isDownloadSuccess ? "true" : "false")
                                .put("is_finish", isFinish ? "true" : "fase")
                                .put("is_enable", "" + result.isEnabled(buildType))
                                .put("bizCode", result.getBizCode())
                                .build();
                        // Each attempt, successful or not, sends one report with the formatted
                        // request URL and the index and outcome fields built above.
                        data.put("url", ConsumptionItem.formatUrl(request.getUrl()));
                        LiveData.getInstance().report(UserInfo2.getContext(), "VE_Stub", "/Counter/Config/0", data);
                    } catch (Exception e) {
                        // An exception from the request, the parsing or the report is treated as a
                        // failed attempt and moves to the next URL.
                        urlIndex = CloudConfigHelper.this.advanceUrlIndex(urlIndex, currentBuildType);
                        logging.Logger2.d("SPConfig.Helper", "get config failed for exception. nextIndex: " + urlIndex + " msg: " + e.getMessage());

                        if (urlIndex == startIndex) {
                            isFinish = true;
                        }
                    }
                }

                // getCurrentConfig is called here for logging, but on a cache miss it may also
                // parse and cache stored JSON.
                logging.Logger2.d("SPConfig.Helper", "getConfig finish " + (CloudConfigHelper.this.getCurrentConfig() != null ? CloudConfigHelper.this.getCurrentConfig().toString() : " empty"));
                // configBean holds the downloaded result if data arrived, otherwise the config
                // read before the request.
                CloudConfigHelper.this.storeConfig(buildType, reason, configBean);
            }

            @Override
            public void callback(Exception e) {

            }
        }, timeOut);
    }

    public String getConfigVersion() {

        RemoteConfig configBean = configMap.get(ConfigManager.getBuildType());
        // Returns an empty string when no config has been applied for the current build type.
        return configBean != null ? configBean.getVersion() : "";
    }

    public final void applyConfig(RemoteConfig configBean, String buildType) {
        // readConfig, getCurrentConfig and a successful fetch all pass through here. The URL index
        // restored is the one saved after the last fetch that returned data, or 0 if none was
        // saved.
        int urlIndex = ConfigStore.getInt(concatKey(KEY_SP_ES_CLOUD_CONFIG_URL_INDEX, buildType), 0);
        logging.Logger2.d("SPConfig.Helper", "buildType=" + buildType + " read configUrlIndex=" + urlIndex);
        ConfigManager.getInstance().setGateWayUrls(configBean.getGatewayUrls(), buildType);
        ConfigManager.getInstance().setStatUrls(configBean.getStatUrls(), buildType);
        ConfigManager.getInstance().setConfigUrls(configBean.getConfigUrls(), buildType);
        ConfigManager.getInstance().setUrlIndex(urlIndex, buildType);
        configMap.put(buildType, configBean);
    }

    public final void reportStatus(String status) {
        // Sends a single status field to the same counter path used for the per-attempt reports.
        Map<String, String> data = new RoomListEmptyItem().put("status", status).build();
        LiveData.getInstance().report(UserInfo2.getContext(), "VE_Stub", "/Counter/Config/0", data);
    }

    public final boolean isCloudConfigEnabled() {
        // Prod is always enabled; any other build type depends on the "key_es_enable_cloud_config"
        // preference.
        if ("Prod".equals(ConfigManager.getBuildType())) {
            return true;
        }

        return PrefsHelper.getBoolean("key_es_enable_cloud_config");
    }
}
