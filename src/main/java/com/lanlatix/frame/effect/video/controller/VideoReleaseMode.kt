package com.lanlatix.frame.effect.video.controller

/**
 * 视频播放释放模式
 */
enum class VideoReleaseMode {
    /**
     * Chooses whether onDetachedFromWindow releases the player or only pauses it.
     */
    AUTO_RELEASE_ON_DETACH, // 默认：视图分离时自动释放
    MANUAL_RELEASE         // 手动模式：需要手动调用 release()
}
