/*
 * Hosts either a Media3 PlayerView driven by Media3VideoPlayerController or a TXCloudVideoView
 * driven by TcVideoView, and forwards nearly all playback calls to the current controller. The
 * player type comes from the playerType XML attribute at construction, with TX as the default.
 * setPlayerType can change it later by releasing the old controller, removing its view and
 * building a fresh pair. Window attach and detach are forwarded so the controller sees them.
 */
package com.lanlatix.frame.effect.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import com.lanlatix.frame.effect.R
import com.lanlatix.frame.effect.video.controller.Media3VideoPlayerController
import com.lanlatix.frame.effect.video.controller.TcVideoView
import com.lanlatix.frame.effect.video.controller.VideoPlayerController
import com.lanlatix.frame.effect.video.controller.VideoPlayerListener
import com.lanlatix.frame.effect.video.controller.VideoReleaseMode
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.effect.video.controller.WeVideoPlayState
import com.tencent.rtmp.ui.TXCloudVideoView

class WeVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoPlayerView {

    /**
     * The value is the integer stored in the playerType XML attribute; fromValue maps any unknown
     * integer, such as 5, to TX.
     */
    enum class PlayerType(val value: Int) {
        EXO(0),
        TX(1);

        companion object {
            fun fromValue(value: Int): PlayerType {
                return entries.find { it.value == value } ?: TX
            }
        }
    }

    private var playerType: PlayerType
    private var playerView: View
    private var controller: VideoPlayerController

    init {
        // 从属性中获取播放器类型，默认为 TX
        playerType = if (attrs != null && !isInEditMode) {
            val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.WeVideoView, 0, 0
            )
            try {
                val value = array.getInt(R.styleable.WeVideoView_playerType, PlayerType.TX.value)
                PlayerType.fromValue(value)
            } finally {
                array.recycle()
            }
        } else {
            PlayerType.TX
        }

        val (view, controller) = createPlayer(playerType, attrs)
        this.playerView = view
        this.controller = controller
        addView(view)
    }

    /**
     * Builds a matching view and controller but neither adds the view nor stores them; the caller
     * does that. Both views start fully transparent, and nothing in this class raises their alpha.
     */
    fun createPlayer(type: PlayerType, attrs: AttributeSet?): Pair<View, VideoPlayerController> {
        val view = when (type) {
            PlayerType.EXO -> PlayerView(context, attrs, 0).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                useController = false // 隐藏控制器
                alpha = 0f
            }

            PlayerType.TX -> TXCloudVideoView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                alpha = 0f
            }
        }
        val controller = when (type) {
            // The casts hold because the same type chose the view above.
            PlayerType.EXO -> Media3VideoPlayerController(context, view as PlayerView)
            PlayerType.TX -> TcVideoView(context, view as TXCloudVideoView)
        }
        return view to controller
    }

    fun start() = controller.play()
    fun setSpeed(speed: Float) = controller.setSpeed(speed)
    /** Seeks to [progress] of the video, 0 the start and 1 the end. */
    fun seekTo(progress: Float) = controller.seekTo(progress)
    fun pause() = controller.pause()
    fun stopPlayback() = controller.stopPlay()

    val playbackState: WeVideoPlayState? get() = controller.getPlaybackState()
    /**
     * Null while the TX player is in use.
     */
    val player: PlayerView? get() = playerView as? PlayerView

    fun getPlayerType(): PlayerType = playerType

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controller.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        controller.onDetachedFromWindow()
    }

    fun setAutoPlay(autoPlay: Boolean) = controller.setAutoPlay(autoPlay)
    fun setFile(filePath: String) = controller.setFilePath(filePath)
    fun setListener(listener: VideoPlayerListener?) = controller.setListener(listener)
    fun setLoopCount(count: Int) = controller.setRepeatMode(count)
    /**
     * Only the controller is swapped; playerView and playerType stay as they were, so player and
     * getPlayerType still describe the old view.
     */
    fun setPlayerController(controller: VideoPlayerController) {
        this.controller.release()
        this.controller = controller
    }
    /**
     * 动态切换播放器类型
     */
    fun setPlayerType(type: PlayerType) {
        // Attributes are not passed to the new view, and settings such as file, listener or loop
        // count given to the old controller are not carried over.
        if (playerType == type) return

        // 释放旧资源
        controller.release()
        removeView(playerView)

        // 创建新播放器
        this.playerType = type
        val (view, controller) = createPlayer(type, null)
        playerView = view
        this.controller = controller
        // onAttachedToWindow reaches a controller only from this view's own attach callback, so a
        // controller created here while the view is attached has not received it.
        addView(playerView)
    }

    fun setReleaseMode(mode: VideoReleaseMode) = controller.setReleaseMode(mode)
    fun setResizeMode(mode: VideoViewResizeMode) = controller.setResizeMode(mode)
    override fun setShowControllerBar(show: Boolean, animate: Boolean) =
        controller.setShowControllerBar(show, animate)
    fun setUri(uri: String) = controller.setUri(uri)
    fun setVideoScalingMode(mode: VideoScalingMode) = controller.setScalingMode(mode)
    fun setVolume(volume: Float) = controller.setVolume(volume)
}
