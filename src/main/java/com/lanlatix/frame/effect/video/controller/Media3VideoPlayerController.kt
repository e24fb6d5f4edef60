/*
 * Wraps a Media3 ExoPlayer behind VideoPlayerController and drives a caller-supplied PlayerView.
 * Each setting (volume, speed, repeat, scaling, autoplay) is stored in a field and pushed to the
 * player if one exists, and getOrCreatePlayer replays the stored values onto a new player. setUri
 * and setFilePath reset per-source state, create the player lazily, then load and prepare; HTTP(S)
 * sources go through a disk cache shared by every instance. playerListener turns player events
 * into VideoPlayerListener callbacks, fires onPrepared once per source and counts finite repeats.
 * release drops the player and sets released, so onAttachedToWindow can reload the last URI when
 * autoplay is on.
 */
package com.lanlatix.frame.effect.video.controller

import android.content.Context
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor as CacheSizeEvictor
import com.lanlatix.frame.util.AppUtil
import app.common.data.AppBaseHolder
import androidx.media3.database.StandaloneDatabaseProvider as HistoryVisitor
import app.effect.manager.EffectManagerImpl
import androidx.media3.common.util.UnstableApi as Keep2
import java.io.File

/**
 * Media3 视频播放控制器
 * 使用外部传入的 PlayerView
 */
class Media3VideoPlayerController(
    private val context: Context,
    private val playerView: PlayerView
) : VideoPlayerController {

    companion object {
        /**
         * Built on the first HTTP source and shared process-wide; uses the effect manager's cache
         * path if it gives one, else the app cache dir, and evicts least-recently-used data past
         * 20 * 1024 * 1024 = 20,971,520 bytes.
         */
        private val videoCache by lazy {
            val cacheDir = EffectManagerImpl.getInstanceOrInit()?.getCachePath() ?: AppUtil.application.cacheDir.absolutePath
            val file = File(cacheDir, "media3_video_cache").apply { if (!exists()) mkdirs() }
            SimpleCache(
                file,
                CacheSizeEvictor(20L * 1024 * 1024),
                HistoryVisitor(AppUtil.application)
            )
        }
    }

    private var player: ExoPlayer? = null
    private var listener: VideoPlayerListener? = null

    private var currentUri: String? = null
    /**
     * Keeps onPrepared to one call per source; setUri, setFilePath, release and stopPlay reset it.
     */
    private var hasBeenReady = false
    /**
     * True when a new source replaces a non-empty one; it is passed as the reset-position flag and
     * skips hiding the view, so a switch keeps the old frame visible.
     */
    private var hadPreviousUri = false
    private var released = false
    private var autoPlay: Boolean = true

    /**
     * Negative means loop forever with REPEAT_MODE_ALL; zero or more is a total play count handled
     * in STATE_ENDED.
     */
    private var repeatMode: Int = -1
    private var repeatCount = 0

    private var volume: Float = 1.0f

    private var speed: Float = 1.0f

    private var scalingMode: VideoScalingMode = VideoScalingMode.ScaleToFitWithCropping

    private var resizeMode: VideoViewResizeMode = VideoViewResizeMode.Fit

    private var releaseMode: VideoReleaseMode = VideoReleaseMode.AUTO_RELEASE_ON_DETACH

    /**
     * 播放器监听器
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            // Every state change is reported before the READY and ENDED handling below.
            listener?.onPlayStateChanged(WeVideoPlayState.fromState(state))
            when (state) {
                Player.STATE_READY -> {
                    if (!hasBeenReady) {
                        hasBeenReady = true
                        listener?.onPrepared()
                    }
                }
                Player.STATE_ENDED -> {
                    // With repeatMode 3, the first end sees 0 < 2 and replays, the second sees 1 <
                    // 2 and replays, the third sees 2 < 2 and stops: three plays in total. Values
                    // 0 and 1 both play once.
                    if (repeatMode >= 0 && repeatCount < repeatMode - 1) {
                        repeatCount++
                        player?.seekTo(0)
                        player?.play()
                    }
                }
            }
        }

        // Pairs with the alpha = 0 set on a first load or after a stop, so the view stays hidden
        // until real video is drawn.
        override fun onRenderedFirstFrame() {
            // 第一帧渲染完成时显示视频
            playerView.alpha = 1f
        }

        override fun onPlayerError(error: PlaybackException) {
            // Only the numeric error code reaches the listener, as a string.
            listener?.onError(error.errorCode.toString())
        }
    }

    /**
     * Registered only when the controller bar is enabled.
     */
    private val controllerVisibilityListener = PlayerView.ControllerVisibilityListener { visibility ->
        onControllerVisibilityChanged(visibility)
    }
    private fun onControllerVisibilityChanged(visibility: Int) {
        listener?.onControllerVisibleChanged(visibility == View.VISIBLE)
    }

    override fun setListener(listener: VideoPlayerListener?) {
        this.listener = listener
    }

    override fun play() {
        AppBaseHolder.instance.logger.d("tag_we_video_view_exo", "startPlay")
        player?.play()
    }

    override fun seekTo(progress: Float) {
        // Duration is unknown (negative) until the player has loaded it, hence the > 0 check; for
        // 10,000 ms and progress 0.25 the seek goes to 2,500 ms, and progress outside 0..1 is
        // clamped.
        val dur = player?.duration ?: return
        if (dur > 0) player?.seekTo((dur * progress.coerceIn(0f, 1f)).toLong())
    }

    override fun pause() {
        AppBaseHolder.instance.logger.d("tag_we_video_view_exo", "pausePlay")
        player?.pause()
    }

    override fun setVolume(volume: Float) {
        // The clamped value is stored so that a player built later gets it too.
        this.volume = volume.coerceIn(0f, 1f)
        player?.setVolume(this.volume)
    }

    override fun setSpeed(speed: Float) {
        this.speed = speed
        player?.setPlaybackSpeed(speed)
    }

    override fun setReleaseMode(mode: VideoReleaseMode) {
        // Read only in onDetachedFromWindow.
        this.releaseMode = mode
    }

    @OptIn(Keep2::class)
    override fun setScalingMode(mode: VideoScalingMode) {
        this.scalingMode = mode
        player?.setVideoScalingMode(mode.mode)
    }

    override fun setRepeatMode(repeatMode: Int) {
        this.repeatMode = repeatMode
        this.repeatCount = 0
        // Finite counts leave the player at REPEAT_MODE_OFF so STATE_ENDED is reached and counted;
        // repeatCount restarts at 0.
        player?.setRepeatMode(if (repeatMode < 0) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)
    }

    @OptIn(Keep2::class)
    override fun setUri(uri: String) {
        AppBaseHolder.instance.logger.d("tag_we_video_view_exo", "setUri:${uri}")
        // Must run before currentUri is overwritten.
        hadPreviousUri = !currentUri.isNullOrEmpty()
        currentUri = uri
        hasBeenReady = false
        repeatCount = 0
        if (!hadPreviousUri) playerView.alpha = 0f

        val exoPlayer = getOrCreatePlayer()
        // Stopping and clearing first keeps the old item from playing on while the new one loads.
        exoPlayer.stop()
        exoPlayer.clearMediaItems()

        // Determine if HTTP or local file
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            // HTTP - use cache and source factory API
            val mediaSource = createMediaSource() ?: return
            // createMediaSource reads currentUri, so the assignment above must come first; if it
            // returns null, nothing is prepared.
            exoPlayer.setMediaSource(mediaSource, hadPreviousUri)
        } else {
            // Local file - use MediaItem directly
            val mediaItem = MediaItem.fromUri(uri)
            exoPlayer.setMediaItem(mediaItem, hadPreviousUri)
        }
        // Playback starts on its own only if playWhenReady was set from autoPlay.
        exoPlayer.prepare()
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        player?.setPlayWhenReady(autoPlay)
    }

    @OptIn(Keep2::class)
    override fun setResizeMode(mode: VideoViewResizeMode) {
        this.resizeMode = mode
        // AspectRatioFrameLayout 的 resize mode 取值
        val exoMode = when (mode) {
            VideoViewResizeMode.Fit -> 0
            VideoViewResizeMode.FixedWidth -> 1
            VideoViewResizeMode.FixedHeight -> 2
            VideoViewResizeMode.Fill -> 3
            VideoViewResizeMode.Zoom -> 4
        }
        // The numbers are the AspectRatioFrameLayout resize-mode values; this goes to the view, so
        // it works with no player.
        playerView.setResizeMode(exoMode)
    }

    /**
     * Same reset as setUri, but always a plain MediaItem, so the disk cache is never used.
     */
    override fun setFilePath(filePath: String) {
        AppBaseHolder.instance.logger.d("tag_we_video_view_exo", "setFile:${filePath}")
        hadPreviousUri = !currentUri.isNullOrEmpty()
        currentUri = filePath
        hasBeenReady = false
        repeatCount = 0
        if (!hadPreviousUri) playerView.alpha = 0f

        val exoPlayer = getOrCreatePlayer()
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        val fileItem = MediaItem.fromUri(filePath)
        exoPlayer.setMediaItem(fileItem, hadPreviousUri)
        exoPlayer.prepare()
    }

    /**
     * 获取或创建 ExoPlayer（带低延迟缓冲配置）
     */
    @OptIn(Keep2::class)
    private fun getOrCreatePlayer(): ExoPlayer {
        // One player per controller until release sets it to null.
        player?.let { return it }

        // 较小的内存缓冲，网络视频另有 CacheDataSource 磁盘缓存
        val exoPlayer = ExoPlayer.Builder(context)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        /* minBufferMs = */ 1500,
                        /* maxBufferMs = */ 3000,
                        /* bufferForPlaybackMs = */ 1000,
                        /* bufferForPlaybackAfterRebufferMs = */ 1000
                    )
                    .setTargetBufferBytes(10 * 1024 * 1024)
                    .build()
            )
            .build()
        player = exoPlayer
        // Replays the stored settings onto the new player; setRepeatMode also resets repeatCount
        // to 0.
        setAutoPlay(autoPlay)
        setVolume(volume)
        setSpeed(speed)
        setRepeatMode(repeatMode)
        setScalingMode(scalingMode)
        playerView.setPlayer(exoPlayer)
        exoPlayer.addListener(playerListener)
        // Clears the flag so onAttachedToWindow does not reload again.
        released = false
        return exoPlayer
    }

    @OptIn(Keep2::class)
    private fun createMediaSource(): MediaSource? {
        // Null only if no source has been set or stopPlay cleared it.
        val uri = currentUri ?: return null
        val mediaItem = MediaItem.fromUri(uri)
        // FLAG_IGNORE_CACHE_ON_ERROR makes reads skip the cache after a cache error instead of
        // failing playback.
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(videoCache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)))
            .setCacheReadDataSourceFactory(DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    override fun getPlaybackState(): WeVideoPlayState? {
        // With no player, fromState gets a null state.
        return WeVideoPlayState.fromState(player?.playbackState)
    }

    override fun onAttachedToWindow() {
        AppBaseHolder.instance.logger.d("tag_we_video_view_exo", "onAttachedToWindow, lastUri:${currentUri}, autoPlay:${autoPlay}")
        // Reloads through setUri, which rebuilds the player via getOrCreatePlayer; a file path
        // also works there since non-HTTP strings become a plain MediaItem.
        if (!currentUri.isNullOrEmpty() && released && autoPlay) {
            setUri(currentUri!!)
        }
    }

    override fun onDetachedFromWindow() {
        AppBaseHolder.instance.logger.d("tag_we_video_view_exo", "onDetachedFromWindow, releaseMode: $releaseMode")
        // AUTO_RELEASE_ON_DETACH frees the player; MANUAL_RELEASE only pauses and keeps it; any
        // other mode leaves it running.
        when (releaseMode) {
            VideoReleaseMode.AUTO_RELEASE_ON_DETACH -> release()
            VideoReleaseMode.MANUAL_RELEASE -> player?.pause()
            else -> {}
        }
    }

    override fun release() {
        val logger = AppBaseHolder.instance.logger
        logger.d("tag_we_video_view_exo", "release")
        // A second call is a no-op.
        if (released) {
            logger.d("tag_we_video_view_exo", "Already released, skipping")
            return
        }

        player?.let { exo ->
            try {
                exo.removeListener(playerListener)
                exo.stop()
                exo.clearVideoSurface()
                exo.release()
                logger.d("tag_we_video_view_exo", "player released successfully")
            } catch (e: Exception) {
                logger.error("tag_we_video_view_exo", "Failed to release player", e)
            }
        }

        released = true
        player = null
        // Detaches the view so it does not keep the released player.
        playerView.setPlayer(null)
        playerView.alpha = 0f
        hasBeenReady = false
        repeatCount = 0
    }

    @OptIn(Keep2::class)
    override fun setShowControllerBar(useController: Boolean, animationEnabled: Boolean) {
        // Disabling the bar does not remove the visibility listener attached earlier.
        playerView.setUseController(useController)
        if (useController) {
            playerView.setControllerAnimationEnabled(animationEnabled)
            playerView.setControllerVisibilityListener(controllerVisibilityListener)
        }
    }

    override fun stopPlay() {
        AppBaseHolder.instance.logger.d("tag_we_video_view_exo", "stopPlay")
        player?.stop()
        player?.clearMediaItems()
        // Keeps the player but clears currentUri, so a reattach will not reload and the next
        // source counts as a first load, with the view hidden.
        repeatCount = 0
        playerView.alpha = 0f
        hasBeenReady = false
        currentUri = null
    }
}
