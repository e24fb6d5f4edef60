/*
 * Plays MP4 effect videos in a WeVideoView that it creates without a control bar and holds only
 * weakly, forwarding each call to that view while it still exists. setFile stores the path,
 * attaches a listener that turns READY, ENDED and error states into PlayerListener calls, and
 * hands the path to the view. setConfig copies autoplay, scaling, loop count and volume straight
 * to the view without keeping them, so it must follow createView to have any effect. Window attach
 * and detach are ignored here.
 */
package com.lanlatix.frame.effect.view.helper

import androidx.media3.common.util.UnstableApi as UnstablePlayerApi
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.OptIn
import app.common.data.AppBaseHolder
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimLoader
import com.lanlatix.frame.effect.video.WeVideoView
import com.lanlatix.frame.effect.video.controller.VideoPlayerListener
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.effect.video.controller.WeVideoPlayState
import com.lanlatix.frame.effect.view.PlayerListener
import java.lang.ref.WeakReference

internal class VideoViewHelper : EffectViewHelper {

    private var playCallback: PlayerListener? = null

    private var filePath: String? = null

    /**
     * Callbacks go to PlayerListener on whatever thread the view uses, with no repost to the main
     * thread; onFirstFrame and onBufferingChanged only defer to the interface defaults.
     */
    private val playListener = object : VideoPlayerListener {
        override fun onPlayStateChanged(state: WeVideoPlayState) {
            when (state) {
                // READY counts as the start of play.
                WeVideoPlayState.READY -> playCallback?.onPlayStart()
                WeVideoPlayState.ENDED -> playCallback?.onPlayEnd()
                else -> {

                }
            }
        }

        override fun onFirstFrame() {
            super.onFirstFrame()
        }

        override fun onBufferingChanged(isBuffering: Boolean) {
            super.onBufferingChanged(isBuffering)
        }

        override fun onError(error: String) {
            playCallback?.onError(error)
        }
    }

    override fun removeFromParent() {
        getView()?.let {
            it.setListener(null)
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    override fun show() {
        getView()?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Starts the view with no check on the file path or on whether it is already playing.
     */
    override fun play() {
        getView()?.let {
            it.start()
        }
    }

    override fun seekProgress(currentFrame: Float) {
        getView()?.let {
            // The argument is the fraction of the video to seek to, 0 the start and 1 the end.
            it.seekTo(currentFrame)
        }
    }

    override fun pause() {
        getView()?.let {
            it.pause()
        }
    }

    @OptIn(UnstablePlayerApi::class)
    override fun setFile(filePath: String, dynamicAnimLoader: DynamicAnimLoader?) {
        AppBaseHolder.logger.d("tag_effect_anim_view_mp4", ("setFile, filePath:$filePath"))
        this.filePath = filePath
        // The listener is attached before the file is handed to the view.
        getView()?.let {
            it.setListener(playListener)
        }
        getView()?.apply {
            this.setFile(filePath)
        }
    }

    override fun setPlayCallback(callback: PlayerListener?) {
        playCallback = callback
    }

    private var viewRef = WeakReference<WeVideoView>(null)

    private fun getView(): WeVideoView? {
        return viewRef.get()
    }

    @OptIn(UnstablePlayerApi::class)
    override fun setConfig(config: AnimExtraConfig) {
        getView()?.let {
            it.setAutoPlay(config.autoPlay)
            // Types with no video equivalent fall back to ScaleToFit, so FIT_XY, for example, ends
            // up as ScaleToFit.
            it.setVideoScalingMode(config.scaleType.toScalingMode() ?: VideoScalingMode.ScaleToFit)
            // The loop value passes through unchanged, with none of the mapping the other helper
            // applies.
            it.setLoopCount(config.loop)
            // Mute is expressed as volume 0; otherwise the volume is full, at 1.
            it.setVolume(if (config.mute) 0f else 1f)
        }
    }

    override fun createView(context: Context): View {
        return WeVideoView(context).apply {
            // Fill resize mode and a hidden controller bar are set before the weak reference is
            // taken.
            setResizeMode(VideoViewResizeMode.Fill)
            setShowControllerBar(false)
        }.also {
            viewRef = WeakReference(it)
        }
    }

    /**
     * Only FIT_CENTER and CENTER_CROP map to a video mode; every other type yields null.
     */
    private fun ImageView.ScaleType.toScalingMode(): VideoScalingMode? {
        return when (this) {
            ImageView.ScaleType.CENTER -> null
            ImageView.ScaleType.MATRIX -> null
            ImageView.ScaleType.FIT_CENTER -> VideoScalingMode.ScaleToFit
            ImageView.ScaleType.FIT_START -> null
            ImageView.ScaleType.FIT_XY -> null
            ImageView.ScaleType.FIT_END -> null
            ImageView.ScaleType.CENTER_CROP -> VideoScalingMode.ScaleToFitWithCropping
            ImageView.ScaleType.CENTER_INSIDE -> null
        }
    }

    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}

    override fun setMute(mute: Boolean) {
        getView()?.let {
            it.setVolume(if (mute) 0f else 1f)
        }
    }

    override fun stopPlay() {
        getView()?.stopPlayback()
    }
}
