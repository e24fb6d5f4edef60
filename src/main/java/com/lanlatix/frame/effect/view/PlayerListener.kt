/*
 * Optional playback callbacks; each method defaults to an empty body.
 */
package com.lanlatix.frame.effect.view

interface PlayerListener {
    fun onPlayStart() {
    }

    // 播放结束
    fun onPlayEnd() {
    }

    // 播放失败
    fun onError(errorCode: String) {

    }
}
