// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served): a player view that renders nothing. It reads the
// file's vapc config, then reports start, the first frame and, after the loops, completion, as the VAP player would.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.file.FileContainer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: IAnimListener? = null
    private var fetchResource: IFetchResource? = null
    private var loop = 1
    private var mute = false
    private var autoDismiss = true
    private var scaleType = ScaleType.FIT_XY
    private var running = false
    private var session = 0

    fun setAnimListener(listener: IAnimListener?) {
        this.listener = listener
    }

    /**
     * The fetcher is only kept: this stub never calls fetchImage or fetchText, while VAP asks it
     * for each mixed-in image and text of a mix animation.
     */
    fun setFetchResource(fetchResource: IFetchResource?) {
        this.fetchResource = fetchResource
    }

    fun setLoop(playLoop: Int) {
        loop = playLoop
    }

    fun setMute(isMute: Boolean) {
        mute = isMute
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    /** Whether the view hides itself when playing ends. */
    fun autoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    fun isRunning(): Boolean = running

    fun startPlay(file: File) {
        if (!file.exists()) {
            val l = listener
            handler.post { l?.onFailed(ERROR_FILE_NOT_FOUND, "file not found: ${file.path}") }
            return
        }
        val config = AnimConfigManager.parseVapc(FileContainer(file)) ?: AnimConfig()
        play(config, durationOf(file, config))
    }

    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        try {
            assetManager.open(assetsPath).close()
        } catch (e: Exception) {
            val l = listener
            handler.post { l?.onFailed(ERROR_FILE_NOT_FOUND, "asset not found: $assetsPath") }
            return
        }
        // The asset's vapc box is not read: it plays a default config for 1000 ms per loop,
        // whereas VAP takes the config and length from the asset.
        play(AnimConfig(), DEFAULT_DURATION)
    }

    fun stopPlay() {
        if (!running) return
        running = false
        session++
        handler.removeCallbacksAndMessages(null)
        listener?.onVideoDestroy()
    }

    private fun play(config: AnimConfig, durationMs: Long) {
        stopPlay()
        val current = ++session
        running = true
        visibility = VISIBLE
        handler.post {
            if (current != session) return@post
            val l = listener
            if (l != null && !l.onVideoConfigReady(config)) {
                running = false
                return@post
            }
            l?.onVideoStart()
            // Only frame 0 is reported, once per loop, while VAP calls onVideoRender for each
            // frame it draws.
            l?.onVideoRender(0, config)
            scheduleLoopEnd(current, config, loop.coerceAtLeast(1), durationMs)
        }
    }

    private fun scheduleLoopEnd(current: Int, config: AnimConfig, loopsLeft: Int, durationMs: Long) {
        handler.postDelayed({
            if (current != session) return@postDelayed
            if (loopsLeft > 1) {
                listener?.onVideoRender(0, config)
                scheduleLoopEnd(current, config, loopsLeft - 1, durationMs)
            } else {
                running = false
                listener?.onVideoComplete()
                listener?.onVideoDestroy()
                if (autoDismiss) visibility = GONE
            }
        }, durationMs)
    }

    private fun durationOf(file: File, config: AnimConfig): Long {
        if (config.fps > 0 && config.totalFrames > 0) return config.totalFrames * 1000L / config.fps
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: DEFAULT_DURATION
        } catch (e: Exception) {
            DEFAULT_DURATION
        } finally {
            retriever.release()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }

    companion object {
        const val ERROR_FILE_NOT_FOUND = 10007
        private const val DEFAULT_DURATION = 1000L
    }
}
