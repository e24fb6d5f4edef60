/*
 * Wraps a Tencent TXVodPlayer that renders into a TXCloudVideoView, behind VideoPlayerController.
 * Settings are kept in fields and pushed to the player when setUri lazily creates it, so they may
 * be set before any URI. playListener turns player events into listener callbacks, reveals the
 * view on the first frame and counts finite replays. Window detach releases or pauses the player
 * according to releaseMode, and attach rebuilds a released player from the stored URI.
 */
package com.lanlatix.frame.effect.video.controller

import android.content.Context
import android.os.Bundle
import app.common.data.AppBaseHolder.log
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class TcVideoView(private val context: Context, private val playerView: TXCloudVideoView) : VideoPlayerController {

  private var listener: VideoPlayerListener? = null

  /**
   * 腾讯云播放器
   */
  private var player: TXVodPlayer? = null
  /**
   * Replays done so far when loopCount is finite; reset by setRepeatMode, setUri and release.
   */
  private var currentLoop: Int = 0

  private var currentUri: String? = null

  private var hasUri: Boolean = false

  /**
   * Stops onFirstFrame and the unhiding of the view from happening more than once per URI; setUri
   * and release reset it.
   */
  private var firstFrameShown = false

  /**
   * Set by release and cleared by ensurePlayer; it makes a repeated release a no-op and tells
   * onAttachedToWindow to rebuild the player.
   */
  private var released = false

  /**
   * Raw code of the latest player event; it is null until the first event, so getPlaybackState
   * returns null until then.
   */
  private var lastPlayEvent: Int? = null

  /**
   * 是否自动播放 默认 true
   */
  private var autoPlay: Boolean = true

  /**
   * 播放次数
   * -1 无限循环，>=0 为播放次数（0 与 1 均只播放1次）
   */
  private var loopCount: Int = -1

  /**
   * 播放音量 0到1和volume成正比
   */
  private var volume = 1.0f

  /**
   * 播放模式
   */
  private var scalingMode: VideoScalingMode = VideoScalingMode.ScaleToFitWithCropping

  /**
   * 释放方式
   *  默认播放器随着视图的分离而释放
   */
  private var releaseMode: VideoReleaseMode = VideoReleaseMode.AUTO_RELEASE_ON_DETACH

  override fun setListener(listener: VideoPlayerListener?) {
    this.listener = listener
  }

  override fun play() {
    val lastUri = currentUri
    if (null != lastUri && lastUri.isNotEmpty()) {
      player?.resume()
    }
  }

  override fun seekTo(position: Float) {
    val startedPlayer = player ?: return
    // The position is a fraction of the duration: 0.25 with a duration of 120 seeks to 30. Nothing
    // happens while the duration is zero or less.
    val duration = startedPlayer.duration.toFloat()
    if (duration > 0) {
      val seekPoint = position.coerceIn(0f, 1f) * duration
      startedPlayer.seek(seekPoint)
    }
  }

  override fun pause() {
    player?.pause()
  }

  override fun setVolume(volume: Float) {
    val volumeOrDefault = volume.coerceIn(0f, 1f)
    this.volume = volumeOrDefault
    //设置音量
    val newVolume = (volumeOrDefault * 100).toInt()
    player?.setAudioPlayoutVolume(newVolume)
  }

  override fun setSpeed(speed: Float) {
    player?.setRate(speed)
  }

  override fun setResizeMode(mode: VideoViewResizeMode) {
    // do nothing
  }

  override fun setReleaseMode(mode: VideoReleaseMode) {
    this.releaseMode = mode
  }

  override fun setScalingMode(mode: VideoScalingMode) {
    this.scalingMode = mode
    // 腾讯云渲染模式：1 完整显示，0 铺满裁切
    val tcMode = when (mode) {
      VideoScalingMode.ScaleToFit -> 1
      VideoScalingMode.ScaleToFitWithCropping -> 0
    }
    player?.setRenderMode(tcMode)
  }

  override fun setRepeatMode(count: Int) {
    loopCount = count
    currentLoop = 0
    // Only a negative count goes to the player as native looping; finite counts are handled in
    // playListener.
    player?.setLoop(loopCount < 0)
  }

  /**
   * 设置网络地址
   */
  override fun setUri(uri: String) {
    log().d(TAG, "setUri:$uri")

    val lastUri = currentUri
    //是否已有播放地址
    hasUri = !lastUri.isNullOrEmpty()
    currentUri = uri
    firstFrameShown = false
    currentLoop = 0
    if (!hasUri) {
      //先隐藏播放器，准备就绪后再显示
      playerView.alpha = 0f
    }
    val newPlayer = ensurePlayer()

    // The same player is reused and stopped before the new URI starts; the argument is true only
    // when there was no previous URI.
    newPlayer.stopPlay(!hasUri) // 停止播放

    newPlayer.startVodPlay(uri)
  }

  override fun setAutoPlay(autoPlay: Boolean) {
    this.autoPlay = autoPlay
    player?.setAutoPlay(autoPlay)
  }

  override fun setFilePath(filePath: String) {
    log().d(TAG, "setFile:$filePath")
    setUri(filePath)
  }

  override fun setShowControllerBar(show: Boolean, animate: Boolean) {
    //do nothing
  }

  private fun ensurePlayer(): TXVodPlayer {
    val current = player
    if (current != null) return current

    val newPlayer = TXVodPlayer(context)
    // Assigned before the setters below because each one reaches the player only through this
    // field, which pushes the stored settings into the new instance.
    player = newPlayer
    // 设置播放器渲染View
    newPlayer.setPlayerView(playerView)

    setAutoPlay(autoPlay)
    setVolume(volume)
    setRepeatMode(loopCount)
    setScalingMode(scalingMode)

    newPlayer.setVodListener(playListener)
    released = false
    return newPlayer
  }

  val playListener: ITXVodPlayListener = object : ITXVodPlayListener {
    override fun onPlayEvent(player: TXVodPlayer?, i: Int, bundle: Bundle?) {
      val tcState = i.toPlayState()
      // Every event is forwarded as a state; codes other than the three mapped ones are reported
      // as UNKNOW.
      listener?.onPlayStateChanged(tcState)

      lastPlayEvent = i

      //处理回调事件
      when (i) {
        //准备就绪
        2013 -> {
          if (firstFrameShown) {
            return
          }
          firstFrameShown = true
          listener?.onFirstFrame()
          //显示播放器
          playerView.alpha = 1.0F
        }

        //播放正常结束
        2006 -> {
          // With loopCount 3, the first two ends raise currentLoop to 1 and then 2 and seek to the
          // start, and the third end stops. Both 0 and 1 stop after one play.
          if (loopCount >= 0) {
            if (currentLoop < loopCount - 1) {
              //seek to head
              currentLoop += 1
              player?.seek(0)
            } else {
              player?.stopPlay(true)
            }
          }
        }

        else -> {
          // Negative event codes go to onError as their decimal string.
          if (i < 0) {
            listener?.onError(i.toString())
          }
        }
      }
    }

    override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) {
      //do nothing
    }
  }

  private fun Int?.toPlayState(): WeVideoPlayState {
    return when (this) {
      2013 -> WeVideoPlayState.READY
      2007 -> WeVideoPlayState.BUFFERING
      2006 -> WeVideoPlayState.ENDED
      else -> WeVideoPlayState.UNKNOW
    }
  }

  override fun getPlaybackState(): WeVideoPlayState? {
     return lastPlayEvent?.toPlayState()
  }

  override fun onAttachedToWindow() {
    log().d(TAG, "onAttachedToWindow, lastUri:$currentUri, autoPlay:$autoPlay")
    if (autoPlay) {
      val lastUri = currentUri
      if (null != lastUri && lastUri.isNotEmpty()) {
        // Only a player torn down by release is rebuilt, by replaying the stored URI through
        // setUri.
        if (released) {
          setUri(lastUri)
        }
      }
    }
  }

  override fun onDetachedFromWindow() {
    log().d(TAG, "onDetachedFromWindow, releaseMode: $releaseMode")
    when (releaseMode) {
      VideoReleaseMode.AUTO_RELEASE_ON_DETACH -> release()
      VideoReleaseMode.MANUAL_RELEASE -> player?.pause()
    }
  }

  override fun release() {
    log().d(TAG, "release")
    if (released) {
      log().d(TAG, "Already released, skipping")
      return
    }

    player?.let {
      try {
        it.setVodListener(null)
        it.stopPlay(true)
        playerView.onDestroy()
        log().d(TAG, "player released successfully")
      } catch (e: Exception) {
        log().e(TAG, "Failed to release player", e)
      }
    }

    // Marked as released even when there was no player or its teardown threw.
    released = true

    player = null

    playerView.alpha = 0f

    firstFrameShown = false

    currentLoop = 0;
  }

  override fun stopPlay() {
    player?.stopPlay(true)
  }

  companion object {
    private const val TAG = "tag_we_video_view_tc"
  }
}
