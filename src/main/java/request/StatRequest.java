/*
 * Statistics request using the statUrl key, version param 2.1 and an encoded bizType. The merchant
 * ID and extra info it receives are also kept in fields for toString.
 */
package request;

import common.StringCipher;

public class StatRequest extends BaseRequest {

    public String merchantId2;
    public String extraInfo;

    public StatRequest() {
        addParam("version", "2.1");
        setBizType(
                StringCipher.transform("ca@1abcUserAccess", "@1abc"));
    }

    @Override
    public String getUrlKey() {
        return "statUrl";
    }

    /**
     * Stores the ID in merchantId2, leaving the inherited merchantId field unset.
     */
    @Override
    public void setMerchantId(String mId) {
        addParam("merchantId", mId);
        this.merchantId2 = mId;
    }

    public void setExtraInfo(String extraInfo) {
        addParam("extraInfo", extraInfo);
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "[ " + "merchantId: " + merchantId2 + ", extra: " + extraInfo + "]";
    }
}
