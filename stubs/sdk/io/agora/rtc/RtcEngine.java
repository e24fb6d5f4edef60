// Stand-in for the Agora voice SDK's RtcEngine (no registry serves the called API; the real one drives
// audio devices through native code). It keeps the channel, role and music-mixing state and reports
// each change through the event handler on the main thread; no sound is captured or played.
package io.agora.rtc;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import io.agora.rtc.audio.AudioParams;

public class RtcEngine {
    private static RtcEngine instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private final IAudioEffectManager effectManager = new IAudioEffectManager();

    private String channel;
    private String token;
    private int uid;
    private long joinedAt;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private boolean localAudioEnabled = true;
    private boolean speakerphone = true;
    private boolean allRemoteMuted;
    private final Set<Integer> mutedRemotes = new HashSet<>();
    private int recordingVolume = 100;
    private int volumeIndicationInterval;
    private IAudioFrameObserver audioFrameObserver;
    private boolean externalAudioSource;

    private int mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private String mixingPath;
    private int mixingDuration;
    private int mixingLoopsLeft;
    private int mixingPosition;
    private long mixingStartedAt;
    private int mixingVolume = 100;
    private final Runnable mixingCompleted = this::onMixingLoopEnd;

    protected RtcEngine(RtcEngineConfig config) {
        this.handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) {
        if (config == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("no app id");
        }
        instance = new RtcEngine(config);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.main.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    private void post(Runnable r) {
        if (handler != null) {
            main.post(r);
        }
    }

    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        if (channel != null) {
            return -17;
        }
        this.token = token;
        channel = channelName;
        uid = optionalUid;
        joinedAt = SystemClock.elapsedRealtime();
        final String joined = channelName;
        final int joinedUid = optionalUid;
        post(() -> {
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING);
            handler.onJoinChannelSuccess(joined, joinedUid, (int) (SystemClock.elapsedRealtime() - joinedAt));
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
        });
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        // RtcStats.users is always one in this stub, while Agora's stats count the users in the
        // channel.
        stats.users = 1;
        channel = null;
        token = null;
        stopAudioMixing();
        post(() -> {
            handler.onLeaveChannel(stats);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return 0;
    }

    public synchronized int renewToken(String newToken) {
        if (newToken == null || newToken.isEmpty()) {
            return -2;
        }
        token = newToken;
        return 0;
    }

    public synchronized int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public synchronized int setClientRole(int newRole) {
        if (newRole != Constants.CLIENT_ROLE_BROADCASTER && newRole != Constants.CLIENT_ROLE_AUDIENCE) {
            return -2;
        }
        final int oldRole = role;
        role = newRole;
        if (channel != null && oldRole != newRole) {
            post(() -> handler.onClientRoleChanged(oldRole, newRole));
        }
        return 0;
    }

    public synchronized int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public synchronized int muteRemoteAudioStream(int remoteUid, boolean muted) {
        if (muted) {
            mutedRemotes.add(remoteUid);
        } else {
            mutedRemotes.remove(remoteUid);
        }
        return 0;
    }

    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteMuted = muted;
        return 0;
    }

    public synchronized int setEnableSpeakerphone(boolean enabled) {
        if (speakerphone != enabled) {
            speakerphone = enabled;
            // routing: 1 earpiece, 3 speakerphone
            final int routing = enabled ? 3 : 1;
            post(() -> handler.onAudioRouteChanged(routing));
        }
        return 0;
    }

    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -2;
        }
        recordingVolume = volume;
        return 0;
    }

    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // Only the interval is stored, so this stub never reports onAudioVolumeIndication; Agora
        // reports speaker volumes at that interval once it is above zero.
        volumeIndicationInterval = interval;
        return 0;
    }

    public synchronized int registerAudioFrameObserver(IAudioFrameObserver observer) {
        audioFrameObserver = observer;
        return 0;
    }

    public synchronized int setExternalAudioSource(boolean enabled, int sampleRate, int channels) {
        externalAudioSource = enabled;
        return 0;
    }

    /** With an external source, the pushed samples are what the engine records. */
    public int pushExternalAudioFrame(byte[] data, long timestamp) {
        IAudioFrameObserver observer;
        synchronized (this) {
            if (!externalAudioSource) {
                return -3;
            }
            observer = audioFrameObserver;
        }
        if (observer != null && data != null) {
            AudioParams params = observer.getRecordAudioParams();
            int channels = params == null ? 1 : params.channel;
            int rate = params == null ? 16000 : params.sampleRate;
            observer.onRecordFrame(new AudioFrame(data.length / (2 * Math.max(channels, 1)), 2, channels, rate,
                    java.nio.ByteBuffer.wrap(data), timestamp));
        }
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effectManager;
    }

    // ---- music mixing ----

    public synchronized int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        main.removeCallbacks(mixingCompleted);
        if (filePath == null || !new File(filePath).exists()) {
            mixingState = Constants.AUDIO_MIXING_STATE_FAILED;
            post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
            return 0;
        }
        mixingPath = filePath;
        mixingDuration = readDuration(filePath);
        mixingLoopsLeft = cycle;
        mixingPosition = 0;
        startMixingClock();
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER));
        return 0;
    }

    public synchronized int pauseAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
            return -3;
        }
        mixingPosition = getAudioMixingCurrentPosition();
        main.removeCallbacks(mixingCompleted);
        mixingState = Constants.AUDIO_MIXING_STATE_PAUSED;
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER));
        return 0;
    }

    public synchronized int resumeAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
            return -3;
        }
        startMixingClock();
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER));
        return 0;
    }

    public synchronized int stopAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING && mixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
            return 0;
        }
        main.removeCallbacks(mixingCompleted);
        mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
        mixingPath = null;
        mixingPosition = 0;
        post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER));
        return 0;
    }

    public synchronized int getAudioMixingCurrentPosition() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            int pos = mixingPosition + (int) (SystemClock.elapsedRealtime() - mixingStartedAt);
            return mixingDuration > 0 ? Math.min(pos, mixingDuration) : pos;
        }
        return mixingState == Constants.AUDIO_MIXING_STATE_PAUSED ? mixingPosition : 0;
    }

    public synchronized int setAudioMixingPosition(int pos) {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING && mixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
            return -3;
        }
        mixingPosition = Math.max(0, pos);
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            startMixingClock();
        }
        return 0;
    }

    public synchronized int getAudioMixingDuration() {
        return mixingPath == null ? 0 : mixingDuration;
    }

    public synchronized int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return -2;
        }
        mixingVolume = volume;
        return 0;
    }

    public synchronized int getAudioMixingPlayoutVolume() {
        return mixingVolume;
    }

    private void startMixingClock() {
        mixingState = Constants.AUDIO_MIXING_STATE_PLAYING;
        mixingStartedAt = SystemClock.elapsedRealtime();
        main.removeCallbacks(mixingCompleted);
        // When readDuration gives 0, this stub never ends or repeats the mixing, and
        // getAudioMixingCurrentPosition keeps growing; Agora plays the file through to its end.
        if (mixingDuration > 0) {
            main.postDelayed(mixingCompleted, Math.max(0, mixingDuration - mixingPosition));
        }
    }

    private synchronized void onMixingLoopEnd() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
            return;
        }
        // cycle -1 loops until stopped
        if (mixingLoopsLeft != -1) {
            mixingLoopsLeft--;
        }
        if (mixingLoopsLeft != 0) {
            mixingPosition = 0;
            startMixingClock();
            return;
        }
        mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
        mixingPath = null;
        mixingPosition = 0;
        if (handler != null) {
            handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
        }
    }

    private static int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Integer.parseInt(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
