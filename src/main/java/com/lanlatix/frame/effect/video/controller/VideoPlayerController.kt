package com.lanlatix.frame.effect.video.controller

/**
 * 视频播放器统一控制接口
 * 所有播放器后端都需要实现此接口
 */
interface VideoPlayerController {

    /** 设置播放器状态监听器，用于接收状态变化回调 */
    fun setListener(listener: VideoPlayerListener?)

    /** 开始播放 */
    fun play()

    /** 跳转到指定播放进度 */
    fun seekTo(progress: Float)

    /** 暂停播放 */
    fun pause()

    /** 设置音量 */
    fun setVolume(volume: Float)

    /** Playback speed, 1 is normal. */
    fun setSpeed(speed: Float)

    /** 设置释放模式 */
    fun setReleaseMode(mode: VideoReleaseMode)

    /** 设置视频缩放模式 */
    fun setScalingMode(mode: VideoScalingMode)

    /** 设置重复播放次数 */
    fun setRepeatMode(repeatMode: Int)

    /** 设置视频源 URI */
    fun setUri(uri: String)

    /** 设置是否自动播放 */
    fun setAutoPlay(autoPlay: Boolean)

    /** 设置播放视图调整模式 */
    fun setResizeMode(mode: VideoViewResizeMode)

    /** 设置本地文件路径 */
    fun setFilePath(filePath: String)

    /**
     * Returns the current state mapped from the player. In the Media3 backend, before a player
     * exists or after release, null is passed to the mapping instead of a player state.
     */
    fun getPlaybackState(): WeVideoPlayState?

    /** View 附加到窗口时调用 */
    fun onAttachedToWindow()

    /** View 从窗口分离时调用 */
    fun onDetachedFromWindow()

    /** 释放播放器资源 */
    fun release()

    /** 显示/隐藏控制器条，[useController] 控制是否显示，[animationEnabled] 控制显示时是否播放动画 */
    fun setShowControllerBar(useController: Boolean, animationEnabled: Boolean)

    /** 停止播放 */
    fun stopPlay()
}
