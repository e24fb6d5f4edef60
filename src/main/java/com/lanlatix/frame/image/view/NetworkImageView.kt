/*
 * A Fresco drawee view that loads an image either straight from a URI or through a resize step
 * that asks the image service for a size-specific URL once the view's size is known. The
 * setImageUrl variants funnel into loadResizedImage, which stores the request in fields and calls
 * resolveResizedUrl. That either runs ResizeLoadListener at once or defers it to a one-shot
 * pre-draw hook. ResizeLoadListener builds the Fresco request and installs a controller, whose
 * shared ControllerListener reports to LoadCallback, adjusts the aspect ratio and attaches a
 * FrameAnimationListener to stop animations at playToFrame or after loopCount loops. onMeasure
 * rebuilds a clip path from the rounding params, and onDraw clips to it and strokes the border.
 */
package com.lanlatix.frame.image.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.OneShotPreDrawListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor
import com.lanlatix.frame.image.getImageService
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.weparty.frame.image.R
import app.common.data.AppBaseHolder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import kotlin.math.min
import app.util.resource.ResourceUtil
import com.facebook.common.util.UriUtil

/**
 * Description: 基于 fresco 封装的 NetworkImageView.kt,并扩展了部分功能
 */
open class NetworkImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimpleDraweeView(context, attrs, defStyleAttr) {
    /**
     * Last requested URI as a string, or an empty string when the URI was null; onSizeChanged
     * reads it to replay a deferred resized load.
     */
    private var imageUrl: String? = null
    private var loadCallback: LoadCallback? = null
    /**
     * Size cached by computeImageWidth and computeImageHeight, which store it even when it is zero
     * or negative; hasValidSize checks it first.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    private var resizeOptions: ResizeOptions? = null
    /**
     * True when the last request went through loadResizedImage and false after
     * setImageUriWithBlur; onSizeChanged only replays requests when this is true.
     */
    private var useResizeOptions = false
    private var blurRadius = 0
    /**
     * Set true in onFinalImageSet and false when a new resized request is built, so it is true
     * once the current request's final image has been set.
     */
    private var isLoading = false
    /**
     * When true, ResizeLoadListener skips the check that would treat an already shown resized URL
     * as done.
     */
    private var reload = false
    /**
     * Resized URL of the last request built by ResizeLoadListener; isLoadingUrl compares against
     * it.
     */
    private var resizedUrl: String? = null

    /**
     * 指定不使用 Animatable 动画效果，即以静态图解码
     */
    private var forceStaticImage = false
    /**
     * Current animated drawable, or null after a static result.
     */
    private var animation: AnimatedDrawable2? = null

    /**
     * 为 true 时按加载到的图片宽高比设置 aspectRatio
     */
    private var adjustAspectRatio = false

    /**
     * Only the resized path reads this; setImageUriWithBlur ignores it.
     */
    private var disableMemoryCache = false

    /**
     * 初始值可在 XML 中通过 loopCount、playToFrame 设置
     */
    private var loopCount = -1
    /**
     * A negative value never matches the stop test in FrameAnimationListener, so -1 means play
     * every frame.
     */
    private var playToFrame = -1
    /**
     * Despite its name, this counts completed loops: it goes up once per pass through the last
     * frame and is reset to 0 for each new final image.
     */
    private var currentFrame = 0
    /**
     * One listener instance is shared by every controller this view builds.
     */
    private val controllerListener = ControllerListener()
    /**
     * Created on first use in drawBorder and reused afterwards.
     */
    private var borderPaint: Paint? = null
    /**
     * Rebuilt on each measure; null means onDraw does no clipping and drawBorder draws nothing.
     */
    private var clipPath: Path? = null

    init {
        // This block follows the property declarations, so the XML values overwrite the -1
        // defaults rather than being reset by them.
        initAttributes(context, attrs)
    }

    open fun setAnimationListener(animationListener: AnimationListener) {
    }

    /**
     * A null string stays null, and loadResizedImage then clears the image.
     */
    open fun setImageUrlWithResizeOpt(imgUrl: String?, opt: ResizeOptions?, blurRadius: Int = 0, reload: Boolean = false) {
        val uri = if (imgUrl != null) Uri.parse(imgUrl) else null
        loadResizedImage(uri, opt, blurRadius, reload)
    }

    /**
     * Goes through the resize path with no explicit options and no blur; forceReload becomes the
     * reload flag.
     */
    open fun setImageUrl(imgUrl: String?, forceReload: Boolean = false) {
        setImageUrlWithResizeOpt(imgUrl, null, 0, forceReload)
    }

    /**
     * The callback is kept in loadCallback, so it also receives results of later loads until it is
     * replaced.
     */
    open fun setImageUrl(imgUrl: String?, callback: LoadCallback) {
        loadCallback = callback
        setImageUrl(imgUrl)
    }

    open fun setImageUrl(imgUrl: String?, blurRadius: Int) {
        setImageUrlWithResizeOpt(imgUrl, null, blurRadius)
    }

    /**
     * Routes direct URI loads through the non-resize path with no blur.
     */
    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        setImageUriWithBlur(uri, callerContext, 0)
    }

    /**
     * The flag stays set for every later load, not just this one.
     */
    fun setImageURI(uri: Uri?, adjustAspectRatio: Boolean) {
        this.adjustAspectRatio = adjustAspectRatio
        setImageURI(uri, null)
    }

    /**
     * Clears the resize state so onSizeChanged will not replay an earlier resized request over
     * this one.
     */
    private fun setImageUriWithBlur(uri: Uri?, callerContext: Any?, blurRadius: Int) {
        if (AppBaseHolder.isDebug) {
            AppBaseHolder.logger.d("tag_image_view", "setImageURI,uri:$uri,blurRadius:$blurRadius")
        }
        useResizeOptions = false
        imageUrl = uri?.toString() ?: ""
        resizeOptions = null
        this.blurRadius = blurRadius
        reload = false
        resizedUrl = null
        if (uri == null) {
            // The cast picks the Uri overload of the superclass.
            super.setImageURI(null as Uri?, callerContext)
        } else {
            val builder = ImageRequestBuilder.newBuilderWithSource(uri)
            if (blurRadius > 0) {
                builder.setPostprocessor(BlurPostProcessor(blurRadius, context, 2))
            }
            // When forceStaticImage is set, animated sources are decoded as a single frame.
            builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(forceStaticImage).build())
            val request = builder.build()
            val factory = Fresco.newDraweeControllerBuilder()
            if (callerContext != null) {
                factory.setCallerContext(callerContext)
            }
            // setOldController reuses the existing controller where Fresco allows it.
            val controller = factory.setImageRequest(request)
                .setOldController(controller)
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true).build()
            setController(controller)
        }
    }

    /**
     * True if any source gives a positive size: the cached computed size, the laid-out size, or
     * layout params. MATCH_PARENT and WRAP_CONTENT are negative, so only fixed layout sizes count;
     * for example, params of 100x100 pass before layout.
     */
    private fun hasValidSize(): Boolean {
        return imageWidth > 0 && imageHeight > 0 || width > 0 && height > 0 || layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0
    }

    /**
     * True only when the final image for this same resized URL has already been set, which lets
     * ResizeLoadListener skip a duplicate request.
     */
    private fun isLoadingUrl(optUrl: String?): Boolean {
        return isLoading && optUrl == resizedUrl
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor the attributes are not read, and loopCount and playToFrame keep -1.
        if (isInEditMode) {
            return
        }
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NetworkImageView, 0, 0)
        loopCount = typedArray.getInt(R.styleable.NetworkImageView_loopCount, -1)
        playToFrame = typedArray.getInt(R.styleable.NetworkImageView_playToFrame, -1)
        typedArray.recycle()
    }

    /**
     * Stores every parameter before resolving, so onSizeChanged can replay the same request after
     * a deferred load.
     */
    private fun loadResizedImage(uri: Uri?, opt: ResizeOptions?, blurRadius: Int, reload: Boolean) {
        if (AppBaseHolder.isDebug) {
            AppBaseHolder
                .logger
                .d("tag_image_view", "setImageURIWithResizeOpt,uri:$uri,options:$opt,blurRadius:$blurRadius,reload:$reload")
        }
        useResizeOptions = true
        imageUrl = uri?.toString() ?: ""
        resizeOptions = opt
        this.blurRadius = blurRadius
        this.reload = reload
        // A null or empty URI clears the image through the non-resize path.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            val url = uri.toString()
            // The listener captures reload, opt and blurRadius as they are now, so later field
            // changes do not affect it.
            resolveResizedUrl(url, ResizeLoadListener(url, this, reload, opt, blurRadius))
        } else {
            setImageURI("")
        }
    }

    /**
     * Has three outcomes: a null callback only logs; an empty URL or a known size runs the
     * callback at once; otherwise the callback waits for the first pre-draw.
     */
    open fun resolveResizedUrl(url: String?, callback: ResizeCallback?) {
        when {
            callback == null -> {
                if (AppBaseHolder.isDebug) {
                    AppBaseHolder
                        .logger
                        .d("tag_image_view", "setViewListener, url:$url, listener is null")
                }
            }
            // For example, a view with fixed 120x120 layout params loads immediately, even before
            // it is laid out.
            TextUtils.isEmpty(url) || hasValidSize() -> callback.onResizeReady()
            else -> {
                if (AppBaseHolder.isDebug) {
                    AppBaseHolder.logger.d("tag_image_view", "setViewListener, url:$url, doOnPreDraw")
                }
                // 尺寸未确定时，等到绘制前再计算缩放地址
                OneShotPreDrawListener.add(this, PreDrawRunnable(this, this, url, callback))
            }
        }
    }

    /**
     * Falls back from laid-out width to measured width to layout params. The last step can return
     * a negative MATCH_PARENT or WRAP_CONTENT value, for example -1 for an unlaid MATCH_PARENT
     * view.
     */
    open fun getViewWidth(view: View): Int {
        var width = view.width
        if (width <= 0) {
            width = view.measuredWidth
            if (width <= 0) {
                width = if (view.layoutParams != null) view.layoutParams.width else 0
            }
        }
        return width
    }

    open fun getViewHeight(view: View): Int {
        var height = view.height
        if (height <= 0) {
            height = view.measuredHeight
            if (height <= 0) {
                height = if (view.layoutParams != null) view.layoutParams.height else 0
            }
        }
        return height
    }

    /**
     * Uses the parent's width when this view's is not positive, then caches the result in
     * imageWidth, which makes later hasValidSize calls true when it is positive.
     */
    open fun computeImageWidth(): Int {
        var measuredWidth = getViewWidth(this)
        if (measuredWidth <= 0) {
            val parent = parent
            if (parent is View) {
                measuredWidth = getViewWidth(parent as View)
            }
        }
        imageWidth = measuredWidth
        return measuredWidth
    }

    /**
     * Same fallback as computeImageWidth, for height, cached in imageHeight.
     */
    open fun computeImageHeight(): Int {
        var measuredHeight = getViewHeight(this)
        if (measuredHeight <= 0) {
            val parent = parent
            if (parent is View) {
                measuredHeight = getViewHeight(parent as View)
            }
        }
        imageHeight = measuredHeight
        return measuredHeight
    }

    /**
     * Converts whatever drawable the hierarchy currently shows, at the view's current size.
     */
    open fun getBitmap(): Bitmap {
        val current = hierarchy.topLevelDrawable.current
        return toBitmap(current, width, height)
    }

    /**
     * Any exception from the resource lookup or the hierarchy is swallowed and leaves the
     * placeholder unchanged.
     */
    open fun setDefaultImageResId(@DrawableRes resId: Int) {
        try {
            hierarchy.setPlaceholderImage(ResourceUtil.getDrawable(resId), ScalingUtils.ScaleType.CENTER_CROP)
        } catch (e: Exception) {
        }
    }

    /**
     * Resource images take the non-resize path, so they also reset the stored resize request.
     */
    override fun setActualImageResource(@DrawableRes resId: Int) {
        setImageURI(UriUtil.getUriForResourceId(resId), null)
    }

    open fun setFailureImage(@DrawableRes resId: Int) {
        try {
            hierarchy.setFailureImage(ResourceUtil.getDrawable(resId), ScalingUtils.ScaleType.CENTER_CROP)
        } catch (e: Exception) {
        }
    }

    open fun setProgressBarImage(@DrawableRes resId: Int) {
        try {
            setProgressBarImage(ResourceUtil.getDrawable(resId))
        } catch (e: Exception) {
        }
    }

    open fun setProgressBarImage(drawable: Drawable?) {
        try {
            hierarchy.setProgressBarImage(drawable, ScalingUtils.ScaleType.CENTER_CROP)
        } catch (e: Exception) {
        }
    }

    /**
     * Read only when a later request is built; a request already in flight keeps its setting.
     */
    open fun setDisableMemoryCache(disableMemoryCache: Boolean) {
        this.disableMemoryCache = disableMemoryCache
    }

    open fun setForceStaticImage(forceStaticImage: Boolean) {
        this.forceStaticImage = forceStaticImage
    }

    /**
     * Read by FrameAnimationListener on each finished loop, so a change also affects a running
     * animation.
     */
    open fun setLoopCount(loopCount: Int) {
        this.loopCount = loopCount
    }

    /**
     * Read on every frame callback, so a change also affects a running animation.
     */
    open fun setPlayToFrame(playToFrame: Int) {
        this.playToFrame = playToFrame
    }

    /**
     * save and restore keep the clip from leaking into later drawing. The border is drawn inside
     * the same clip, so the outer half of its stroke, which is centred on the path, is cut off.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        if (clipPath != null) {
            canvas.clipPath(clipPath!!)
        }
        super.onDraw(canvas)
        drawBorder(canvas)
        canvas.restore()
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rounding changes made after the last measure do not reach the clip path until the next
        // measure.
        clipPath = getPath()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (AppBaseHolder.isDebug) {
            val logger = AppBaseHolder.logger
            val builder = StringBuilder()
            builder.append("onSizeChanged, url:").append(imageUrl).append(", w:").append(w).append(", h:")
                .append(h).append(", oldw:").append(oldw).append(", oldh:").append(oldh)
            logger.d("tag_image_view", builder.toString())
        }
        // Replays only when the size first becomes non-zero, no final image has been set, a URL is
        // stored and the last request was a resized one.
        if (w > 0 && h > 0) {
            if (oldw == 0 || oldh == 0) {
                if (!isLoading) {
                    if (imageUrl == null || imageUrl!!.isEmpty()) {
                        return
                    }
                    if (useResizeOptions) {
                        setImageUrlWithResizeOpt(imageUrl, resizeOptions, blurRadius, reload)
                    }
                }
            }
        }
    }

    /**
     * With no rounding params and asCircle false, nothing changes; otherwise the existing params
     * are updated in place and reapplied.
     */
    open fun setIsAsCircle(asCircle: Boolean) {
        hierarchy?.let {
            var builder = hierarchy.roundingParams
            if (builder == null) {
                if (asCircle) {
                    builder = RoundingParams()
                    builder.setRoundAsCircle(true)
                    hierarchy.setRoundingParams(builder)
                }
            } else {
                builder.setRoundAsCircle(asCircle)
                hierarchy.setRoundingParams(builder)
            }
        }
    }

    /**
     * Builds a new hierarchy holding only these rounding params, so placeholder, failure and
     * progress images set earlier on the old hierarchy are not part of it.
     */
    open fun setBorder(width: Float, color: Int) {
        var builder = hierarchy.roundingParams
        if (builder == null) {
            builder = RoundingParams()
        }
        builder.setBorder(color, width)
        setHierarchy(GenericDraweeHierarchyBuilder.newInstance(resources).setRoundingParams(builder).build())
    }

    /**
     * Circle rounding takes priority over corner radii. For example, a 200x100 view gives a circle
     * of radius 50 centred at (100, 50).
     */
    private fun getPath(): Path? {
        val px = measuredWidth.toFloat()
        val py = measuredHeight.toFloat()
        if (px <= 0 || py <= 0) {
            return null
        }
        if (hierarchy != null) {
            val b = hierarchy.roundingParams
            if (b != null && b.roundAsCircle) {
                val radius = min(px, py) / 2
                if (radius <= 0) {
                    return null
                }
                val path = Path()
                path.addCircle(px / 2, py / 2, radius, Path.Direction.CW)
                return if (!path.isEmpty) path else null
            }
        }
        if (hierarchy != null) {
            val b = hierarchy.roundingParams
            if (b != null) {
                // addRoundRect expects eight values, an x and y radius for each corner.
                val redii = b.cornersRadii
                if (redii != null) {
                    val rect = RectF(0f, 0f, px, py)
                    val path = Path()
                    path.addRoundRect(rect, redii, Path.Direction.CW)
                    if (!path.isEmpty) {
                        return path
                    }
                }
            }
        }
        return null
    }

    /**
     * Draws only when the rounding params have a non-zero border width and clipPath is non-null
     * and non-empty. The shared paint gets its colour and width refreshed on every draw.
     */
    private fun drawBorder(c: Canvas) {
        val hierarchy = hierarchy
        if (hierarchy == null) {
            return
        }
        val builder = hierarchy.roundingParams
        var mBorderPaint = borderPaint
        if (builder != null) {
            val borderWidth = builder.borderWidth
            if (borderWidth != 0f) {
                if (clipPath != null && clipPath!!.isEmpty) {
                    return
                }
                if (clipPath != null) {
                    if (mBorderPaint == null) {
                        mBorderPaint = Paint()
                        mBorderPaint.style = Paint.Style.STROKE
                        mBorderPaint.isAntiAlias = true
                        borderPaint = mBorderPaint
                    }
                    mBorderPaint?.let {
                        it.color = builder.borderColor
                        it.strokeWidth = borderWidth
                    }
                    if (mBorderPaint != null) {
                        c.drawPath(clipPath!!, mBorderPaint)
                    }
                }
            }
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap instance directly. Otherwise it draws into a new
     * ARGB_8888 bitmap at the given size, or at the intrinsic size when either given size is not
     * positive.
     */
    open fun toBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        var bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) drawable.bitmap else null
        if (bitmap != null) {
            return bitmap
        }
        bitmap = if (width > 0 && height > 0) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } else {
            // createBitmap throws if either intrinsic dimension is not positive.
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap!!)
        // Bounds match the canvas so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap!!
    }

    interface AnimationListener {
    }

    /**
     * Invoked by resolveResizedUrl once a size is available.
     */
    interface ResizeCallback {
        fun onResizeReady()
    }

    private class PreDrawRunnable(private val hostView: View, val view: NetworkImageView, val url: String?, val callback: ResizeCallback) : Runnable {
        override fun run() {
            // Calls back only if the view has a measured size at its first pre-draw.
            if (view.measuredWidth != 0 && view.measuredHeight != 0) {
                if (AppBaseHolder.isDebug) {
                    AppBaseHolder
                        .logger
                        .d(
                            "tag_image_view",
                            "OnPreDrawListener(width:${view.measuredWidth}, height:${view.measuredHeight}), url:$url"
                        )
                }
                callback.onResizeReady()
            }
        }
    }

    /**
     * Turns the stored request into a Fresco load once a size is available.
     */
    private class ResizeLoadListener(
        private val url: String,
        val view: NetworkImageView,
        private val reload: Boolean,
        private val opt: ResizeOptions?,
        private val blurRadius: Int,
    ) : ResizeCallback {
        override fun onResizeReady() {
            // Both compute calls also refresh the cached size used by hasValidSize.
            val optUrl = getImageService().getResizeImgUrl(url, view.computeImageWidth(), view.computeImageHeight())
            // An empty resized URL reports failure and loads nothing, so the previous image stays.
            if (optUrl.isEmpty()) {
                if (AppBaseHolder.isDebug) {
                    AppBaseHolder
                        .logger
                        .d("tag_image_view", "getResizeImgUrl, url:$url, optUrl is null")
                }
                view.loadCallback?.onFailure()
                return
            }
            // Reports success without a new request when the same resized URL is already shown,
            // unless reload is set.
            if (!reload && view.isLoadingUrl(optUrl)) {
                if (AppBaseHolder.isDebug) {
                    AppBaseHolder
                        .logger
                        .d("tag_image_view", "getResizeImgUrl, optUrl:$optUrl, has loaded")
                }
                view.loadCallback?.onSuccess()
                return
            }
            if (AppBaseHolder.isDebug) {
                AppBaseHolder
                    .logger
                    .d("tag_image_view", "getResizeImgUrl, url:$url, optUrl:$optUrl")
            }
            view.resizedUrl = optUrl
            // Cleared so that isLoadingUrl does not match and onSizeChanged may replay until this
            // request's final image is set.
            view.isLoading = false
            val builder = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(optUrl))
            // Explicit options win; otherwise the measured size is used, and with no size there is
            // no resizing.
            if (opt != null) {
                builder.setResizeOptions(opt)
            } else {
                val width = view.measuredWidth
                val height = view.measuredHeight
                if (width > 0 && height > 0) {
                    builder.setResizeOptions(ResizeOptions(width, height))
                }
            }
            builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(view.forceStaticImage).build())
            if (blurRadius > 0) {
                builder.setPostprocessor(BlurPostProcessor(blurRadius, view.context, 2))
                // When blurring, a URL ending in .gif (case-insensitive, checked on the original
                // URL) is decoded as a static frame even if forceStaticImage is false.
                if (url.endsWith(".gif", true) && !view.forceStaticImage) {
                    builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build())
                }
            }
            // Only requests built here honour disableMemoryCache.
            if (view.disableMemoryCache) {
                builder.disableMemoryCache()
            }

            val controller = Fresco.newDraweeControllerBuilder().setImageRequest(builder.build()).setOldController(view.controller)
                .setControllerListener(view.controllerListener)
                .setAutoPlayAnimations(true)
                .build()
            view.controller = controller
        }
    }

    /**
     * Watches frames of one animated drawable and stops it at playToFrame or after loopCount
     * loops.
     */
    private class FrameAnimationListener(private val view: NetworkImageView, val animatable: Animatable?, val frameCount: Int) : BaseAnimationListener() {
        override fun onAnimationStart(drawable: AnimatedDrawable2) {
            super.onAnimationStart(drawable)
            getAnimationListener(view)
        }

        override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {
            super.onAnimationFrame(drawable, frameNumber)
            getAnimationListener(view)
            // Stops when playToFrame is at least 0 and at most frameNumber + 1. For example, with
            // playToFrame 5 it stops on frame 4, and with 0 it stops on the first frame callback.
            if (view.playToFrame in 0..(frameNumber + 1)) {
                (animatable as AnimatedDrawable2).stop()
                return
            }
            // On the last frame one loop is counted. A negative loopCount loops forever. With
            // loopCount 2, the second pass makes currentFrame 2 and stops; with 0, the first pass
            // stops.
            if (frameNumber == frameCount - 1) {
                view.currentFrame++
                if (view.loopCount < 0) {
                    return
                }
                if (view.currentFrame >= view.loopCount) {
                    (animatable as AnimatedDrawable2).stop()
                }
                getAnimationListener(view)
            }
        }

        fun getAnimationListener(view: NetworkImageView): AnimationListener? {
            return null
        }
    }

    /**
     * Inner class, so it reads and writes the view's fields directly for every controller that
     * uses it.
     */
    private inner class ControllerListener : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
            // Marks that the current request's final image is in place, which isLoadingUrl and
            // onSizeChanged rely on.
            isLoading = true
            loadCallback?.onSuccess()
            if (imageInfo != null && adjustAspectRatio) {
                // Uses width over height; for example, 400x200 gives an aspect ratio of 2.0.
                setAspectRatio(imageInfo.width.toFloat() / imageInfo.height.toFloat())
            }
            // Static results drop any earlier animation reference.
            if (animatable == null) {
                animation = null
                return
            }
            if (animatable is AnimatedDrawable2) {
                animation = animatable
                currentFrame = 0
                // The frame count is captured once and used by the listener to detect the last
                // frame.
                val frameCount = animation!!.frameCount
                animatable.setAnimationListener(FrameAnimationListener(this@NetworkImageView, animatable, frameCount))
            }
        }

        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            super.onIntermediateImageSet(id, imageInfo)
            // Intermediate images also set the aspect ratio, so the view can size itself before
            // the final image arrives.
            if (imageInfo != null && adjustAspectRatio) {
                setAspectRatio(imageInfo.width.toFloat() / imageInfo.height.toFloat())
            }
        }

        /**
         * Unlike the other logs here, this one is written whether or not debug mode is on.
         */
        override fun onFailure(id: String?, throwable: Throwable?) {
            loadCallback?.onFailure()
            AppBaseHolder
                .logger
                .d("tag_image_view", "controllerListener, url:$imageUrl, load failed, throwable:$throwable")
        }
    }

    /**
     * onSuccess fires when a final image is set or a duplicate resized URL is skipped; onFailure
     * fires on a load failure or an empty resized URL.
     */
    interface LoadCallback {
        fun onSuccess()

        fun onFailure()
    }
}
