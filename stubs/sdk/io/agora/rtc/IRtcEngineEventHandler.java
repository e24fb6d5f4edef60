// Stand-in for the Agora voice SDK's IRtcEngineEventHandler (no registry serves the called API).
package io.agora.rtc;

/**
 * Engine event callbacks, each with an empty body that a subclass overrides for the events it
 * handles; the nested classes carry each speaker's volume and call statistics.
 */
public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public static class RtcStats {
        public int totalDuration;
        public int txAudioKBitRate;
        public int rxAudioKBitRate;
        public int lastmileDelay;
        public int gatewayRtt;
        public int users;
    }

    public void onError(int err) {}

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onNetworkTypeChanged(int type) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onAudioRouteChanged(int routing) {}

    public void onAudioSubscribeStateChanged(String channel, int uid, int oldState, int newState,
                                             int elapseSinceLastState) {}

    public void onAudioMixingStateChanged(int state, int reason) {}

    public void onRequestToken() {}

    public void onTokenPrivilegeWillExpire(String token) {}
}
