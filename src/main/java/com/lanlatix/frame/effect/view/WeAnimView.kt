/*
 * Plays an effect animation from an asset name, a URL or a local file by first turning the source
 * into a local file path, then picking a format from the file and handing the file to one helper
 * for that format. The public loaders all run through startJob, which cancels any earlier load so
 * that only the latest request finishes. Asset copying, downloading and format detection run on
 * the IO dispatcher. setFileInner then stores the type and source, keeps only the matching helper,
 * and passes it the config, the internal listener and the file. Playback controls and window
 * lifecycle calls go to whichever helper is current, and play errors are logged, reported and
 * passed on.
 */
package com.lanlatix.frame.effect.view

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimLoader
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.effect.R
import com.lanlatix.frame.effect.stat.EffectStatEvent
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.effect.video.findBoxType
import com.lanlatix.frame.effect.view.helper.EffectViewHelper
import com.lanlatix.frame.effect.view.helper.TCAnimViewHelper
import com.lanlatix.frame.effect.view.helper.VideoViewHelper
import com.lanlatix.frame.effect.view.helper.WeSVGAAnimViewHelper
import com.lanlatix.frame.effect.view.helper.WeVapAnimViewHelper
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.constant.StorageFileWriteError
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.writeStreamToFile
import app.common.data.AppBaseHolder
import app.common.data.Fetcher
import app.common.data.Result2
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import view.scope.getOrCreateViewScope

/**
 * Acts as an EffectSource and reads loopCount and autoPlay from XML attributes when attrs are
 * given.
 */
open class WeAnimView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), EffectSource {

    /**
     * The first nonzero size seen by applyScale; every ratio is applied to this base, so ratios do
     * not compound. For example, a base of 200x100 with ratio 1.5 gives 300x150, and a later ratio
     * of 0.5 gives 100x50, not 150x75.
     */
    private var baseWidth: Int = 0
    private var baseHeight: Int = 0
    /**
     * After showHelper this holds at most one entry, because every other type is released.
     */
    private val helpers: MutableMap<AnimViewType, EffectViewHelper> = mutableMapOf()
    /**
     * Handed to the helper at each setFileInner call; setMute also writes into it so that later
     * files keep the mute state.
     */
    private var config = AnimExtraConfig()
    /**
     * Key of the current helper; while it is null, the play, pause, stop, speed and mute calls
     * reach no helper.
     */
    private var animViewType: AnimViewType? = null
    private var listener: PlayerListener? = null
    /**
     * The coroutine of the latest load; startJob replaces it and detaching from the window cancels
     * it.
     */
    private var animJob: Job? = null

    /**
     * Wraps the caller's listener so the view can log and report first; the listener is read at
     * callback time, so setListener still works after a load.
     */
    private val innerListener = object : PlayerListener {
        override fun onPlayStart() {
            super.onPlayStart()
            listener?.onPlayStart()
        }

        override fun onPlayEnd() {
            super.onPlayEnd()
            listener?.onPlayEnd()
        }

        override fun onError(errorCode: String) {
            super.onError(errorCode)
            AppBaseHolder.logger.e("tag_effect_anim_view", "onPlayError:$errorCode" +
                ", effectUri:$effectUri, animViewType:$animViewType")
            EffectStatEvent(EffectStatEvent.Action.PLAY).also {
                it.type.set(animViewType?.value)
                // A code that is not numeric is reported as null.
                it.code.set(errorCode.toIntOrNull())
                it.uri.set(effectUri)
            }.report()
            listener?.onError(errorCode)
            // TC error -10006: remove the cached effect file if it exists
            if (animViewType == AnimViewType.TC && errorCode == "-10006") {
                // A local copy lets the smart cast hold and keeps the path fixed even if the
                // property changes while the deletion runs.
                val effectUri = effectUri
                if (!effectUri.isNullOrEmpty()) {
                    // Rebuilds the cache key the same way it was made: a URL maps to its URL cache
                    // path, anything starting with a separator is already a local path, and anything else
                    // is an asset name keyed like in copyAssetToFile.
                    val effectFilePath = when {
                        effectUri.startsWith("http://") || effectUri.startsWith("https://") -> {
                            getUrlCachePath(effectUri)
                        }
                        effectUri.startsWith(File.separator) -> {
                            effectUri
                        }
                        else -> {
                            getUrlCachePath(toAssetUri(effectUri).toString())
                        }
                    }
                    // Runs in its own scope, so cancelling the view's load job does not stop the
                    // deletion.
                    CoroutineScope(Dispatcher.io).launch {
                        val file = getStorageService().fileStorage.getFile(effectFilePath)
                        if (file.exists()) {
                            AppBaseHolder.logger.e("tag_effect_anim_view", "TCEffect play error，file exist, " +
                                "effectUri: $effectUri, path:$effectFilePath, size:${File(effectFilePath).length()}")
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    private var effectUri: String? = null

    init {
        if (attrs != null) {
            readAttributes(attrs)
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Skips attribute reading when the view is shown in the layout editor.
        if (isInEditMode) {
            return
        }
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.WeAnimView, 0, 0)
        applyTypedArray(ta, context)
        ta.recycle()
    }

    /**
     * Open so subclasses can read more attributes; an absent attribute gives loop -1 and autoPlay
     * true, and copy keeps all other config fields.
     */
    open fun applyTypedArray(ta: TypedArray, context: Context) {
        config = config.copy(
            loop = ta.getInt(R.styleable.WeAnimView_loopCount, -1),
            autoPlay = ta.getBoolean(R.styleable.WeAnimView_autoPlay, true)
        )
    }

    open val ramOccupation: Long?
        get() = animViewType?.let { helpers[it] }?.getDuration()

    open fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    /**
     * Replaces the whole config, which the current helper only receives at the next file load; the
     * ratio is applied at once.
     */
    open fun setConfig(config: AnimExtraConfig) {
        this.config = config
        setRatio(config.ratio)
    }

    open fun setSpeed(speed: Float) {
        animViewType?.let { helpers[it] }?.let {
            it.seekProgress(speed)
        }
    }

    open fun setMute(mute: Boolean) {
        config = config.copy(
            mute = mute
        )
        animViewType?.let { helpers[it] }?.let {
            it.setMute(mute)
        }
    }

    /**
     * Scales now if the view is already laid out; otherwise it waits for the first layout pass
     * with a nonzero size and removes the listener so the scaling runs once.
     */
    private fun setRatio(ratio: Float) {
        if (width != 0 && height != 0) {
            applyScale(width, height, ratio)
            return
        }
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = width
                val height = height
                if (width != 0 && height != 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    applyScale(width, height, ratio)
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animViewType?.let { helpers[it] }?.let {
            it.onAttachedToWindow()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending load before the helper is told it is detached, so that load cannot
        // install a file afterwards.
        cancelJob()
        animViewType?.let { helpers[it] }?.let {
            it.onDetachedFromWindow()
        }
    }

    open fun pausePlay() {
        animViewType?.let { helpers[it] }?.let {
            it.pause()
        }
    }

    open fun stopPlay() {
        animViewType?.let { helpers[it] }?.let {
            it.stopPlay()
        }
    }

    open fun resumePlay() {
        animViewType?.let { helpers[it] }?.let {
            it.play()
        }
    }

    override fun setAsset(assetName: String?, dynamicProvider: DynamicAnimLoader?) {
        startJob {
            AppBaseHolder.logger.d("WeAnimView", "setAsset, assetName: $assetName")
            // A null or empty name clears playback in the same way as a missing file.
            if (assetName.isNullOrEmpty()) {
                setFileInner(null, null, null)
                return@startJob
            }
            val localPath = withContext(Dispatcher.io) {
                copyAssetToFile(assetName)
            }
            // The asset name becomes effectUri, which the TC error path maps back to the cache key
            // through toAssetUri.
            setFileInner(localPath, dynamicProvider, assetName)
        }
    }

    /**
     * Plays what the caller names: a URL is downloaded ([setUrl]), an absolute path of a file is
     * played as it is ([setFile]), anything else is an asset name ([setAsset]).
     */
    fun loadAssetPath(assetName: String?) {
        setFileInnerOf(assetName)
    }

    /**
     * Plays [path] as [loadAssetPath] does (a URL, an absolute file path or an asset name), with
     * [dynamicProvider] filling the effect's dynamic images and texts.
     */
    fun setFileInnerOf(path: String?, dynamicProvider: DynamicAnimLoader? = null) {
        // The null check comes first so the later branches can use path as non-null; a path
        // starting with a slash is played as a file and anything else is treated as an asset.
        when {
            path.isNullOrEmpty() -> setAsset(path, dynamicProvider)
            path.startsWith("http://") || path.startsWith("https://") -> setUrl(path, dynamicProvider)
            path.startsWith("/") -> setFile(path, dynamicProvider)
            else -> setAsset(path, dynamicProvider)
        }
    }

    /** Plays the effect of the asset [assetName] ([setAsset]). */
    fun playAsset(assetName: String) {
        setAsset(assetName)
    }

    /** Downloads the effect at [url] and plays it ([setUrl] with the default resource type). */
    fun loadUrl(url: String?) {
        setUrl(url)
    }

    // Copies the asset into the file cache ahead of playback
    fun preloadAsset(assetName: String) {
        // Uses the view scope but not animJob, so a later startJob does not cancel the preload.
        this.getOrCreateViewScope().launch {
            withContext(Dispatcher.io) {
                copyAssetToFile(assetName)
            }
        }
    }

    override fun setUrl(url: String?, dynamicProvider: DynamicAnimLoader?, resType: DownloadResType) {
        startJob {
            AppBaseHolder.logger.d("WeAnimView", "setUrl, url: $url")
            if (url.isNullOrEmpty()) {
                setFileInner(null, null, null)
                return@startJob
            }
            val downloadRlt = withContext(Dispatcher.io) {
                getResourceDownloader().downloadResource(
                    url,
                    resType = resType
                )
            }
            // Only a successful download gives a path; a failure passes null, which stops playback
            // and clears the type and uri.
            val path = if (downloadRlt is Result2.Success) downloadRlt.data.use() else null
            // The URL is kept as effectUri so a TC -10006 error can rebuild its cache path.
            setFileInner(path, dynamicProvider, url)
        }
    }

    override fun setFile(filePath: String?, dynamicProvider: DynamicAnimLoader?, fromUri: String?) {
        startJob {
            setFileInner(filePath, dynamicProvider, fromUri)
        }
    }

    private suspend fun setFileInner(filePath: String?, dynamicProvider: DynamicAnimLoader?, fromUri: String?) {
        AppBaseHolder.logger.d("WeAnimView", "setFile, filePath: $filePath")
        // A null or empty path, which includes the empty result of a failed asset copy, stops the
        // current helper and clears the state.
        if (filePath.isNullOrEmpty()) {
            stopPlay()
            animViewType = null
            effectUri = null
            return
        }
        val type = withContext(Dispatcher.io) {
            getAnimViewType(filePath)
        }
        // Set before the type check and cleared again when no type matches.
        effectUri = fromUri ?: filePath
        AppBaseHolder.logger.d("WeAnimView", "setFile, animViewType:$type, effectUri:$effectUri")
        if (type == null) {
            stopPlay()
            animViewType = null
            effectUri = null
            return
        }
        animViewType = type
        // showHelper must run first so the helper's view exists before config, callback and file
        // are handed to it.
        showHelper(type)
        helpers[type]?.let {
            it.setConfig(config)
            it.setPlayCallback(innerListener)
            it.setFile(filePath, dynamicProvider)
        }
    }

    private fun cancelJob() {
        animJob?.cancel()
        animJob = null
    }

    private fun startJob(block: suspend CoroutineScope.() -> Unit) {
        // Only one load runs at a time: a new request cancels the previous one before it launches.
        cancelJob()
        animJob = this.getOrCreateViewScope().launch {
            block()
        }
    }

    /**
     * Releases every helper of another type, reuses an existing helper of this type by showing it
     * again, and otherwise creates a helper and adds its view at full size.
     */
    private fun showHelper(type: AnimViewType) {
        AnimViewType.entries.filter { it != type }.forEach {
            releaseHelper(it)
        }

        helpers[type]?.let {
            it.show()
            return
        }

        val helper = createHelper(type)
        val view = helper.createView(context)
        addView(view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        helpers[type] = helper
    }

    private fun releaseHelper(type: AnimViewType) {
        helpers[type]?.let {
            // Removes the helper's view and forgets the helper, so a later switch back to this
            // type creates a new one.
            it.removeFromParent()
            helpers.remove(type)
        }
    }

    private fun createHelper(type: AnimViewType) : EffectViewHelper = when (type) {
        AnimViewType.SVGA -> WeSVGAAnimViewHelper()
        AnimViewType.VAP -> WeVapAnimViewHelper()
        AnimViewType.TC -> TCAnimViewHelper()
        AnimViewType.MP4 -> VideoViewHelper()
    }

    /**
     * Keys the cache by the asset's file URI and copies the asset only when no cached file exists.
     * The body runs at once on the calling thread, and it resumes only while the continuation is
     * active.
     */
    private suspend fun copyAssetToFile(assetName: String): String = suspendCancellableCoroutine { continuation ->
        val uri = toAssetUri(assetName)
        var key = getUrlCachePath(uri.toString())
        val file = getStorageService().fileStorage.getFile(key)
        if (!file.exists()) {
            val result = file.save(object : Fetcher {
                override fun fetch(savePath: String): Result2<Any?> {
                    val stream = AppUtil.app().assets.open(assetName)
                    // use closes the asset stream, and runCatching turns a write error into a
                    // failure instead of a thrown exception.
                    if (stream.use { runCatching { it.writeStreamToFile(File(savePath)) }.isSuccess }) {
                        return Result2.Success(savePath)
                    }
                    return Result2.Failure(StorageFileWriteError(""))
                }
            })
            // After a failed save the key becomes empty, and setFileInner handles that as no file.
            key = if (result is Result2.Success) result.data as String else ""
        }
        if (continuation.isActive) {
            continuation.resume(key)
        }
    }

    private fun toAssetUri(assetName: String): Uri {
        return Uri.parse("file:///android_asset/$assetName")
    }

    /**
     * For example, a first call with 300x150 and ratio 2 stores the base 300x150 and sets the
     * layout size to 600x300.
     */
    private fun applyScale(width: Int, height: Int, ratio: Float) {
        if (baseWidth == 0) baseWidth = width
        if (baseHeight == 0) baseHeight = height
        this.layoutParams = layoutParams.apply {
            this.width = (baseWidth * ratio).toInt()
            this.height = (baseHeight * ratio).toInt()
        }
    }

    /**
     * Picks the type from the extension. For .mp4 it looks for a VAP or TC box: either box plays
     * as TC when a TCEffect license is set; otherwise a VAP box plays as VAP and a TC box or no
     * box plays as plain MP4. Any other extension gives null.
     */
    private suspend fun getAnimViewType(filePath: String) : AnimViewType? = withContext(Dispatcher.io) {
        when {
            filePath.endsWith(".svga", ignoreCase = true) -> AnimViewType.SVGA
            filePath.endsWith(".tcmp4", ignoreCase = true) -> AnimViewType.TC
            filePath.endsWith(".mp4", ignoreCase = true) -> {
                when (findBoxType(filePath, Mp4BoxType.VAP, Mp4BoxType.TC)) {
                    Mp4BoxType.VAP -> if (TCEffectManager.isLicenseSet()) {
                        AnimViewType.TC
                    } else {
                        AnimViewType.VAP
                    }
                    Mp4BoxType.TC -> if (TCEffectManager.isLicenseSet()) {
                        AnimViewType.TC
                    } else {
                        AnimViewType.MP4
                    }
                    else -> AnimViewType.MP4
                }
            }
            else -> null
        }
    }

    companion object
}
