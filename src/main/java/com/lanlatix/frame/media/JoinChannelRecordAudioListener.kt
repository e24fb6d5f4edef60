/*
 * Record-audio callback that joinChannel installs before joining; it requests 16 kHz mono
 * read-only frames and hands each non-null frame to every rtcEventListeners entry.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.rtc.AudioChannel
import com.lanlatix.frame.media.rtc.AudioSampleRate
import com.lanlatix.frame.media.rtc.RawAudioFrameOpMode
import app.rtc.RecordAudioListener
import app.rtc.RecordAudioParams

class JoinChannelRecordAudioListener(
    private val service: MediaService
) : RecordAudioListener {
    override fun getRecordAudioParams(): RecordAudioParams {
        return RecordAudioParams(
            AudioSampleRate.SAMPLE_RATE_16000,
            AudioChannel.MONO,
            RawAudioFrameOpMode.READ_ONLY,
            1024
        )
    }

    override fun onRecordAudioFrame(byteArray: ByteArray?) {
        // A null frame is skipped, so listeners never receive null.
        if (byteArray == null) {
            return
        }
        // 将录音数据分发给所有监听者
        service.rtcEventListeners.forEachListener {
            it.onAudioData(byteArray)
        }
    }
}
