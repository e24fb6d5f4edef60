// Stand-in for the TRTC SDK's TXDeviceManager (the served LiteAV jar loads native code at start, which
// the JVM host can't): remembers the chosen audio route.
package com.tencent.liteav.device;

public class TXDeviceManager {
    public enum TXAudioRoute {
        TXAudioRouteSpeakerphone,
        TXAudioRouteEarpiece
    }

    private TXAudioRoute route = TXAudioRoute.TXAudioRouteSpeakerphone;

    public int setAudioRoute(TXAudioRoute route) {
        if (route == null) {
            return -1;
        }
        this.route = route;
        return 0;
    }

    public TXAudioRoute getAudioRoute() {
        return route;
    }
}
