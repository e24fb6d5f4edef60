// Stand-in for the LiteAV SDK's TXLiveBase (not served by any registry): the licence is refused
// (no licence server here); the network time is this device's clock.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static TXLiveBaseListener listener;
    private static long networkTimeMs;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        if (listener != null) {
            listener.onLicenceLoaded(-1, "licence refused: no licence server");
        }
    }

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    public static void updateNetworkTime() {
        networkTimeMs = System.currentTimeMillis();
        if (listener != null) {
            listener.onUpdateNetworkTime(0, "");
        }
    }

    public static long getNetworkTimestamp() {
        return networkTimeMs;
    }
}
