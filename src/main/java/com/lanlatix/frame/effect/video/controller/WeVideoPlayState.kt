/*
 * Playback states with integer codes; fromState maps a code back to its entry, giving UNKNOW for
 * null or unknown codes.
 */
package com.lanlatix.frame.effect.video.controller

enum class WeVideoPlayState(val state: Int) {
  UNKNOW(0),
  IDLE(1),
  BUFFERING(2),
  READY(3),
  ENDED(4);

  companion object {
    private val stateMap = entries.associateBy { it.state }

    fun fromState(state: Int?): WeVideoPlayState {
      return state?.let { stateMap[it] } ?: UNKNOW
    }
  }

}
