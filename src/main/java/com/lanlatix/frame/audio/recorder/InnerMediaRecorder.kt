package com.lanlatix.frame.audio.recorder

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log

/**
 * Records the microphone into an AAC (.m4a) file over the system MediaRecorder. While recording it
 * reports progress as a percentage of the maximum duration; on reaching the maximum it stops by
 * itself and reports completion. getRecordDuration is the length of the current or last take in
 * milliseconds.
 */
class InnerMediaRecorder {

    private var recorder: MediaRecorder? = null
    private var outputFile: String? = null
    private var maxDurationMs = 0
    private var startedAt = 0L
    private var recordDuration = 0L
    private var recording = false
    private val handler = Handler(Looper.getMainLooper())

    private var onStart: (() -> Unit)? = null
    private var onStop: (() -> Unit)? = null
    private var onComplete: (() -> Unit)? = null
    private var onProgress: ((Int) -> Unit)? = null

    private val ticker = object : Runnable {
        override fun run() {
            if (!recording) return
            val elapsed = SystemClock.elapsedRealtime() - startedAt
            if (maxDurationMs > 0 && elapsed >= maxDurationMs) {
                complete()
                return
            }
            if (maxDurationMs > 0) onProgress?.invoke((elapsed * 100 / maxDurationMs).toInt())
            handler.postDelayed(this, TICK_MS)
        }
    }

    fun setOnStartListener(listener: () -> Unit) {
        onStart = listener
    }

    fun setOnStopListener(listener: () -> Unit) {
        onStop = listener
    }

    fun setOnCompleteListener(listener: () -> Unit) {
        onComplete = listener
    }

    /** Hears the progress, 0..100 of the maximum duration. */
    fun setOnProgressListener(listener: (Int) -> Unit) {
        onProgress = listener
    }

    fun setOutputFile(path: String) {
        outputFile = path
    }

    /** The longest take in milliseconds; 0 or less records until stopped. */
    fun setMaxDuration(durationMs: Int) {
        maxDurationMs = durationMs
    }

    fun isRecording(): Boolean = recording

    fun getRecordDuration(): Long =
        if (recording) SystemClock.elapsedRealtime() - startedAt else recordDuration

    fun start() {
        val path = outputFile ?: return
        if (recording) return
        val mr = recorder ?: MediaRecorder().also { recorder = it }
        try {
            mr.reset()
            mr.setAudioSource(MediaRecorder.AudioSource.MIC)
            mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mr.setOutputFile(path)
            mr.prepare()
            mr.start()
        } catch (e: Exception) {
            Log.w(TAG, "cannot record to $path", e)
            mr.reset()
            return
        }
        recording = true
        startedAt = SystemClock.elapsedRealtime()
        recordDuration = 0L
        onStart?.invoke()
        onProgress?.invoke(0)
        handler.postDelayed(ticker, TICK_MS)
    }

    fun stop() {
        if (!recording) return
        recording = false
        recordDuration = SystemClock.elapsedRealtime() - startedAt
        handler.removeCallbacks(ticker)
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
            // stop right after start has no audio to write
            Log.w(TAG, "stop failed", e)
        }
        onStop?.invoke()
    }

    fun release() {
        stop()
        recorder?.release()
        recorder = null
    }

    private fun complete() {
        stop()
        onComplete?.invoke()
    }

    private companion object {
        const val TAG = "InnerMediaRecorder"
        const val TICK_MS = 100L
    }
}
