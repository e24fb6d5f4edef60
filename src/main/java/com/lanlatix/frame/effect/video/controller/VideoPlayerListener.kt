/*
 * Playback callbacks from a video controller; every method has an empty default body.
 */
package com.lanlatix.frame.effect.video.controller

interface VideoPlayerListener {
  fun onPlayStateChanged(state: WeVideoPlayState) {}
  fun onError(error: String) {}
  fun onBufferingChanged(buffering: Boolean) {}
  fun onFirstFrame() {}
  fun onPrepared() {}
  fun onControllerVisibleChanged(visible: Boolean) {}
}
