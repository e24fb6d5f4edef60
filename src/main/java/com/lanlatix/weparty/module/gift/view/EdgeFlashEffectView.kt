/*
 * Shows one overlay effect, picking a player by how the URL string ends: mp4 files are fetched
 * into a URL-based cache and played in an AnimView only if they hold a VAP box, svga goes to an
 * SVGA view, and any other URL goes to a network image. Each child view is looked up by a fixed id
 * and, if absent, created at full size and centered. setEffectUrl stores its arguments, clears the
 * children and then dispatches, while reapplyEffect replays the stored arguments on every attach.
 * Detaching cancels the pending mp4 coroutine and stops playback.
 */
package com.lanlatix.weparty.module.gift.view

import activity.setGone
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.common.data.Result2
import app.common.data.ServerError
import app.download.listener.TaskListener
import app.log.Logger3
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.effect.video.containsBox
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.toTaskId
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.opensource.svgaplayer.WenextSvgaView
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume

class EdgeFlashEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * These fields hold the last arguments given to setEffectUrl so that reapplyEffect can rebuild
     * the same effect after the view is attached again.
     */
    private var effectUrl: String? = null
    private var loops: Int = 1
    private var autoPlay: Boolean = true
    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    private var muted: Boolean = true
    /**
     * A later setEffectUrl call overwrites this without cancelling the older job, so the URL check
     * in setVapView is what makes the older job stop.
     */
    private var vapJob: Job? = null

    fun setEffectUrl(
        url: String?,
        loops: Int,
        autoPlay: Boolean = true,
        scaleType: ImageView.ScaleType,
        muted: Boolean = true
    ) {
        this.effectUrl = url
        this.loops = loops
        this.autoPlay = autoPlay
        this.scaleType = scaleType
        this.muted = muted
        // Clearing first stops and removes the previous effect, so a null or empty URL leaves the
        // view empty.
        resetViews()
        if (url.isNullOrEmpty()) return
        // Matching uses the raw string ending, so a URL like "x.svga?v=1" falls through to the
        // image branch.
        when {
            url.endsWith("webp") -> setImageView(url)
            url.endsWith("svga") -> playSvga(url, autoPlay)
            url.endsWith("mp4") -> setVapView(url, autoPlay)
            else -> setImageView(url)
        }
    }

    /**
     * resetViews has already removed all children, so a new view is created here and takes the
     * scale type stored at that moment.
     */
    private fun getOrCreateImageView() = findViewById<NetworkImageView>(R.id.edge_flash_effect_view_image) ?: NetworkImageView(context).apply {
        id = R.id.edge_flash_effect_view_image
        scaleType = this@EdgeFlashEffectView.scaleType
        addView(this)
        updateLayoutParams<LayoutParams> {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    private fun setImageView(url: String) {
        getOrCreateImageView().setImageUrl(effectUrl)
    }

    private fun getOrCreateVapView() = findViewById<AnimView>(R.id.edge_flash_effect_view_vap) ?: AnimView(context).apply {
        id = R.id.edge_flash_effect_view_vap
        setLoop(this@EdgeFlashEffectView.loops)
        setMute(this@EdgeFlashEffectView.muted)
        // The null fallback covers an ImageView scale type that has no AnimView counterpart.
        setScaleType(ScaleType.getScaleTypeBy(this@EdgeFlashEffectView.scaleType) ?: ScaleType.FIT_CENTER)
        addView(this)
        updateLayoutParams<LayoutParams> {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    /**
     * Unlike the other two views, this one takes autoPlay as an argument rather than reading the
     * stored field.
     */
    private fun getOrCreateSvgaView(autoPlay: Boolean) = findViewById<WenextSvgaView>(R.id.edge_flash_effect_view_svga)
        ?: WenextSvgaView(context).apply {
            isAutoPlay = autoPlay
            scaleType = this@EdgeFlashEffectView.scaleType
            setLoops(this@EdgeFlashEffectView.loops)
            id = R.id.edge_flash_effect_view_svga
            addView(this)
            updateLayoutParams<LayoutParams> {
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }
        }

    private fun isShowing(): Boolean {
        // The mp4 path starts playback only when this check passes after the download finishes.
        return this.isAttachedToWindow && this.isVisible
    }

    private fun playSvga(url: String, autoPlay: Boolean?) {
        // A null autoPlay is treated as true.
        val svgaImageView = getOrCreateSvgaView(autoPlay ?: true)
        svgaImageView.setVisible()
        svgaImageView.setUrl(url)
    }

    fun reapplyEffect() {
        setEffectUrl(effectUrl, loops, autoPlay, scaleType, muted)
    }

    private fun setVapView(vapUrl: String, autoPlay: Boolean?) {
        // The scope is not tied to any lifecycle, so only cancelling vapJob stops this work.
        vapJob = CoroutineScope(Dispatcher.main()).launch {
            // The download and the box scan both run on the io dispatcher, and the checks that
            // follow run back on main.
            val vapFileResult = withContext(Dispatcher.io()) { downloadVap(vapUrl) }
            if (vapFileResult !is Result2.Success) return@launch
            val vapFile = vapFileResult.data.use() ?: return@launch
            val containVapBox = withContext(Dispatcher.io()) { vapFile.containsBox(Mp4BoxType.VAP) }
            // If effect a starts downloading and setEffectUrl then switches to b, a's late result
            // is logged and dropped here.
            if (vapUrl != effectUrl) {
                Logger3.d(TAG, "setVapView return, vapUrl($vapUrl) != effectUrl($effectUrl)")
                return@launch
            }
            if (!isShowing()) return@launch
            // An mp4 without a VAP box, or with autoPlay set to false, leaves the view empty.
            if (containVapBox) {
                if (autoPlay != false) {
                    val vapView = getOrCreateVapView()
                    vapView.setVisible()
                    vapView.startPlay(File(vapFile))
                }
            }
        }
    }

    /**
     * Turns the callback download into a suspend call, and the isActive guard skips resuming after
     * the job has been cancelled.
     */
    private suspend fun downloadVap(url: String) = suspendCancellableCoroutine<Result2<WeFile>> { cont ->
        downloadFile(
            url,
            onSuccess = { if (cont.isActive) cont.resume(Result2.Success(it)) },
            onFailure = { if (cont.isActive) cont.resume(Result2.Failure(it)) }
        )
    }

    private fun downloadFile(url: String, onSuccess: ((WeFile) -> Unit)?, onFailure: ((ServerError) -> Unit)?) {
        // The cache path comes from the URL, so a second request for the same URL finds the file
        // and calls onSuccess right away on the calling thread.
        val path = url.getUrlCachePath()
        val file = getStorageService().fileStorage.getFile(path)
        if (file.exists()) {
            onSuccess?.invoke(file)
        } else {
            val task = Task(url.toTaskId(), url, path)
            task.listeners.addListener(object : TaskListener {
                override fun onComplete(task: Task) {
                    super.onComplete(task)
                    // The listener passes the same file object that was resolved before the
                    // download started.
                    onSuccess?.invoke(file)
                }

                override fun onError(task: Task, error: ServerError) {
                    super.onError(task, error)
                    onFailure?.invoke(error)
                    Logger3.e(TAG, "addDownloadTask, task:$task, error:$error")
                }
            })
            App.instance.downloadService.addTask(task)
        }
    }

    fun resetViews() {
        releaseViews()
        removeAllViews()
    }

    private fun releaseViews() {
        // The SVGA view is stopped and hidden but kept, and resetViews then removes it.
        findViewById<WenextSvgaView>(R.id.edge_flash_effect_view_svga)?.let {
            it.stopAnimation(true)
            it.setGone()
        }
        findViewById<AnimView>(R.id.edge_flash_effect_view_vap)?.let {
            it.stopPlay()
            // Clearing the id means a later findViewById will not return this removed AnimView.
            it.id = -1
            removeView(it)
        }
        findViewById<View>(R.id.edge_flash_effect_view_image)?.let {
            it.setVisible()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replaying on attach rebuilds the effect that onDetachedFromWindow released.
        reapplyEffect()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        vapJob?.cancel()
        vapJob = null
        releaseViews()
    }

    companion object {
        private const val TAG = "EdgeFlashEffectView"
    }
}
