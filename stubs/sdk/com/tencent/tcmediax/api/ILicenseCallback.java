// Stand-in for the TCMediaX SDK's licence callback (the SDK is not served by any registry).
package com.tencent.tcmediax.api;

public interface ILicenseCallback {
    void onResult(int errCode, String msg);
}
