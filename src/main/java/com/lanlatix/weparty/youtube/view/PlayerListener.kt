/*
 * Events a player reports: playback time, duration, state, buffer progress, readiness and errors,
 * with numbers passed as Float.
 */
package com.lanlatix.weparty.youtube.view

interface PlayerListener {
    ///时间更新
    fun onTimeUpdate(time: Float)

    ///时长更新
    fun onDurationChange(duration: Float)

    ///状态更新
    fun onStateChange(state: YoutubeBridge.STATE)

    ///缓存更新
    fun onBufferUpdate(progress: Float)

    ///播放器就绪
    fun onReady()

    ///播放出错
    fun onError(message: String?)
}
