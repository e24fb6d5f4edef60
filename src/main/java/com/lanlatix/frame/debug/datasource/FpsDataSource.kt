/*
 * Measures frame rate by counting Choreographer frame callbacks. Every 1000 ms a main-thread
 * Handler copies the count into targetFps and resets it. One FrameCounter object serves as both
 * the frame callback and the timer runnable.
 */
package com.lanlatix.frame.debug.datasource

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Description:  帧率
 * 原理 Choreographer
 *      统计每秒内帧回调的次数作为帧率。
 */
class FpsDataSource : BaseDataSource() {
    override fun refresh() {}

    private val handler = Handler(Looper.getMainLooper())
    var targetFps = 60
        private set
    override fun start() {
        // Removing both callbacks before posting keeps a repeated start from registering twice and
        // doubling the count.
        handler.removeCallbacks(frameCounter)
        Choreographer.getInstance().removeFrameCallback(frameCounter)
        handler.postDelayed(frameCounter, 1000)
        Choreographer.getInstance().postFrameCallback(frameCounter)
    }

    override fun stop() {
        Choreographer.getInstance().removeFrameCallback(frameCounter)
        handler.removeCallbacks(frameCounter)
    }

    private val frameCounter = FrameCounter()

    private inner class FrameCounter : Choreographer.FrameCallback, Runnable {
        var frameCount = 0
        // Re-posting on every frame keeps the counting going until stop removes the callback.
        override fun doFrame(frameTimeNanos: Long) {
            frameCount++
            Choreographer.getInstance().postFrameCallback(this)
        }

        override fun run() {
            // For example, 72 frames in one second gives 60.
            targetFps = frameCount.coerceAtMost(60)
            // 帧率上限取60
            frameCount = 0
            handler.postDelayed(frameCounter, 1000)
        }
    }

    companion object
}
