// Stand-in for the LiteAV SDK's TXLiveBaseListener (not served by any registry).
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    public void onUpdateNetworkTime(int errCode, String errMsg) {
    }

    public void onLicenceLoaded(int result, String reason) {
    }
}
