/*
 * Settings for external audio recording. The defaults are 16 kHz mono, read-only frame access and
 * 1024 samples per call, and every field can be changed.
 */
package app.rtc

import com.lanlatix.frame.media.rtc.AudioChannel
import com.lanlatix.frame.media.rtc.AudioSampleRate
import com.lanlatix.frame.media.rtc.RawAudioFrameOpMode

data class RecordAudioParams(
    var sampleRate: AudioSampleRate = AudioSampleRate.SAMPLE_RATE_16000,
    var channel: AudioChannel = AudioChannel.MONO,
    var mode: RawAudioFrameOpMode = RawAudioFrameOpMode.READ_ONLY,
    var samplesPerCall: Int = 1024,
)
