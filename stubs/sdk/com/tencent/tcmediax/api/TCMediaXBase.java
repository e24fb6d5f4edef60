// Stand-in for the TCMediaX SDK's entry (not served by any registry): a licence check that always
// refuses, since no licence server can be reached here.
package com.tencent.tcmediax.api;

import android.content.Context;

public class TCMediaXBase {
    public static final int LICENSE_REFUSED = -1;

    private static final TCMediaXBase INSTANCE = new TCMediaXBase();

    private boolean logEnabled;

    public static TCMediaXBase getInstance() {
        return INSTANCE;
    }

    public void setLogEnable(Context context, boolean enable) {
        logEnabled = enable;
    }

    public void setLicense(Context context, String licenseUrl, String key, ILicenseCallback callback) {
        if (callback != null) {
            callback.onResult(LICENSE_REFUSED, "licence refused: no licence server");
        }
    }
}
