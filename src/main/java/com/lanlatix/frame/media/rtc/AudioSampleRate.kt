/*
 * Supported audio sample rates, each constant holding its rate in hertz, from 8000 to 48000.
 */
package com.lanlatix.frame.media.rtc

enum class AudioSampleRate(val sampleRate: Int) {
    SAMPLE_RATE_8000(8_000),
    SAMPLE_RATE_16000(16_000),
    SAMPLE_RATE_32000(32_000),
    SAMPLE_RATE_44100(44_100),
    SAMPLE_RATE_48000(48_000),
    ;

    companion object
}
