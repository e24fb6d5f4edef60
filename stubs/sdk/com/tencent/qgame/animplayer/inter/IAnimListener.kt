// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served): playback callbacks.
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.AnimConfig

interface IAnimListener {
    /** Return false to stop before playing. */
    fun onVideoConfigReady(config: AnimConfig): Boolean = true
    fun onVideoStart() {}
    fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
    fun onVideoComplete() {}
    fun onVideoDestroy() {}
    fun onFailed(errorType: Int, errorMsg: String?) {}
}
