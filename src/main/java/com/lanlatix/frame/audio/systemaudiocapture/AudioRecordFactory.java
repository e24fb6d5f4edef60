/*
 * Returns a fresh, unconfigured platform AudioRecord.Builder on every call.
 */
package com.lanlatix.frame.audio.systemaudiocapture;

import android.media.AudioRecord;

public final class AudioRecordFactory {
    public static AudioRecord.Builder createAudioRecordBuilder() {
        return new AudioRecord.Builder();
    }
}
