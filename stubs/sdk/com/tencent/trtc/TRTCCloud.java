// Stand-in for the TRTC SDK's TRTCCloud (the served LiteAV jar loads native code at start, which the JVM
// host can't): keeps the room, role and local-audio state and reports each change through the listener
// on the main thread; no sound is captured or played.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;

import java.util.HashSet;
import java.util.Set;

public class TRTCCloud {
    private static TRTCCloud instance;
    private static String logDir;
    private static boolean logCompress;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private TRTCCloudListener.TRTCAudioFrameListener audioFrameListener;
    private TRTCCloudDef.TRTCAudioFrameCallbackFormat capturedFormat;

    private String roomId;
    private int role = TRTCCloudDef.TRTCRoleAudience;
    private boolean localAudio;
    private boolean allRemoteMuted;
    private final Set<String> mutedRemotes = new HashSet<>();
    private int captureVolume = 100;
    private int systemVolumeType;
    private boolean screenCapture;
    private boolean systemAudioLoopback;

    protected TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.main.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public static void setLogDirPath(String path) {
        logDir = path;
    }

    public static void setLogCompressEnabled(boolean enabled) {
        logCompress = enabled;
    }

    public synchronized void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private void post(final Callback callback) {
        main.post(() -> {
            TRTCCloudListener l;
            synchronized (TRTCCloud.this) {
                l = listener;
            }
            if (l != null) {
                callback.call(l);
            }
        });
    }

    private interface Callback {
        void call(TRTCCloudListener l);
    }

    /**
     * Checks only that a user id and a room id are present, not the app id or signature, and
     * reports entry at once with the elapsed milliseconds, at least 1, where the real SDK waits
     * for its server.
     */
    public synchronized void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        if (params == null || params.userId == null || params.userId.isEmpty()
                || ((params.strRoomId == null || params.strRoomId.isEmpty()) && params.roomId == 0)) {
            post(l -> l.onEnterRoom(-3316));
            return;
        }
        roomId = params.strRoomId != null && !params.strRoomId.isEmpty() ? params.strRoomId : String.valueOf(params.roomId);
        role = params.role;
        post(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
    }

    public synchronized void exitRoom() {
        if (roomId == null) {
            return;
        }
        roomId = null;
        localAudio = false;
        mutedRemotes.clear();
        post(l -> l.onExitRoom(0));
    }

    public synchronized void switchRole(int role) {
        this.role = role;
        if (role == TRTCCloudDef.TRTCRoleAudience) {
            localAudio = false;
        }
    }

    /**
     * Opens no microphone; only the flag and the first-frame callback change.
     */
    public synchronized void startLocalAudio(int quality) {
        boolean wasOn = localAudio;
        localAudio = true;
        if (!wasOn && roomId != null && role == TRTCCloudDef.TRTCRoleAnchor) {
            post(TRTCCloudListener::onSendFirstLocalAudioFrame);
        }
    }

    public synchronized void stopLocalAudio() {
        localAudio = false;
    }

    public synchronized void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mutedRemotes.add(userId);
        } else {
            mutedRemotes.remove(userId);
        }
    }

    public synchronized void muteAllRemoteAudio(boolean mute) {
        allRemoteMuted = mute;
    }

    public synchronized void setSystemVolumeType(int type) {
        systemVolumeType = type;
    }

    public synchronized void setAudioCaptureVolume(int volume) {
        captureVolume = volume;
    }

    /**
     * Empty here, so onUserVoiceVolume never fires, whereas the real SDK reports volumes at the
     * given interval.
     */
    public void enableAudioVolumeEvaluation(int interval, boolean enableVad) {
    }

    /**
     * The listener is kept but never called in this stub; the real SDK feeds it audio frames.
     */
    public synchronized void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        audioFrameListener = listener;
    }

    public synchronized int setCapturedAudioFrameCallbackFormat(TRTCCloudDef.TRTCAudioFrameCallbackFormat format) {
        if (format == null || format.sampleRate <= 0 || format.channel <= 0) {
            return -1;
        }
        capturedFormat = format;
        return 0;
    }

    public synchronized void startScreenCapture(int streamType, TRTCCloudDef.TRTCVideoEncParam encParams,
                                                TRTCCloudDef.TRTCScreenShareParams shareParams) {
        screenCapture = true;
    }

    public synchronized void stopScreenCapture() {
        screenCapture = false;
    }

    public synchronized void startSystemAudioLoopback() {
        systemAudioLoopback = true;
    }

    public synchronized void stopSystemAudioLoopback() {
        systemAudioLoopback = false;
    }

    public String callExperimentalAPI(String jsonStr) {
        return null;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
