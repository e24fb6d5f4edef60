/*
 * Plays an effect entity inside this FrameLayout using one of two lazily created child players: an
 * AnimView from the animplayer library, or a WPVideoView. play() rejects anything that is not a
 * VideoEntity and then picks the player off the main thread: a non-null fetchResource or a VAP box
 * in the file selects AnimView, and anything else selects WPVideoView. Both child views are kept
 * and reused across plays, and release only hides and stops them. playJob holds the most recent
 * coroutine, which is cancelled on detach, stop and video release.
 */
package com.lanlatix.frame.effect.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.data.AppBaseHolder
import app.effect.listener.EffectListener
import app.effect.anim.EffectEntity
import videoentity.VideoEntity

class VideoEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {
    /**
     * Created on the first normal-video play and kept attached afterwards, so later plays only
     * update its layout params and listeners.
     */
    private var videoView: WPVideoView? = null
    private var animView: AnimView? = null
    /**
     * play() stores its launcher job here, then playNormalVideo replaces it with its own job, so a
     * later cancel reaches the most recently launched coroutine.
     */
    private var playJob: Job? = null

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun setVisibility(visibleState: Boolean) {
        visibility = if (visibleState) VISIBLE else GONE
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Cancels pending work so a coroutine launched by play cannot add or configure children after
     * the view has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playJob?.cancel()
    }

    override fun play(effectEntity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Error code 100 means an entity of the wrong type, and in that case no coroutine is
        // started.
        if (effectEntity !is VideoEntity) {
            listener?.onError(100)
            return
        }
        playJob = CoroutineScope(Dispatcher.main()).launch {
            // The fetchResource shortcut skips the file inspection, and the box check on the path
            // runs on the IO dispatcher.
            val isVapVideo = withContext(Dispatcher.io()) {
                if (effectEntity.fetchResource != null) {
                    true
                } else {
                    containsBox(effectEntity.path, Mp4BoxType.VAP)
                }
            }
            if (isVapVideo) {
                playAnimVideo(effectEntity, listener)
            } else {
                playNormalVideo(effectEntity, listener)
            }
        }
    }

    private fun playNormalVideo(videoEntity: VideoEntity, listener: EffectListener?) {
        // This coroutine runs in its own SupervisorJob scope, independent of the launcher job that
        // called it.
        val job = CoroutineScope(SupervisorJob() + Dispatcher.main()).launch {
            val lp = videoView?.layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // This cast assumes FrameLayout.LayoutParams, either the child's own or a new one
            // when no child exists yet.
            val rl = lp as LayoutParams
            if (videoEntity.width != null && videoEntity.height != null) {
                // 实体设置了宽高
                rl.width = videoEntity.width
                rl.height = videoEntity.height
            } else {
                // 实体没有设置宽高，按视频宽高比铺满屏幕宽度
                withContext(Dispatcher.io()) {
                    // The params object is mutated here on the IO dispatcher and is only applied
                    // to the view back on the main thread further down.
                    val size = UriUtils.getVideoSize(videoEntity.path) // first->width; second->height
                    val screenWidth = DensityUtil.getScreenWidth()
                    val videoWidth = size.first ?: 0
                    val videoHeight = size.second ?: 0
                    val width = if (videoWidth == 0) screenWidth else videoWidth
                    val height = if (videoHeight == 0) DensityUtil.getScreenHeight() else videoHeight
                    // The video's aspect ratio is kept at full screen width: with a 1080 screen
                    // and a 720x1280 video, the height is 1080*1280/720 = 1920. An unknown
                    // dimension (0) is replaced by the screen width or height.
                    rl.height = screenWidth * height / width
                    rl.width = screenWidth
                }
            }
            // Only the first add sets CENTER gravity, and later plays reuse the existing params
            // object, so the gravity persists.
            if (videoView == null) {
                videoView = WPVideoView(context)
                rl.gravity = Gravity.CENTER
                addView(videoView, rl)
            } else {
                videoView?.layoutParams = rl
            }

            // The view stays transparent until the player is prepared. A loop value of -1 makes it
            // loop, and any other value plays once. A failure to start is reported as 102.
            videoView?.setOnPreparedListener {
                try {
                    videoView?.alpha = 1f
                    videoView?.visibility = VISIBLE
                    it.isLooping = videoEntity.loop == -1
                    it.start()
                } catch (e: Exception) {
                    AppBaseHolder.logger.e("tag_effect_view_video", "play, MediaPlayer start exception:$e")
                    listener?.onError(102)
                }
            }
            // Playback errors are also reported as 102, and the view is released immediately.
            videoView?.setOnErrorListener { mp, what, extra ->
                AppBaseHolder.logger.e("tag_effect_view_video", "play error:$what,$extra")
                listener?.onError(102)
                releaseVideo()
                false
            }
            videoView?.setOnCompletionListener {
                releaseVideo()
                listener?.onComplete()
            }
            videoView?.setMute(videoEntity.mute)
            videoView?.setVideoPath(videoEntity.path)
            // Alpha 0 keeps the view laid out but invisible until the prepared listener raises it
            // to 1.
            videoView?.alpha = 0f
            videoView?.visibility = VISIBLE
        }
        playJob = job
    }

    /**
     * Hides and stops the video without removing it from the layout, and detaches its listeners so
     * a finished play cannot fire callbacks again.
     */
    private fun releaseVideo() {
        videoView?.visibility = GONE
        videoView?.stopPlayback()
        videoView?.setOnPreparedListener(null)
        videoView?.setOnErrorListener(null)
        videoView?.setOnCompletionListener(null)
        playJob?.cancel()
    }

    private fun playAnimVideo(videoEntity: VideoEntity, listener: EffectListener?) {
        // Like videoView, the AnimView is created once and reused.
        if (animView == null) {
            animView = AnimView(context)
        }
        animView?.setMute(videoEntity.mute)
        val lp = animView?.layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val rl = lp as LayoutParams
        rl.width = videoEntity.width ?: LayoutParams.MATCH_PARENT
        rl.height = videoEntity.height ?: LayoutParams.MATCH_PARENT
        if (animView?.parent == null) {
            // view还没添加
            rl.gravity = Gravity.CENTER
            addView(animView, rl)
        } else {
            animView?.layoutParams = rl
        }
        animView?.visibility = VISIBLE
        // Only -1 maps to endless looping (Int.MAX_VALUE); every other loop value, positive counts
        // included, becomes 0.
        val loop = if (videoEntity.loop == -1) {
            Int.MAX_VALUE
        } else {
            0
        }
        animView?.setLoop(loop)
        animView?.setScaleType(videoEntity.scaleType)
        animView?.setFetchResource(videoEntity.fetchResource)
        // Completion hides the view and notifies the listener through runOnUiThread; failures are
        // only logged.
        val iAnimListener = object : IAnimListener {
            override fun onVideoStart() {
                AppBaseHolder.logger.d("tag_effect_view_video", "onVideoStart")
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoComplete() {
                AppBaseHolder.logger.d("tag_effect_view_video", "onVideoComplete")
                runOnUiThread {
                    animView?.visibility = GONE
                    listener?.onComplete()
                }
            }

            override fun onVideoDestroy() {
                AppBaseHolder.logger.d("tag_effect_view_video", "onVideoDestroy")
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                AppBaseHolder.logger.e("tag_effect_view_video", "play error,errorType:$errorType, errorMsg:$errorMsg")
            }
        }
        // When the player is still running, a temporary listener is installed before stopPlay so
        // that the destroy callback can be caught. That callback then swaps in the real listener
        // and starts the new file, which keeps the two plays from overlapping.
        if (animView?.isRunning() == true) {
            // 任务运行中，等退出之后再重新运行
            animView?.setAnimListener(object : IAnimListener {
                override fun onVideoStart() {

                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoComplete() {

                }

                override fun onVideoDestroy() {
                    AppBaseHolder.logger.d("tag_effect_view_video", "onVideoDestroy")
                    animView?.setAnimListener(iAnimListener)
                    animView?.startPlay(File(videoEntity.path))
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {

                }

            })
            animView?.stopPlay()
        } else {
            // 设置新的listener和播放路径
            animView?.setAnimListener(iAnimListener)
            animView?.startPlay(File(videoEntity.path))
        }
    }

    /**
     * Clearing the fetch resource means the next play starts only with whatever resource its own
     * entity supplies.
     */
    private fun releaseAnim() {
        animView?.visibility = GONE
        animView?.stopPlay()
        animView?.setAnimListener(null)
        animView?.setFetchResource(null)
    }

    /**
     * The animation is fully stopped rather than paused, while the normal video is only paused.
     */
    override fun pause() {
        animView?.stopPlay()
        videoView?.pause()
    }

    /**
     * Hides this whole view and releases both players, whichever one was active.
     */
    override fun stop() {
        AppBaseHolder.logger.d("tag_effect_view_video", "stop")
        visibility = GONE
        releaseVideo()
        releaseAnim()
        playJob?.cancel()
    }

    /**
     * The mute flag is forwarded to both child players, whether or not they have been created yet.
     */
    override fun setMute(isMute: Boolean) {
        super.setMute(isMute)
        animView?.setMute(isMute)
        videoView?.setMute(isMute)
    }
}
