/*
 * Config fetch whose URL comes from setRequestUrl and whose method defaults to GET. Construction
 * adds the stored preload version when it is non-empty, the token and the stored merchant ID.
 * Responses parse into ConfigResponse.
 */
package request;

import android.text.TextUtils;

import http.ProfileDecorateData;

import app.prefs2.EsPrefs;

import response.ConfigResponse;

import org.json.JSONObject;

public class ConfigRequest extends BaseRequest {
    public String requestUrl;
    public String method = "GET";

    public ConfigRequest() {
        String preloadVersion = EsPrefs.getPreloadVersion();
        if (!TextUtils.isEmpty(preloadVersion)) {
            addParam("configVersion", preloadVersion);
        }
        setToken("YOUR_API_TOKEN");
        setMerchantId(EsPrefs.getMerchantId());
    }

    @Override
    public ProfileDecorateData parseResponse(JSONObject json) throws Exception {
        ConfigResponse response = new ConfigResponse();
        response.parse(json);
        return response;
    }

    @Override
    public String getMethod() {
        return method;
    }

    /**
     * Null until setRequestUrl is called.
     */
    @Override
    public String getUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String s) {
        requestUrl = s;
    }

    /**
     * Only "post", in any letter case, selects POST, and any other non-empty value selects GET. A
     * null or empty value keeps the current method.
     */
    public void setMethod(String method) {
        if (!TextUtils.isEmpty(method)) {
            if(method.toLowerCase().equals("post")) {
                this.method = "POST";
            }else{
                this.method = "GET";
            }
        }
    }
}
