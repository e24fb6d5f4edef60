/*
 * Lists the scaling choices, each with an integer code; a private map indexes the entries by that
 * code.
 */
package com.lanlatix.frame.effect.video.controller

/**
 * 视频播放模式
 */
enum class VideoScalingMode(val mode: Int) {

  /**
   * 保持比例完整显示，可能会有黑边
   */
  ScaleToFit(1),

  /**
   * 保持比例铺满，超出view的部分会被截掉
   */
  ScaleToFitWithCropping(2);

  companion object {

    private val modeMap = entries.associateBy { it.mode }
  }
}
