/*
 * An SVGAImageView that sends all loading through a drawee holder and its controller. Each set
 * method builds a request from a source, the current view width as sample size and the view's
 * hashCode as key, and hands the resulting controller to the holder, by default posted to the
 * view's message queue. Window attach and detach, temporary detach and visibility changes are
 * forwarded to the holder. When setSvgaDrawable receives the final drawable, the view applies its
 * volume, starts playback and draws a check overlay if autoplay is on, or clears itself when the
 * drawable is null.
 */
package com.opensource.svgaplayer

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import app.svga.support.Supplier
import app.svga.support.UriUtils
import com.lanlatix.frame.util.ActivityUtil
import com.opensource.svgaplayer.checker.SVGACheckDialog
import com.opensource.svgaplayer.control.RequestLogger
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.SVGARequestBuilder
import com.opensource.svgaplayer.control.SvgaControlFactory
import com.opensource.svgaplayer.control.SvgaDraweeController
import com.opensource.svgaplayer.control.SvgaDraweeHolder
import com.opensource.svgaplayer.control.SvgaRequestSource
import com.opensource.svgaplayer.control.SvgaSourceFactory
import com.opensource.svgaplayer.control.SvgaViewHost
import java.io.File
import svgacheck.OverlayDrawable
import svga.log.Logger2

open class WenextSvgaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr), SvgaViewHost {

    /**
     * Null in edit mode or before initController has run.
     */
    private var controlDelegate: SvgaDraweeHolder? = null
    /**
     * Read fresh each time so every new request builder receives the controller currently held.
     */
    private val controller: SvgaDraweeController?
        get() = controlDelegate?.getController()
    /**
     * Both init and applyAttributes call initController; this flag makes only the first call
     * create the holder.
     */
    private var initialized = false
    /**
     * SVGA 音量
     * 音量范围:[0, 1]
     */
    var volume = 1f
        set(value) {
            // Clamped, e.g. 1.5 becomes 1; applied now to the current drawable's entity and again
            // to each new drawable in setSvgaDrawable.
            field = value.coerceIn(0f, 1f)
            (drawable as? SVGADrawable)?.getVideoEntity()?.setVolume(volume)
        }

    init {
        if (!isInEditMode) {
            initController(context)
        }
    }

    /**
     * Only network URIs go through setUrl; every other string is treated as an asset name.
     */
    override fun loadSource(source: String) {
        if (UriUtils.isNetworkUri(Uri.parse(source))) {
            setUrl(source)
        } else {
            setAsset(source)
        }
    }

    override fun applyAttributes(a: TypedArray, context: Context) {
        // The holder must exist before setQuickRecycled below, which does nothing when it is null.
        initController(context)

        // Falls back to the global SVGAManager setting when the attribute is absent.
        val isQuickRecycle = a.getBoolean(
            R.styleable.SVGAImageView_quick_recycle,
            SVGAManager.isQuickRecycled()
        )
        setQuickRecycled(isQuickRecycle)

        super.applyAttributes(a, context)
    }

    open fun onAttach() = doAttach()

    open fun onDetach() = doDetach()

    open fun doAttach() {
        Logger2.d(
            "[SVGA]_WenextSvgaView",
            "SvgaView(${this.hashCode()}), doAttach, width:$width, height:$height"
        )
        // Logs the size so zero width or height at attach time is visible, since width also serves
        // as the sample size.
        controlDelegate?.onHolderAttach()
    }

    open fun doDetach() {
        Logger2.d("[SVGA]_WenextSvgaView", "SvgaView(${this.hashCode()}), doDetach")
        controlDelegate?.onHolderDetach()
    }

    private fun setController(controller: SvgaDraweeController?) {
        controlDelegate?.setController(controller)
    }

    fun initController(context: Context) {
        if (initialized) return
        initialized = true

        controlDelegate = SvgaControlFactory.create(context, this)

        // 检查器
        SVGAManager.let { manager ->
            if (manager.getCheckerConfig().isCheckEnabled() && manager.getCheckerConfig().isLongClickCheckEnabled()) {
                // Registered only when checking and long-click checking were both enabled when the
                // controller was created.
                setOnLongClickListener {
                    showCheckDialog()
                    return@setOnLongClickListener true
                }
            }
        }
    }

    /**
     * Flags are rechecked here; nothing happens unless the drawable is an SVGADrawable and the
     * context resolves to a FragmentActivity.
     */
    fun showCheckDialog() {
        SVGAManager.let { manager ->
            if (manager.getCheckerConfig().isCheckEnabled() && manager.getCheckerConfig().isLongClickCheckEnabled()) {
                (drawable as? SVGADrawable)?.let {
                    ActivityUtil.findFragmentActivity(context)?.apply {
                        SVGACheckDialog().apply {
                            setResult(it.getVideoEntity().getCheckResult())
                        }.show(this.supportFragmentManager, "SVGACheckDialog")
                    }
                }
            }
        }
    }

    fun loadRequest(request: SvgaRequestSource,
                    cfg: Supplier<SVGADynamicEntity>?,
                    logger: RequestLogger?) {
        // Width is read at call time, so it is 0 if the view has not been laid out yet.
        postController(
            SVGARequestBuilder().setRequest(request)
                .setSampleSize(width)
                .setLogger(logger)
                .setConfigSupplier(cfg)
                .setController(controller)
                .build(hashCode())
        )
    }

    fun setAsset(asset: String,
                 cfg: Supplier<SVGADynamicEntity>? = null,
                 logger: RequestLogger? = null) {
        loadRequest(SvgaSourceFactory.fromAsset(asset), cfg, logger)
    }

    fun setFile(file: File, cfg: Supplier<SVGADynamicEntity>? = null, logger: RequestLogger? = null) {
        loadRequest(SvgaSourceFactory.fromFile(file), cfg, logger)
    }

    fun setRequest(builder: SVGARequestBuilder) {
        // The caller's builder keeps its own source and settings; only sample size and key are
        // added here.
        postController(builder.setSampleSize(width).build(hashCode()))
    }

    fun setUri(uri: Uri, cfg: Supplier<SVGADynamicEntity>? = null, logger: RequestLogger? = null) {
        loadRequest(SvgaSourceFactory.fromUri(uri), cfg, logger)
    }

    fun setUrl(url: String, cfg: Supplier<SVGADynamicEntity>? = null, logger: RequestLogger? = null) {
        // Unlike the other setters, the URL string goes straight to the builder instead of through
        // SvgaSourceFactory.
        postController(
            SVGARequestBuilder()
                .setUriString(url)
                .setSampleSize(width)
                .setLogger(logger)
                .setConfigSupplier(cfg)
                .setController(controller)
                .build(hashCode())
        )
    }

    fun updateOverlay(videoItem: SVGAVideoEntity?) {
        if (!SVGAManager.getCheckerConfig().isCheckEnabled()) return
        // With checking off the overlay is left untouched; with it on, any earlier marker is
        // removed first.
        overlay.clear()
        videoItem?.getCheckResult()?.let { check ->
            if (check.isPassed()) return@let

            // A failed check gets a semi-transparent red layer sized to the view's bounds at this
            // moment; a passed check leaves the overlay empty.
            OverlayDrawable().apply {
                setColor(Color.parseColor("#7fff0000"))
                setBounds(0, 0, width, height)
            }.also { overlay.add(it) }
        }
    }

    /**
     * Posting is the default, so a controller set from any thread is applied later on the view's
     * handler.
     */
    private var controllerByPost = true

    fun setControllerByPost(controllerByPost: Boolean) {
        this.controllerByPost = controllerByPost
    }

    fun postController(svgaController: SvgaDraweeController?) {
        if (controllerByPost) {
            // Deferring means the holder sees the controller only after the current call returns;
            // the direct branch applies it at once.
            post { setController(svgaController) }
        } else {
            setController(svgaController)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        onDetach()
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        // Temporary detach pairs reuse the same hooks as window attach and detach.
        onAttach()
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        onDetach()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Both the changed view and this view must be VISIBLE; other ancestors are not checked
        // here.
        val isVisibleToUser = visibility == View.VISIBLE
                && this.visibility == View.VISIBLE
        controlDelegate?.onVisibilityChange(isVisibleToUser)
    }

    fun setQuickRecycled(isQuickRecycled: Boolean) {
        // The current visibility is passed as the starting state for the visibility callback.
        controlDelegate?.setVisibilityCallbackEnabled(
            isQuickRecycled,
            visibility == View.VISIBLE
        )
    }

    fun clearController() {
        setController(null)
    }

    override fun setSvgaDrawable(svgaDrawable: SVGADrawable?) {
        Logger2.d(
            "[SVGA]_WenextSvgaView",
            "SvgaView(${this.hashCode()}) set final drawable ,isNull = ${svgaDrawable == null}"
        )
        if (svgaDrawable == null) {
            // A null drawable clears the view and removes any check overlay.
            clear()
            updateOverlay(null)
        }
        svgaDrawable?.getVideoEntity()?.setVolume(volume)

        super.setImageDrawable(svgaDrawable)
        if (svgaDrawable != null) {
            // Playback and the overlay update happen only with autoplay on; otherwise the drawable
            // is shown without starting.
            if (isAutoPlay()) {
                startAnimation()
                updateOverlay(svgaDrawable.getVideoEntity())
            }
        }
    }
}
