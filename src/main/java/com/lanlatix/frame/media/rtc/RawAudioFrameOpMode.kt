package com.lanlatix.frame.media.rtc

/**
 * The operation mode for the raw audio frame.
 */
enum class RawAudioFrameOpMode(val mode: Int) {
    /**
     * Read-only mode: Users can only pull the raw audio frame for observation and must not modify
     * it.
     */
    READ_ONLY(0),

    /**
     * Write-only mode: Users can only modify the raw audio frame and not observe it.
     */
    WRITE_ONLY(1),

    /**
     * Read and write mode: Users can read and modify the raw audio frame.
     */
    READ_WRITE(2);
}
