/*
 * Returns a new platform AudioPlaybackCaptureConfiguration.Builder bound to the given
 * MediaProjection, which the caller then configures and builds.
 */
package com.lanlatix.frame.audio.systemaudiocapture;

import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

public final class AudioCaptureConfigFactory {
    public static AudioPlaybackCaptureConfiguration.Builder createPlaybackCaptureBuilder(
            MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }
}
