package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import app.common.data.AppBaseHolder
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimLoader
import app.svga.support.Supplier
import com.lanlatix.frame.effect.data.AnimFillMode
import com.lanlatix.frame.effect.data.SVGAFontWeight
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.ext.ColorUtils
import com.lanlatix.frame.util.runOnMainThread
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.OooO0o_2
import com.opensource.svgaplayer.OooO_2
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SVGAManager
import svga.SvgaInfo
import java.io.File
import java.lang.ref.WeakReference

class WeSVGAAnimViewHelper : EffectViewHelper {
    /**
     * The listener is read when each event fires, so a listener set after setFile still gets start
     * and end events, posted on the main thread.
     */
    private val playCallback = object : com.opensource.svgaplayer.OooO0O0_2 {

        private fun notifyPlayStart() {
            listener?.onPlayStart()
        }

        private fun notifyPlayEnd() {
            listener?.onPlayEnd()
        }

        // playback finished
        override fun OooO00o() {
            super.OooO00o()
            runOnMainThread { notifyPlayEnd() }
        }

        override fun OooO0O0(frame: Int, percentage: Double) {
            super.OooO0O0(frame, percentage)
        }

        override fun OooO0OO() {
            super.OooO0OO()
        }

        override fun onPause() {
            super.onPause()
        }

        override fun onStart() {
            super.onStart()
            runOnMainThread { notifyPlayStart() }
        }

    }

    private var config: AnimExtraConfig? = null
    private var listener: PlayerListener? = null
    private var filePath: String? = null
    /**
     * The view is held weakly, so every call does nothing once the view is collected or before
     * createView runs.
     */
    private var viewRef = WeakReference<WenextSvgaView>(null)

    private fun getView() = viewRef.get()

    override fun createView(context: Context): View {
        val view = WenextSvgaView(context)
        viewRef = WeakReference(view)
        return view
    }

    override fun removeFromParent() {
        // The callback is cleared before removal so a detached view sends no more start or end
        // events.
        getView()?.let { svgaAnimView ->
            svgaAnimView.setCallback(null)
            (svgaAnimView.parent as? ViewGroup)?.let { parent ->
                parent.removeView(svgaAnimView)
            }
        }
    }

    override fun show() {
        getView()?.let { it.visibility = View.VISIBLE }
    }

    override fun onAttachedToWindow() {
    }

    override fun onDetachedFromWindow() {
    }

    override fun play() {
        getView()?.OooOoO0()
    }

    override fun setMute(mute: Boolean) {
        // Volume is either 0 or full, with no level in between.
        getView()?.setVolume(if (mute) 0F else 1F)
    }

    override fun seekProgress(progress: Float) {
        val forward = getView()?.OooOOO() == true
        getView()?.OooOooo(progress, forward)
    }

    override fun stopPlay() {
        getView()?.Oooo00O(true)
    }

    override fun pause() {
        getView()?.let { it.OooOo0O() }
    }

    /**
     * Only the path is stored when no view exists yet.
     */
    override fun setFile(filePath: String, loader: DynamicAnimLoader?) {
        AppBaseHolder.instance.logger.d("tag_effect_anim_view_svga", "setFile, filePath:${filePath}")
        this.filePath = filePath
        val fileList = File(filePath)
        val entityFactory = if (loader != null) {
            // The entity is built only when the view asks the supplier, and each call starts a
            // fresh image and text load.
            Supplier { buildDynamicEntity(loader) }
        } else null
        // the request logger is only needed to report load errors to the listener
        val logger = if (listener != null) {
            object : com.opensource.svgaplayer.control.OooO0O0_2 {
                override fun OooO0OO(requestTag: String?) {
                    super.OooO0OO(requestTag)
                }
                override fun OooO0Oo(requestTag: String?, info: SvgaInfo?) {
                    super.OooO0Oo(requestTag, info)
                }
                override fun OooO0O0(requestTag: String?, exception: Throwable?) {
                    super.OooO0O0(requestTag, exception)
                    // A missing request tag is reported as an empty string.
                    listener?.onError(requestTag ?: "")
                }
                override fun OooO0o(requestTag: String?, event: SvgaInfo?) {
                    super.OooO0o(requestTag, event)
                }
                override fun OooO0o0(requestTag: String?) {
                    super.OooO0o0(requestTag)
                }
            }
        } else null
        getView()?.let { view ->
            view.setCallback(playCallback)
            view.setFile(fileList, entityFactory, logger)
        }
    }

    /**
     * The entity is returned at once; bitmaps are added later from the executors, and a null
     * bitmap is skipped.
     */
    private fun buildDynamicEntity(loader: DynamicAnimLoader): OooO_2 {
        val entity = OooO_2()
        loader.loadImages { imageMap ->
            if (imageMap.isNullOrEmpty()) return@loadImages
            for ((key, value) in imageMap) {
                // decode the bitmap in the background, then hand it to the entity on the other executor
                SVGAManager.OooO00o.OooOOoo().OooO0Oo().execute {
                    val bitmap = value.bitmapSupplier.invoke() ?: return@execute
                    SVGAManager.OooO00o.OooOOoo().OooO0o0().execute {
                        entity.OooOOO(bitmap, key)
                    }
                }
            }
        }
        loader.loadTexts { textMap ->
            if (textMap.isNullOrEmpty()) return@loadTexts
            for ((key, value) in textMap) {
                val paint = TextPaint()
                paint.isAntiAlias = true
                paint.textSize = value.fontSizePx
                // An explicit color int wins over parsing the color string.
                paint.color = value.colorInt ?: ColorUtils.parseColor(value.color)
                paint.textAlign = value.textAlignment
                if (value.isFontBold) {
                    paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                // Without a weight, fake bold is applied on top of any typeface set above.
                if (value.fontWeight == null) {
                    val defaultFontWeight = SVGAFontWeight.SEMIBOLD
                    when (defaultFontWeight.weight) {
                        SVGAFontWeight.SEMIBOLD.weight -> {
                            paint.isFakeBoldText = true
                        }
                        SVGAFontWeight.REGULAR.weight -> {
                            paint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                        SVGAFontWeight.MEDIUM.weight -> {
                            paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        }
                        SVGAFontWeight.BOLD.weight -> {
                            paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                        else -> paint.isFakeBoldText = true
                    }
                }
                entity.OooOOo0(value.text, paint, key)
            }
        }
        return entity
    }

    override fun setConfig(config: AnimExtraConfig) {
        this.config = config
        getView()?.let { svgaAnimView ->
            val loop = config.loop
            // Negative loop values become -1 and zero becomes 1, so loop 0 plays once; for example
            // loop 3 stays 3 and loop -5 becomes -1.
            val loopCount = when {
                loop < 0 -> -1
                loop == 0 -> 1
                else -> loop
            }
            svgaAnimView.setLoops(loopCount)
            svgaAnimView.setAutoPlay(config.autoPlay)
            svgaAnimView.setClearsAfterDetached(true)
            svgaAnimView.setScaleType(config.scaleType)
            svgaAnimView.setVolume(if (config.mute) 0F else 1F)
            svgaAnimView.setQuickRecycled(config.quickRecycled)
            svgaAnimView.setClearsAfterDetached(config.isClearsAfterDetached)
            svgaAnimView.setFillMode(
                when (config.animFillMode) {
                    AnimFillMode.Forward -> FillMode.Forward
                    AnimFillMode.Clear -> FillMode.Clear
                    AnimFillMode.Backward -> FillMode.Backward
                }
            )
        }
    }

    override fun setPlayCallback(playCallback: PlayerListener?) {
        this.listener = playCallback
    }

    override fun getDuration(): Long? {
        // Null until the view holds a loaded drawable of this type.
        val svgaDrawable = getView()?.drawable as? OooO0o_2
        if (svgaDrawable != null) {
            return svgaDrawable.OooO0Oo().OooOOo()?.duration
        }
        return null
    }
}
