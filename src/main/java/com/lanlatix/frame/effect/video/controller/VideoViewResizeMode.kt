package com.lanlatix.frame.effect.video.controller

/**
 * 视频渲染设置
 */
enum class VideoViewResizeMode {

  /**
   * 保持原格式不变，可能会有留空的区域（会有黑边）
   */
  Fit,

  /**
   * 宽保持不变，可能会有留空的区域
   */
  FixedWidth,

  /**
   * 高保持不变，可能会有留空的区域
   */
  FixedHeight,

  /**
   * 填充 (裁切掉超出的部分)
   */
  Fill,

  /**
   * 放大的时候可以选择某一部分
   */
  Zoom,
}
