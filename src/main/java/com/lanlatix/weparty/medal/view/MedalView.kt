/*
 * Shows one medal as a static image, a webp, an SVGA animation or an MP4 (VAP) animation, choosing
 * by the suffix of the format URL passed to setMedal. setMedal records its arguments in fields,
 * removes all children and builds the needed child views on demand; each getter finds its child by
 * id and creates it only when absent. For SVGA and MP4 the plain image is shown first and hidden
 * once the animation can run. The MP4 path downloads into the URL cache through the download
 * service and plays only if the file has a VAP box. Attaching to a window replays the stored
 * medal, and detaching stops it.
 */
package com.lanlatix.weparty.medal.view

import activity.setGone
import activity.setVisible
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.data.Result2 as Rlt
import app.common.data.ServerError
import app.download.listener.TaskListener
import app.log.Logger3 as Logger
import app.svga.support.Supplier
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.effect.video.containsBox
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.toTaskId
import com.lanlatix.weparty.App
import com.lanlatix.weparty.medal.R
import com.lanlatix.weparty.module.medal.view.MedalImageView
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.RequestLogger
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import medal.view.MedalView2 as IMedalView
import medal.view.getMedalDrawableRes
import svga.entity.SvgaInfo
import java.io.File
import kotlin.coroutines.resume

class MedalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IMedalView {

    companion object {
        private const val TAG = "MedalView"

        private val MEDAL_VIEW_VAP_ID = R.id.medal_view_vap
        private val MEDAL_VIEW_SVGA_ID = R.id.medal_view_svga
        private val MEDAL_VIEW_IMAGE_ID = R.id.medal_view_image
    }

    /**
     * Optional listener; when null, isReadyToPlay and onAttachedToWindow depend on window
     * attachment alone.
     */
    private var viewConfig: IMedalView.MedalViewListener? = null
    /**
     * These fields keep the last setMedal arguments so playMedal can rebuild the same medal after
     * reattachment; setVapView also compares medalFormat to drop a stale download.
     */
    private var medalType = 0
    private var medalImage = ""
    private var medalLevel = 0
    private var medalFormat: String? = null
    private var isStatic = false

    /**
     * Reuses the child with this id or creates one; since setMedal calls removeAllViews first,
     * each setMedal gets a fresh image view.
     */
    private fun getImageView(): MedalImageView {
        var imageView = this.findViewById<MedalImageView>(MEDAL_VIEW_IMAGE_ID)
        if (imageView == null) {
            imageView = MedalImageView(context).apply {
                id = MEDAL_VIEW_IMAGE_ID
            }
            this.addView(imageView)
            (imageView.layoutParams as LayoutParams).apply {
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }.run {
                imageView.layoutParams = this
            }
        }
        return imageView
    }

    /**
     * needPlay only sets isAutoPlay when the view is first created; an existing view keeps its
     * earlier setting.
     */
    private fun getSvgaView(needPlay: Boolean): WenextSvgaView {
        var svgaView = this.findViewById<WenextSvgaView>(MEDAL_VIEW_SVGA_ID)
        if (svgaView == null) {
            svgaView = WenextSvgaView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                id = MEDAL_VIEW_SVGA_ID
            }
            svgaView.isAutoPlay = needPlay
            this.addView(svgaView)
            (svgaView.layoutParams as LayoutParams).apply {
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }.run {
                svgaView.layoutParams = this
            }
        }
        return svgaView
    }

    private fun getVapView(): AnimView {
        var vapView = this.findViewById<AnimView>(MEDAL_VIEW_VAP_ID)
        if (vapView == null) {
            // Muted, and set to loop Integer.MAX_VALUE times, so it effectively repeats while
            // shown.
            vapView = AnimView(context).apply {
                id = MEDAL_VIEW_VAP_ID
                setMute(true)
                setLoop(Integer.MAX_VALUE)
                setScaleType(ScaleType.FIT_CENTER)
            }
            this.addView(vapView)
            (vapView.layoutParams as LayoutParams).apply {
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }.run {
                vapView.layoutParams = this
            }
        }
        return vapView
    }

    /**
     * Turns the callback download into a suspend call; the isActive checks keep a late callback
     * from resuming a cancelled coroutine, and a cache hit resumes at once.
     */
    private suspend fun downloadVap(vapUrl: String): Rlt<WeFile> = suspendCancellableCoroutine { cot ->
        fetchFile(vapUrl, { file ->
            if (cot.isActive) cot.resume(Rlt.Success(file))
        }){ error ->
            if (cot.isActive) cot.resume(Rlt.Failure(error))
        }
    }

    private fun setVapView(imageUrl: String, vapUrl: String, needPlay: Boolean) {
        // The image is shown before the download, so it stays as the fallback when the download
        // fails, the path is empty or the file is not VAP.
        val imageView = getImageView()
        imageView.setMedal(imageUrl, this.medalType, this.medalLevel)
        CoroutineScope(Dispatcher.mainDispatcher()).launch {
            val downloadRlt = withContext(Dispatcher.ioDispatcher()) {
                downloadVap(vapUrl)
            }
            if (downloadRlt !is Rlt.Success) {
                return@launch
            }
            val path = downloadRlt.data.use()
            if (path.isNullOrEmpty()) {
                return@launch
            }
            // Scanning the MP4 for a VAP box reads the file, so it runs on the IO dispatcher.
            val isVap = withContext(Dispatcher.ioDispatcher()) {
                path.containsBox(Mp4BoxType.VAP)
            }
            // The medal may have changed while the file was loading
            if (vapUrl != medalFormat) {
                return@launch
            }
            // Skips playback once the view is detached or the listener's handleTouch returns
            // false.
            if (!isReadyToPlay()) {
                return@launch
            }
            // When needPlay is false the image stays visible and nothing plays.
            if (isVap && needPlay) {
                imageView.setGone()
                val vapView = getVapView()
                vapView.setVisible()
                vapView.setFetchResource(ResourceFetcher(this@MedalView))
                vapView.startPlay(File(path))
            }
        }
    }

    /**
     * isStatic is passed through to MedalImageView, which is the only place that uses it.
     */
    private fun showImage(imageUrl: String, isStatic: Boolean) {
        val imageView = this.getImageView()
        imageView.setMedal(imageUrl, medalType, medalLevel, isStatic)
    }

    private fun showSvga(imageUrl: String, svgaUrl: String, needPlay: Boolean) {
        val imageView = this.getImageView()
        imageView.setMedal(imageUrl, medalType, medalLevel)

        // The SVGA view is added after the image, so it draws above it.
        val svgaView = this.getSvgaView(needPlay)
        svgaView.setVisible()
        svgaView.setUrl(svgaUrl,
            object : Supplier<SVGADynamicEntity> {
                override fun get(): SVGADynamicEntity {
                    val entity = SVGADynamicEntity()
                    val drawableRes = getMedalDrawableRes(medalType, medalLevel)
                    // A result of 0 means no number drawable; the entity is then returned without
                    // a "number" image.
                    if (drawableRes != 0) {
                        val options = BitmapFactory.Options()
                        // inScaled false decodes at the resource's pixel size with no density
                        // scaling.
                        options.inScaled = false
                        val drawable = BitmapFactory.decodeResource(resources, drawableRes, options)
                        entity.setDynamicImage(drawable, "number")
                    }
                    return entity
                }
            },
            object : RequestLogger {
                // Runs when the SVGA request reports its event; the image is hidden only if the
                // view is still ready to play.
                override fun logEvent(url: String?, svgaInfo: SvgaInfo?) {
                    if (!isReadyToPlay()) {
                        return
                    }
                    imageView.setGone()
                }
            })
    }

    /**
     * With a listener both attachment and handleTouch(this) must hold; without one, attached alone
     * returns true.
     */
    private fun isReadyToPlay(): Boolean {
        return viewConfig?.let { config ->
            isAttachedToWindow && config.handleTouch(this)
        } ?: isAttachedToWindow
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When the listener reports the medal as not clickable, the medal built by the last
        // setMedal is left as it is.
        viewConfig?.let { config ->
            if (!config.isMedalClickable()) {
                return
            }
        }
        playMedal()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }

    override fun playMedal() {
        // Rebuilds every child from the stored fields with autoPlay forced to true.
        this.setMedal(medalType, medalLevel, medalImage, medalFormat, isStatic, true)
    }

    override fun stopPlay() {
        // The SVGA view is stopped and hidden but kept as a child; the VAP view is removed, so the
        // next getVapView builds a new one.
        val svgaView = this.findViewById<WenextSvgaView>(MEDAL_VIEW_SVGA_ID)
        if (svgaView != null) {
            svgaView.stopAnimation()
            svgaView.setGone()
        }
        val vapView = this.findViewById<AnimView>(MEDAL_VIEW_VAP_ID)
        if (vapView != null) {
            vapView.stopPlay()
            vapView.id = -1
            this.removeView(vapView)
        }
        val imageView = this.findViewById<View>(MEDAL_VIEW_IMAGE_ID)
        // Shows the image again, since starting an animation may have hidden it.
        if (imageView != null) {
            imageView.setVisible()
        }
    }

    override fun setMedalViewConfig(medalViewConfig: IMedalView.MedalViewListener) {
        this.viewConfig = medalViewConfig
    }

    /**
     * A medal by its level and the user's sub-level, as the medal image draws them; dynamicUrl
     * (webp, svga or mp4) plays over the image as in setMedal.
     */
    fun setMedal2(level: Int, userSubLevel: Int, url: String, dynamicUrl: String?) {
        // level becomes medalType and userSubLevel becomes medalLevel, with staticImage false and
        // autoPlay true.
        setMedal(level, userSubLevel, url, dynamicUrl, false, true)
    }

    override fun setMedal(
        medalType: Int,
        level: Int,
        img: String,
        format: String?,
        staticImage: Boolean,
        autoPlay: Boolean
    ) {
        this.medalType = medalType
        this.medalLevel = level
        this.medalImage = img
        this.medalFormat = format
        this.isStatic = staticImage
        // Clearing first means each call starts with no children, so earlier animations and images
        // are dropped.
        removeAllViews()
        // The first match wins: staticImage ignores format; "a.webp" shows that URL as the image;
        // "a.svga" and "a.mp4" animate over img; any other suffix, such as "a.gif", shows img.
        when {
            staticImage -> showImage(img, true)
            format.isNullOrEmpty() -> showImage(img, false)
            format.endsWith("webp") -> showImage(format, false)
            format.endsWith("svga") -> showSvga(img, format, autoPlay)
            format.endsWith("mp4") -> setVapView(img, format, autoPlay)
            else -> showImage(img, false)
        }
    }

    private fun fetchFile(url: String, successCallback: ((WeFile) -> Unit)?, errorCallback: ((ServerError) -> Unit)?) {
        // The cache path comes from the URL, so the same URL reuses a file that was already
        // downloaded.
        val pathname = url.getUrlCachePath()
        val file = getStorageService().fileStorage.getFile(pathname)
        // A cached file calls back synchronously on the caller's thread and starts no download.
        if (file.exists()) {
            successCallback?.invoke(file)
            return
        }
        val task = Task(
            url.toTaskId(),
            url,
            pathname
        )
        task.listeners.add(object : TaskListener {
            override fun onComplete(task: Task) {
                super.onComplete(task)
                // Returns the file object looked up before the download, which refers to the same
                // cache path the task writes.
                successCallback?.invoke(file)
            }

            override fun onError(task: Task, error: ServerError) {
                super.onError(task, error)
                errorCallback?.invoke(error)
                Logger.e(TAG, "addDownloadTask, task:${task}, error:${error}")
            }
        })
        App.instance.downloadService.addTask(task)
    }

    // Supplies the level number image for the "number" slot of the vap animation
    private class ResourceFetcher constructor(private val view: MedalView) : IFetchResource {
        /**
         * Reads the view's current medalType and medalLevel at fetch time, so it follows the
         * latest setMedal.
         */
        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            if (resource.tag == "number") {
                val drawableRes = getMedalDrawableRes(view.medalType, view.medalLevel)
                if (drawableRes == 0) {
                    result(null)
                } else {
                    val options = BitmapFactory.Options()
                    options.inScaled = false
                    val drawable = BitmapFactory.decodeResource(view.resources, drawableRes, options)
                    result(drawable)
                }
            } else {
                // Only the "number" tag is filled; other images and all text slots get null.
                result(null)
            }
        }

        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            result(null)
        }

        override fun releaseResource(resources: List<Resource>) {
            // Recycles the bitmaps that were handed out once the animation releases its resources.
            resources.forEach { resource ->
                resource.bitmap?.recycle()
            }
        }
    }
}
