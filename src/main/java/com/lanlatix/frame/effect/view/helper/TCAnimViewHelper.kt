/*
 * Plays effect animations in a TCEffectAnimView that it creates and holds only weakly, so calls
 * that need the view do nothing once it is gone. createView must run first. setConfig stores the
 * config and pushes it to the view. setFile records the path, wires the play listener and a
 * resource fetcher built from the loader, then starts playback if the stored config asks for
 * autoPlay. Player callbacks reach the PlayerListener on the main thread, and an end or an error
 * also stops the view.
 */
package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.data.AppBaseHolder
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimImage
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.DynamicAnimText
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.runOnMainThread
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant
import java.lang.ref.WeakReference

internal class TCAnimViewHelper : EffectViewHelper {

    private var playCallback: PlayerListener? = null

    private var filePath: String? = null

    /**
     * Player callbacks are reposted to the main thread before PlayerListener sees them; playback
     * events are ignored.
     */
    private val playListener = object : TCEffectAnimView.IAnimPlayListener {
        override fun onPlayStart() {
            runOnMainThread {
                playCallback?.onPlayStart()
            }
        }

        override fun onPlayEvent(event: Int, playState: Bundle?) {

        }

        // Stops the view with stopPlay(true) before reporting the end, the same as the error path
        // below.
        override fun onPlayEnd() {
            runOnMainThread {
                getView()?.stopPlay(true)
                playCallback?.onPlayEnd()
            }
        }

        override fun onPlayError(error: Int) {
            runOnMainThread {
                getView()?.stopPlay(true)
                playCallback?.onError(error.toString())
            }
        }
    }

    /**
     * Clears the listener first, so a view leaving the hierarchy no longer reports to this helper.
     */
    override fun removeFromParent() {
        getView()?.let {
            it.setPlayListener(null)
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    override fun show() {
        getView()?.let {
            it.visibility = View.VISIBLE
        }
    }

    override fun play() {
        // Without a file there is nothing to start, and a view that is already playing is left
        // alone, so a second call, such as one from onAttachedToWindow, does not restart it.
        val file = filePath ?: return
        if (getView()?.isPlaying() == true) return

        AppBaseHolder.logger.d("tag_effect_anim_view_tc", "startPlay, filePath:$file")

        getView()?.startPlay(file)
    }

    override fun seekProgress(currentFrame: Float) {
        getView()?.let {
            it.seekProgress(currentFrame)
        }
    }

    override fun pause() {
        getView()?.let {
            it.pause()
        }
    }

    override fun setFile(filePath: String, dynamicAnimLoader: DynamicAnimLoader?) {
        AppBaseHolder.logger.d("tag_effect_anim_view_tc", ("setFile, filePath:$filePath"))
        this.filePath = filePath

        // A null loader leaves the fetcher null, and that null is passed on to the view as it is.
        val fetcher = dynamicAnimLoader?.let {
            val textProviderMap = HashMap<String, DynamicAnimText>()
            val imgProviderMap = HashMap<String, DynamicAnimImage>()
            // The fetcher keeps these same maps, so entries the callbacks add later are still
            // found by tag.
            it.loadTexts {
                if (!it.isNullOrEmpty()) {
                    textProviderMap.putAll(it)
                }
            }
            it.loadImages {
                if (!it.isNullOrEmpty()) {
                    imgProviderMap.putAll(it)
                }
            }
            ResourceFetcher(imgProviderMap, textProviderMap)
        }
        getView()?.let {
            it.setPlayListener(playListener)
        }
        getView()?.apply {
            this.setFetchResource(fetcher)
        }
        // autoPlay is read from the config stored by setConfig, so setConfig must come first; this
        // start skips the isPlaying check that play makes.
        if (config?.autoPlay == true) {
            getView()?.startPlay(filePath)
        }
    }

    override fun setPlayCallback(callback: PlayerListener?) {
        playCallback = callback
    }

    private var config: AnimExtraConfig? = null

    private var viewRef = WeakReference<TCEffectAnimView>(null)

    private fun getView(): TCEffectAnimView? {
        return viewRef.get()
    }

    override fun setConfig(config: AnimExtraConfig) {
        // Stored even with no view, so a later setFile can still read autoPlay.
        this.config = config
        // The player config, loop count, scale and mute reach the view only if it exists at the
        // time of this call.
        getView()?.let { view ->
            val licenseKey = TCEffectManager.licenseKey
            val extraMap = hashMapOf(
                "PARAM_OPTIONAL_STRING_EXTRA_LICENSE_KEY" to licenseKey
            )
            val effectConfig = TCEffectConfig.Builder()
                .setFreezeFrame(if (this.config?.isFreezeLast == true) -1 else -2)
                .setCodecType(TCEffectConfig.CodecType.TX_LITEAV_SDK)
                .setExtendMapParams(extraMap)
                .build()
            view.setConfig(effectConfig)
            // A loop count of 0 plays once; any negative count becomes -1
            view.setLoopCount(if (config.loop < 0) -1 else ((config.loop != 0).let { if(it) config.loop else 1 }))
            view.setScaleType(config.scaleType.toScaleType())
            view.setMute(config.mute)
        }
    }

    override fun createView(context: Context): View {
        return TCEffectAnimView(context).also {
            viewRef = WeakReference(it)
        }
    }

    /**
     * Only FIT_XY, FIT_CENTER and CENTER_CROP have a match; every other type maps to null.
     */
    private fun ImageView.ScaleType.toScaleType(): TCEffectPlayerConstant.ScaleType? {
        return when (this) {
            ImageView.ScaleType.MATRIX -> null
            ImageView.ScaleType.FIT_XY -> TCEffectPlayerConstant.ScaleType.FIT_XY
            ImageView.ScaleType.FIT_START -> null
            ImageView.ScaleType.FIT_CENTER -> TCEffectPlayerConstant.ScaleType.FIT_CENTER
            ImageView.ScaleType.FIT_END -> null
            ImageView.ScaleType.CENTER -> null
            ImageView.ScaleType.CENTER_CROP -> TCEffectPlayerConstant.ScaleType.CENTER_CROP
            ImageView.ScaleType.CENTER_INSIDE -> null
        }
    }

    override fun onAttachedToWindow() {
        play()
    }

    override fun onDetachedFromWindow() {}

    override fun setMute(mute: Boolean) {
        getView()?.setMute(mute)
    }

    override fun stopPlay() {
        getView()?.stopPlay(true)
    }
}
