/*
 * Shows a skin as a static network image, an SVGA animation or a VAP mp4 animation, one at a time,
 * inside a FrameLayout. Skin data comes in through setSkinResource, observeSkin or setUrl. It
 * passes through setSkinStyle to setMedia, which picks setImageView, showSvga or setVapView. Child
 * views are looked up by id and created only when first needed, then reused; each path removes the
 * other animation view. Scale types are applied only when a child is created. Attaching to a
 * window re-renders the stored skin, and detaching stops the players.
 */
package com.lanlatix.weparty.widget.skin

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.effect.video.containsBox
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.effect.EffectAnimListener
import com.lanlatix.weparty.module.skin.SkinModule
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.RequestLogger
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import activity.setGone as gone
import activity.isLifecycleValid
import activity.setVisible as visible
import app.util.resource.ResourceUtil
import skinmodel.SkinResource
import hierarchy.HierarchyBuilder
import imagescale.ImageScaleTypes
import imagescale.ImageScaleTypes.Mode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

@Suppress("LeakingThis")
class SkinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Selects which URL pair of the skin is shown; setSkinStyle stores it, so later refreshes keep
     * the same style.
     */
    var status: SkinResourceStatus = SkinResourceStatus.NORMAL

    /**
     * Both scale types take effect only when getImageView, getSvgaView or getVapView creates a
     * child; changing them afterwards leaves existing children as they are.
     */
    var staticScaleType: Mode = Mode.MODE_4
    var dynamicScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    /**
     * Remembered only so setDefaultResource can skip repeated calls with the same id.
     */
    var defaultResId: Int? = null

    private var defaultDrawable: Drawable? = null
    private var skinResource: SkinResource? = null

    /**
     * Runs a first render: parseAttributes ends in setDefaultDrawable, then setSkinResource(null),
     * then setImageView(null), so outside edit mode the image child already exists after
     * construction and shows the default drawable.
     */
    init {
        parseAttributes(context, attrs)
    }

    fun parseAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SkinView, 0, 0)
        defaultDrawable = typedArray.getDrawable(R.styleable.SkinView_defaultImage)
        // The skinStyle attribute value 0 means NORMAL; any other value means SELECTED.
        status = if (typedArray.getInt(R.styleable.SkinView_skinStyle, 0) == 0) {
            SkinResourceStatus.NORMAL
        } else {
            SkinResourceStatus.SELECTED
        }

        // The attribute value is an index into staticScaleTypes, and -1 means the attribute is
        // absent; for example, 6 selects MODE_6.
        val staticScaleTypePosition = typedArray.getInt(R.styleable.SkinView_skinStaticImgScaleType, -1)
        if (staticScaleTypePosition >= 0) {
            staticScaleType = staticScaleTypes[staticScaleTypePosition]
        }

        // Same indexing into dynamicScaleTypes; for example, 6 selects CENTER_CROP.
        val dynamicScaleTypePosition = typedArray.getInt(R.styleable.SkinView_skinDynamicImgScaleType, -1)
        if (dynamicScaleTypePosition >= 0) {
            dynamicScaleType = dynamicScaleTypes[dynamicScaleTypePosition]
        }
        typedArray.recycle()

        // Renders with the drawable just read; skinResource is still null at this point.
        setDefaultDrawable(defaultDrawable)
    }

    fun setDefaultDrawable(drawable: Drawable?) {
        defaultDrawable = drawable
        setSkinResource(skinResource)
    }

    fun setDefaultResource(@DrawableRes res: Int) {
        // A nonzero id equal to the last one returns without re-rendering; 0 always passes through
        // and renders.
        if (res != 0 && defaultResId == res) {
            return
        }
        defaultResId = res
        defaultDrawable = ResourceUtil.getDrawable(res)
        setSkinResource(skinResource)
    }

    /**
     * A null resourceStatus keeps the current status, so refreshSkin and observeSkin do not change
     * NORMAL/SELECTED.
     */
    fun setSkinResource(resource: SkinResource?, resourceStatus: SkinResourceStatus? = null) {
        skinResource = resource
        setSkinStyle(resourceStatus ?: status)
    }

    fun setSkinStyle(style: SkinResourceStatus) {
        status = style
        when (style) {
            SkinResourceStatus.NORMAL -> {
                setMedia(skinResource?.getNormalImageUrl(), skinResource?.getNormalEffectUrl())
            }
            SkinResourceStatus.SELECTED -> {
                setMedia(skinResource?.getSelectedImageUrl(), skinResource?.getSelectedEffectUrl())
            }
        }
    }

    /**
     * Clears skinResource, so refreshSkin on a later attach does nothing. The same url serves as
     * both hint image and effect file, so "a.svga" plays SVGA and also tries to load the same url
     * as the image.
     */
    fun setUrl(url: String?) {
        skinResource = null
        setMedia(url, url)
    }

    /**
     * Static path: both animation views are removed, and the image shows url or, when url is null
     * or empty, the default drawable.
     */
    private fun setImageView(url: String?) {
        findViewById<View>(R.id.skin_view_svga)?.let {
            removeView(it)
        }

        findViewById<View>(R.id.skin_view_vap)?.let {
            removeView(it)
        }

        with(getImageView()) {
            visible()
            if (!url.isNullOrEmpty()) {
                setImageURI(url)
            } else {
                setImageDrawable(defaultDrawable)
            }
        }
    }

    fun setMedia(url: String?, fileUrl: String?) {
        // Only the suffix of fileUrl decides, and the match is case-sensitive: "x.mp4" plays VAP,
        // "x.svga" plays SVGA, and anything else, including null, shows url as a static image.
        when {
            // vap 动画
            !fileUrl.isNullOrEmpty() && fileUrl.endsWith("mp4") -> {
                setVapView(url, fileUrl, true)
            }

            // svga 动画
            !fileUrl.isNullOrEmpty() && fileUrl.endsWith("svga") -> {
                showSvga(url, fileUrl, true)
            }

            // 图片
            else -> {
                setImageView(url)
            }
        }
    }


    /**
     * 释放svga资源
     */
    fun releasePlayers() {
        // The SVGA view is only stopped and hidden, so it stays for reuse. The VAP view is stopped
        // and removed, so the next setVapView builds a new one. The image is made visible again.
        findViewById<WenextSvgaView>(R.id.skin_view_svga)?.let {
            it.stopAnimation()
            it.gone()
        }

        findViewById<AnimView>(R.id.skin_view_vap)?.let {
            it.stopPlay()
            it.id = -1
            removeView(it)
        }

        findViewById<NetworkImageView>(R.id.skin_view_image)?.let {
            it.visible()
        }
    }

    /**
     * Returns the existing image child or builds one. If staticScaleType has no ImageView
     * equivalent, FIT_CENTER is used.
     */
    fun getImageView(): NetworkImageView {
        findViewById<NetworkImageView>(R.id.skin_view_image)?.let {
            return it
        }

        val imageView = NetworkImageView(context)
        imageView.id = R.id.skin_view_image
        imageView.scaleType = ImageScaleTypes.toImageViewScaleType(staticScaleType) ?: ImageView.ScaleType.FIT_CENTER
        imageView.hierarchy =
            HierarchyBuilder(resources).setPlaceholderScaleMode(staticScaleType).setActualScaleMode(staticScaleType).build()
        addView(imageView)
        (imageView.layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            imageView.layoutParams = this
        }
        return imageView
    }

    fun getSvgaView(): WenextSvgaView {
        findViewById<WenextSvgaView>(R.id.skin_view_svga)?.let {
            return it
        }

        val svgaView = WenextSvgaView(context)
        svgaView.loops = 1 //不循环
        svgaView.scaleType = dynamicScaleType
        svgaView.id = R.id.skin_view_svga
        addView(svgaView)
        (svgaView.layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            svgaView.layoutParams = this
        }
        return svgaView
    }

    fun getVapView(): AnimView {
        findViewById<AnimView>(R.id.skin_view_vap)?.let {
            return it
        }

        val vapView = AnimView(context)
        vapView.id = R.id.skin_view_vap
        vapView.setMute(true)
        vapView.setScaleType(ScaleType.getScaleTypeBy(dynamicScaleType) ?: ScaleType.FIT_CENTER)
        vapView.autoDismiss(false)
        addView(vapView)
        (vapView.layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            vapView.layoutParams = this
        }
        return vapView
    }

    /**
     * 播放Svga动画
     */
    fun showSvga(hintUrl: String?, svgafileUrl: String?,autoPlay:Boolean) {
        // The VAP view is removed first so only one animation view exists at a time.
        findViewById<View>(R.id.skin_view_vap)?.let {
            removeView(it)
        }

        val imageView = getImageView()
        val svgaView = getSvgaView()

        // With a hint URL the image shows under the animation. Without one, the image is hidden
        // but still holds the default drawable.
        if (!hintUrl.isNullOrEmpty()) {
            imageView.visible()
            imageView.setImageURI(hintUrl)
        } else {
            imageView.gone()
            imageView.setImageDrawable(defaultDrawable)
        }

        // Stays hidden until a usable file path is found, so the early returns below leave only
        // the hint image.
        svgaView.gone()

        if (svgafileUrl.isNullOrEmpty()) {
            return
        }

        val filePath = try {
            Uri.parse(svgafileUrl).path?.takeIf { it.isNotEmpty() }
                ?: error("svga file path is null")
        } catch (ignore: Exception) {
            return
        }

        svgaView.isAutoPlay = autoPlay
        svgaView.visible()
        // The view hides itself on finish only when a hint image lies beneath it; otherwise the
        // SVGA view is left visible.
        if (!hintUrl.isNullOrBlank()) {
            svgaView.callback = object : SVGACallback {
                override fun onFinished() {
                    svgaView.gone()
                }
            }
        }
        svgaView.setFile(File(filePath), logger = object : RequestLogger {
            override fun logError(requestId: String?, throwable: Throwable?) {
                // On a load error the view is hidden only while the lifecycle is still valid.
                if (!isLifecycleValid()) return
                svgaView.gone()
            }
        })
    }

    /**
     * 播放Vap动画
     */
    fun setVapView(imgUri: String?, mp4fileUrl: String?,autoPlay: Boolean) {
        // Mirrors showSvga: the SVGA view is removed and the hint image or default drawable is
        // prepared first.
        findViewById<View>(R.id.skin_view_svga)?.let {
            removeView(it)
        }

        val imageView = getImageView()
        val vapView = getVapView()

        if (!imgUri.isNullOrEmpty()) {
            imageView.visible()
            imageView.setImageURI(imgUri)
        } else {
            imageView.gone()
            imageView.setImageDrawable(defaultDrawable)
        }

        vapView.gone()

        // There is no prior empty check here; a null or pathless URL ends in the catch and returns
        // with the VAP view hidden.
        val vapFilePath = try {
            Uri.parse(mp4fileUrl).path?.takeIf { it.isNotEmpty() }
                ?: error("vap file path is null")
        } catch (ignore: Exception) {
            return
        }

        // The VAP box check reads the file on the IO dispatcher and then resumes on the UI
        // dispatcher. Because this scope is not tied to the view, isLifecycleValid is rechecked
        // after the read. A file without the box, or autoPlay false, leaves the VAP view hidden
        // with only the image.
        CoroutineScope(Dispatcher.ui()).launch {
            withContext(Dispatcher.io()) { vapFilePath.containsBox(Mp4BoxType.VAP) }.apply {
                if (!isLifecycleValid()) return@launch
                if (this) {
                    if (!autoPlay) return@launch
                    vapView.visible()
                    vapView.startPlay(File(vapFilePath))

                    // As with SVGA, playback hides the VAP view on completion only when a hint
                    // image exists.
                    if (!imgUri.isNullOrBlank()) {
                        vapView.setAnimListener(
                            object : EffectAnimListener {
                                override fun onVideoComplete() {
                                    vapView.gone()
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Re-renders the stored resource with the current status; does nothing when skinResource is
     * null, for example after setUrl.
     */
    fun refreshSkin() {
        skinResource?.let(::setSkinResource)
    }

    /**
     * Renders the current skin from SkinModule immediately, then replaces it with each resource
     * the store emits for lifecycleOwner.
     */
    fun observeSkin(lifecycleOwner: LifecycleOwner, skinData: SkinResourceStore) {
        val skinResource = SkinModule.getSkinResource(skinData.resourceType)
        setSkinResource(skinResource)

        skinData.entities.observe(lifecycleOwner) {
            setSkinResource(it.resource)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-applies the skin, which recreates the VAP view that releasePlayers removed on the
        // previous detach.
        refreshSkin()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayers()
    }

    companion object {
        /**
         * Array order defines the attribute index mapping, so reordering entries changes what
         * existing XML values select.
         */
        private val staticScaleTypes = arrayOf(
            Mode.MODE_0,
            Mode.MODE_1,
            Mode.MODE_2,
            Mode.MODE_3,
            Mode.MODE_4,
            Mode.MODE_5,
            Mode.MODE_6,
            Mode.MODE_7,
            Mode.MODE_8,
            Mode.MODE_9,
            Mode.MODE_10,
            Mode.MODE_11,
            Mode.MODE_12
        )

        private val dynamicScaleTypes = arrayOf(
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
        )
    }
}
