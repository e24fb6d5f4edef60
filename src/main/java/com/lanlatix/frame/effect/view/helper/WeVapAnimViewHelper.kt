/*
 * Wraps a VAP AnimView as an EffectViewHelper, holding the view only through a weak reference, so
 * calls become no-ops once it is collected. setConfig applies loop, scale, freeze and mute
 * settings to the current view, so it must follow createView. setFile records the path, installs
 * image and text providers from the loader and plays if autoPlay is set. An inner listener relays
 * playback events on the main thread, records which path actually started and forwards start, end
 * and error to the PlayerListener.
 */
package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.common.data.AppBaseHolder
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimImage
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.DynamicAnimText
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import java.lang.ref.WeakReference

internal class WeVapAnimViewHelper : EffectViewHelper {

    private var config: AnimExtraConfig? = null
    /**
     * Empty until createView; weak so this helper does not keep a removed view alive.
     */
    private var viewRef = WeakReference<AnimView>(null)
    private var callback: PlayerListener? = null
    private var filePath: String? = null
    /**
     * Path whose playback last started, set in onVideoStart; compared with filePath to detect that
     * a different file was requested while playing.
     */
    private var playedFilePath: String? = null

    /**
     * Lazy so one listener instance is created and reused across createView calls.
     */
    private val innerAnimPlayListener = lazy {
        InnerAnimListener(this)
    }

    private val view: AnimView?
        get() = viewRef.get()

    private val innerAnimListener: InnerAnimListener
        get() = innerAnimPlayListener.value

    /**
     * The listener is cleared first so later events from this view no longer reach the callback.
     */
    override fun removeFromParent() {
        view?.let {
            it.setAnimListener(null)
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    override fun show() {
        view?.visibility = View.VISIBLE
    }

    override fun play() {
        val path = filePath ?: return
        // A running view never gets a second startPlay; if a different file was playing it is
        // stopped, and the new path is left for onVideoComplete to start.
        if (view?.isRunning() == true) {
            if (playedFilePath != null && playedFilePath != path) {
                // 正在播放其他文件，先停止
                stopPlay()
            }
            return
        }
        AppBaseHolder.instance.logger.d("tag_effect_anim_view_vap", "startPlay, filePath:$path")
        view?.startPlay(File(path))
    }

    override fun seekProgress(progress: Float) {
        AppBaseHolder.instance.logger.d("tag_effect_anim_view_vap", "seekProgress not support")
        // not support
    }

    /**
     * Uses the same stopPlay call as stopPlay below.
     */
    override fun pause() {
        view?.stopPlay()
    }

    override fun setFile(filePath: String, loader: DynamicAnimLoader?) {
        AppBaseHolder.instance.logger.d("tag_effect_anim_view_vap", "setFile, filePath:$filePath")
        this@WeVapAnimViewHelper.filePath = filePath
        // Null or empty loader results leave the map empty, and a repeated key overwrites the
        // earlier entry.
        val textMap = loader?.let { loader ->
            val texts = hashMapOf<String, DynamicAnimText>()
            loader.loadTexts {
                if (!it.isNullOrEmpty()) {
                    for (entry in it) {
                        texts[entry.key] = entry.value
                    }
                }
            }
            texts
        }
        val imageMap = loader?.let { loader ->
            val images = hashMapOf<String, DynamicAnimImage>()
            loader.loadImages {
                if (!it.isNullOrEmpty()) {
                    for (entry in it) {
                        images[entry.key] = entry.value
                    }
                }
            }
            images
        }
        // Without a loader, null is passed and no fetcher is installed; texts fall back to an
        // empty map when only images exist.
        view?.setFetchResource(imageMap?.let {
            ResourceFetcher(it, textMap ?: emptyMap())
        })
        // Before setConfig runs, config is null and no autoplay happens.
        if (config?.autoPlay == true) {
            play()
        }
    }

    override fun setConfig(config: AnimExtraConfig) {
        this.config = config
        view?.let {
            // Negative loop means endless (Int.MAX_VALUE), zero means once, e.g. 3 stays 3.
            val loop = config.loop.let { loop ->
                when {
                    loop < 0 -> Int.MAX_VALUE
                    loop == 0 -> 1
                    else -> loop
                }
            }

            // A scaleType with no match leaves the view's current scale type unchanged.
            ScaleType.getScaleTypeBy(config.scaleType)?.let { scaleType ->
                it.setScaleType(scaleType)
            }

            this.config?.let { config ->
                if (config.isFreezeLast) {
                    // Only switches auto-dismiss off; when isFreezeLast is false the view's
                    // setting is not touched.
                    it.autoDismiss(false)
                }
            }

            it.setLoop(loop)

            it.setMute(config.mute)
        }
    }

    override fun createView(context: Context): View {
        return AnimView(context).apply {
            // Overwrites the reference, so the helper only drives the most recently created view.
            viewRef = WeakReference(this)
            setAnimListener(innerAnimListener)
        }
    }

    override fun setPlayCallback(listener: PlayerListener?) {
        this.callback = listener
    }

    /**
     * Plays whatever path setFile stored; with none, play returns at once.
     */
    override fun onAttachedToWindow() {
        play()
    }

    override fun onDetachedFromWindow() {
    }

    override fun setMute(muted: Boolean) {
        view?.setMute(muted)
    }

    override fun stopPlay() {
        view?.stopPlay()
    }

    private class InnerAnimListener(
        private val helper: WeVapAnimViewHelper
    ) : IAnimListener {

        override fun onFailed(errorType: Int, errorMsg: String?) {
            runOnUiThread {
                helper.callback?.onError("errorType:$errorType, errorMsg:$errorMsg")
            }
        }

        override fun onVideoComplete() {
            runOnUiThread {
                // 本次并非添加动画后同步播放的
                if (helper.playedFilePath != null && helper.playedFilePath != helper.filePath) {
                    helper.play()
                }
                helper.callback?.onPlayEnd()
            }
        }

        override fun onVideoDestroy() {}

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

        override fun onVideoStart() {
            runOnUiThread {
                helper.playedFilePath = helper.filePath
                helper.callback?.onPlayStart()
            }
        }
    }

    private class ResourceFetcher(
        private val imgProviderMap: HashMap<String, DynamicAnimImage>,
        private val textProviderMap: Map<String, DynamicAnimText>
    ) : IFetchResource {

        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            // A missing tag or provider gives a null bitmap, which is still passed to result.
            val bitmap = imgProviderMap[resource.tag]?.bitmapSupplier?.invoke()
            result.invoke(bitmap)
        }

        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            val text = textProviderMap[resource.tag]?.text
            result.invoke(text)
        }

        /**
         * Every bitmap is recycled on release, so bitmapSupplier must return a bitmap not used
         * elsewhere.
         */
        override fun releaseResource(resources: List<Resource>) {
            resources.forEach { resource ->
                resource.bitmap?.recycle()
            }
        }
    }
}
