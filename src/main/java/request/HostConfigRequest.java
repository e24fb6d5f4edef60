/*
 * Host config request with bizType hostConfig, sent to api/gateway/config. It carries the current
 * config version, an SDK version, the token and the stored merchant ID. ConfigManager resolves the
 * base URL from the configUrl key, and responses parse into RemoteConfig.
 */
package request;

import android.text.TextUtils;

import http.ProfileDecorateData;

import app.config4.CloudConfigHelper;
import app.config4.ConfigManager;

import app.prefs2.EsPrefs;

import response.RemoteConfig;

import org.json.JSONObject;

public class HostConfigRequest extends BaseRequest {

    public String appId;

    public HostConfigRequest(String appId) {
        this.appId = appId;
        setBizType("hostConfig");
        addParam("configVersion", CloudConfigHelper.getInstance().getConfigVersion());
        addParam("sdkVersion", "1.0.08" );
        setToken("YOUR_API_TOKEN");
        setMerchantId(EsPrefs.getMerchantId());
    }

    /**
     * A null or empty appId falls back to the build type. For example, new HostConfigRequest("")
     * resolves configUrl for ConfigManager.getBuildType().
     */
    @Override
    public String getBaseUrl() {
        return ConfigManager.getInstance().resolveUrl(getUrlKey(), TextUtils.isEmpty(appId)
                ? ConfigManager.getBuildType() : appId);
    }

    @Override
    public ProfileDecorateData parseResponse(JSONObject json) throws Exception {
        RemoteConfig response = new RemoteConfig();
        response.parse(json);
        return response;
    }

    @Override
    public String getUrlKey() {
        return "configUrl";
    }

    @Override
    public String getPath() {
        return "api/gateway/config";
    }

    public void setAppVerName(String appVerName) {
        addParam("appVerName", appVerName);
    }

    /**
     * Only adds the param. The appId field used for URL resolution is set by the constructor
     * alone.
     */
    public void setAppId(String appId) {
        addParam("appId", appId);
    }
}
