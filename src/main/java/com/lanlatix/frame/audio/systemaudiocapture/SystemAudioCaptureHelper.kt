package com.lanlatix.frame.audio.systemaudiocapture

/**
 * Captures the audio other apps play so a voice engine can push it into the channel as an external
 * source (share system audio). Playback capture needs a screen-capture grant (MediaProjection), and
 * nothing in the app asks for one, so enabling capture reports an error to the listener instead of
 * delivering frames. Calls chain: setSampleRate2(rate).setListener(cb).setCaptureEnabled(on).
 */
object SystemAudioCaptureHelper {

    /** Receives captured PCM frames, or why capture could not run. */
    interface AudioCaptureCallback {
        fun onAudioData(frame: ByteArray, timestamp: Long)
        fun onError(message: String)
    }

    var sampleRate: Int = 16000
        private set
    private var listener: AudioCaptureCallback? = null
    var isCapturing: Boolean = false
        private set

    /** Sample rate of the frames to deliver (the engine's external source rate). */
    fun setSampleRate2(rate: Int): SystemAudioCaptureHelper {
        sampleRate = rate
        return this
    }

    fun setListener(callback: AudioCaptureCallback?): SystemAudioCaptureHelper {
        listener = callback
        return this
    }

    /** Starts or stops capture; starting without a screen-capture grant reports onError. */
    fun setCaptureEnabled(enable: Boolean): SystemAudioCaptureHelper {
        if (!enable) {
            isCapturing = false
            return this
        }
        isCapturing = false
        listener?.onError("system audio capture needs a screen-capture grant (MediaProjection); none was given")
        return this
    }
}
