/*
 * Adapts an SVGA player view to the effect-helper interface used by the effect frame. createView
 * must run first: every other call reaches the view through a weak reference and does nothing
 * while it is empty. setConfig copies looping, scaling, sound and fill settings onto the view, and
 * setFile loads a file, optionally with images and texts from a DynamicAnimLoader. Start and
 * finish events go to the registered listener on the main thread; load errors reach it only if
 * setPlayCallback ran before setFile.
 */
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
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.RequestLogger
import com.opensource.svgaplayer.control.SVGAManager
import svga.entity.SvgaInfo
import java.io.File
import java.lang.ref.WeakReference

class WeSVGAAnimViewHelper : EffectViewHelper {
    /**
     * Only start and finish are forwarded, each posted to the main thread; the other hooks just
     * call the interface defaults.
     */
    private val playCallback = object : SVGACallback {

        private fun notifyPlayStart() {
            listener?.onPlayStart()
        }

        private fun notifyPlayEnd() {
            listener?.onPlayEnd()
        }

        // playback finished
        override fun onFinished() {
            super.onFinished()
            runOnMainThread { notifyPlayEnd() }
        }

        override fun onStep(frame: Int, percentage: Double) {
            super.onStep(frame, percentage)
        }

        override fun onRepeat() {
            super.onRepeat()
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
     * Held weakly so the helper does not keep the view alive; it starts empty, so calls before
     * createView change nothing.
     */
    private var viewRef = WeakReference<WenextSvgaView>(null)

    private fun getView() = viewRef.get()

    override fun createView(context: Context): View {
        val view = WenextSvgaView(context)
        viewRef = WeakReference(view)
        return view
    }

    /**
     * The callback is cleared before the view leaves its parent, so no further start or finish
     * events reach the listener from this view.
     */
    override fun removeFromParent() {
        getView()?.let { svgaAnimView ->
            svgaAnimView.callback = null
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
        getView()?.startAnimation()
    }

    override fun setMute(mute: Boolean) {
        getView()?.volume = if (mute) 0F else 1F
    }

    override fun seekProgress(progress: Float) {
        // Whether the view is animating right now is passed as the second argument, so the step
        // follows the current play state.
        val forward = getView()?.isAnimating == true
        getView()?.stepToPercentage(progress.toDouble(), forward)
    }

    override fun stopPlay() {
        // Passes true to stopAnimation, asking the view to clear its frame as well as stop.
        getView()?.stopAnimation(true)
    }

    override fun pause() {
        getView()?.let { it.pauseAnimation() }
    }

    override fun setFile(filePath: String, loader: DynamicAnimLoader?) {
        AppBaseHolder.instance.logger.d("tag_effect_anim_view_svga", "setFile, filePath:${filePath}")
        this.filePath = filePath
        val fileList = File(filePath)
        // The supplier defers building the dynamic entity until the view asks for it; with no
        // loader the file plays without replaced images or texts.
        val entityFactory = if (loader != null) {
            Supplier { buildDynamicEntity(loader) }
        } else null
        // the request logger is only needed to report load errors to the listener
        val logger = if (listener != null) {
            object : RequestLogger {
                override fun logStart(requestTag: String?) {
                    super.logStart(requestTag)
                }
                override fun logFinish(requestTag: String?, info: SvgaInfo?) {
                    super.logFinish(requestTag, info)
                }
                override fun logError(requestTag: String?, exception: Throwable?) {
                    super.logError(requestTag, exception)
                    // A null request tag is reported as an empty string.
                    listener?.onError(requestTag ?: "")
                }
                override fun logEvent(requestTag: String?, event: SvgaInfo?) {
                    super.logEvent(requestTag, event)
                }
                override fun logCancel(requestTag: String?) {
                    super.logCancel(requestTag)
                }
            }
        } else null
        // The callback is attached before loading so start events for this file reach the
        // listener.
        getView()?.let { view ->
            view.callback = playCallback
            view.setFile(fileList, entityFactory, logger)
        }
    }

    /**
     * The entity is returned at once and may be filled later, since the loaders answer through
     * callbacks and images arrive through executors.
     */
    private fun buildDynamicEntity(loader: DynamicAnimLoader): SVGADynamicEntity {
        val entity = SVGADynamicEntity()
        loader.loadImages { imageMap ->
            if (imageMap.isNullOrEmpty()) return@loadImages
            for ((key, value) in imageMap) {
                // decode the bitmap in the background, then hand it to the entity on the other executor
                SVGAManager.getExecutors().backgroundExecutor.execute {
                    // A key whose supplier yields no bitmap is skipped and its image stays
                    // unreplaced.
                    val bitmap = value.bitmapSupplier.invoke() ?: return@execute
                    SVGAManager.getExecutors().uiExecutor.execute {
                        entity.setDynamicImage(bitmap, key)
                    }
                }
            }
        }
        loader.loadTexts { textMap ->
            if (textMap.isNullOrEmpty()) return@loadTexts
            for ((key, value) in textMap) {
                val paint = TextPaint()
                paint.isAntiAlias = true
                paint.textSize = value.fontSizePx.toFloat()
                // An explicit colorInt wins; the color string is parsed only when it is null.
                paint.color = value.colorInt ?: ColorUtils.parseColor(value.color)
                paint.textAlign = value.textAlignment
                // The weight branch below can override this: fontBold with a REGULAR weight ends
                // with a normal typeface, while with no weight it keeps bold plus fake bold.
                if (value.fontBold) {
                    paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                // A given weight is applied; without one, fake bold is applied on top of any
                // typeface set above.
                run {
                    // Example: a null weight becomes SEMIBOLD and takes the fake-bold branch, as
                    // does any weight not listed.
                    val fontWeight = value.fontWeight ?: SVGAFontWeight.SEMIBOLD.weight
                    when (fontWeight) {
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
                entity.setDynamicText(value.text, paint, key)
            }
        }
        return entity
    }

    override fun setConfig(config: AnimExtraConfig) {
        this.config = config
        getView()?.let { svgaAnimView ->
            val loop = config.loop
            // Negative loops become -1, zero becomes a single play, and positive counts pass
            // through: -3 gives -1, 0 gives 1, 5 gives 5.
            val loopCount = when {
                loop < 0 -> -1
                loop == 0 -> 1
                else -> loop
            }
            svgaAnimView.loops = loopCount
            svgaAnimView.isAutoPlay = config.autoPlay
            svgaAnimView.clearsAfterDetached = true
            svgaAnimView.scaleType = config.scaleType
            svgaAnimView.volume = if (config.mute) 0F else 1F
            svgaAnimView.setQuickRecycled(config.quickRecycled)
            svgaAnimView.clearsAfterDetached = config.clearsAfterDetached
            // Each AnimFillMode maps to the player's FillMode of the same name.
            svgaAnimView.fillMode = when (config.animFillMode) {
                AnimFillMode.Forward -> FillMode.Forward
                AnimFillMode.Clear -> FillMode.Clear
                AnimFillMode.Backward -> FillMode.Backward
            }
        }
    }

    /**
     * This listener is read by both playCallback and the error logger built in setFile, so setting
     * it after setFile still gets play events but not load errors.
     */
    override fun setPlayCallback(playCallback: PlayerListener?) {
        this.listener = playCallback
    }

    override fun getDuration(): Long? {
        val svgaDrawable = getView()?.drawable as? SVGADrawable
        if (svgaDrawable != null) {
            // The player knows its length in frames; at FPS frames a second that gives milliseconds.
            val videoEntity = svgaDrawable.getVideoEntity()
            // With 90 frames at 30 FPS this returns 90 * 1000 / 30 = 3000 ms; an FPS of zero or
            // below returns null rather than dividing.
            return if (videoEntity.FPS > 0) videoEntity.frames * 1000L / videoEntity.FPS else null
        }
        return null
    }
}
