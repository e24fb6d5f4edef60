/*
 * Common POST request to the api/gateway path. Construction stamps the current timestamp, sets a
 * JSON content type, and adds the version, timestamp and accessWay params. Setters add merchantId,
 * bizType and the token header. Responses are parsed into a ProfileDecorateData.
 */
package request;

import http.Lazy;
import http.ProfileDecorateData;

import common.TimeHelper;

import org.json.JSONObject;

public abstract class BaseRequest extends Lazy {

    public String merchantId;
    /**
     * Copied into params only at construction, so assigning this field later does not change the
     * value that is sent.
     */
    public String version = "1.0";
    public String bizType;
    public String timestamp;
    public String accessWay = "WEB";

    /**
     * Field initializers have run by this point, so the params take their defaults. Subclass
     * constructors run afterwards and add params of their own.
     */
    public BaseRequest() {
        timestamp = TimeHelper.currentTimestamp() + "";
        addHeader("Content-Type", "application/json; charset=UTF-8");

        addParam("version", version);
        addParam("timestamp", timestamp);
        addParam("accessWay", accessWay);
    }

    @Override
    public ProfileDecorateData parseResponse(JSONObject json) throws Exception {
        ProfileDecorateData response = new ProfileDecorateData();
        response.parse(json);
        return response;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getPath() {
        return "api/gateway";
    }

    public void setMerchantId(String mId) {
        addParam("merchantId", mId);
        this.merchantId = mId;
    }

    public void setBizType(String bizType) {
        addParam("bizType", bizType);
        this.bizType = bizType;
    }

    public void setToken(String token) {
        addHeader("token", token);
    }
}
