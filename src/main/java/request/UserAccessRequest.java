/*
 * Device-access request with bizType userAccessDevice and a token. Setters add user, device,
 * exception, language and merchant params. When an access ID is set, getUrl resolves the host for
 * that ID instead of using the default URL.
 */
package request;

import app.config4.ConfigManager;

public class UserAccessRequest extends BaseRequest {

    public String accessId;

    public UserAccessRequest() {
        setBizType("userAccessDevice");
        setToken("YOUR_API_TOKEN");
    }

    @Override
    public String getUrl() {
        String baseUrl = super.getUrl();
        if (accessId != null) {
            // with an access id, the url is resolved for that id
            baseUrl = ConfigManager.getInstance().resolveUrl(getUrlKey(), accessId) + getPath();
            // In Mock builds the bizType param is appended as a path segment, giving a URL ending
            // in api/gateway/userAccessDevice.
            if ("Mock".equals(ConfigManager.getBuildType()) && getParams() != null)
                baseUrl += "/" + getParams().get("bizType");
        }
        return baseUrl;
    }

    /**
     * Only adds the param; the merchantId field stays unset.
     */
    @Override
    public void setMerchantId(String mId) {
        addParam("merchantId", mId);
    }

    public void setUserInfo(String userInfo) {
        addParam("userInfo", userInfo);
    }

    public void setDeviceInfo(String deviceInfo) {
        addParam("deviceInfo", deviceInfo);
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setExceptionInfo(String exceptionInfo) {
        addParam("exceptionInfo", exceptionInfo);
    }

    public void setLanguage(String language) {
        addParam("language", language);
    }
}
