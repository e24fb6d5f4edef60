// Stand-in for the Agora voice SDK's IAudioFrameObserver (no registry serves the called API).
package io.agora.rtc;

import io.agora.rtc.audio.AudioParams;

/**
 * Callbacks that take raw audio frames, and give the audio parameters to use for recording,
 * playback and the mixed stream.
 */
public interface IAudioFrameObserver {
    boolean onRecordFrame(AudioFrame audioFrame);

    boolean onPlaybackFrame(AudioFrame audioFrame);

    boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame, int uid);

    boolean onPlaybackFrameBeforeMixingEx(AudioFrame audioFrame, int uid, String channelId);

    boolean onMixedFrame(AudioFrame audioFrame);

    boolean isMultipleChannelFrameWanted();

    int getObservedAudioFramePosition();

    AudioParams getRecordAudioParams();

    AudioParams getPlaybackAudioParams();

    AudioParams getMixedAudioParams();
}
