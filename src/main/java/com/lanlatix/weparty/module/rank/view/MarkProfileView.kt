/*
 * Shows a horizontal row of rank badges built from a list of MarkItem. Static marks are inflated
 * at once from a rank-specific layout with a text label and a background. Dynamic marks start a
 * coroutine that downloads an SVGA file, plus an optional placeholder bitmap, and adds the player
 * view when done. The marks list, the load jobs and a fallback coroutine scope are shared between
 * setMarks and the attach and detach callbacks. Detaching cancels pending loads, and attaching
 * again rebuilds the row when it has fewer children than marks.
 */
package com.lanlatix.weparty.module.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.data.Result2
import app.rank.resources.RankResources
import app.util.resource.ResourceUtil.getDrawable as drawableOf
import app.util.resource.ResourceUtil.getString as stringOf
import activity.dp
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.ext.isSvgaFile
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.text.WenextTextView
import com.lanlatix.weparty.module.rank.data.MarkItem
import com.lanlatix.weparty.module.rank.resource.Top
import com.lanlatix.weparty.util.handleLink
import com.blankj.utilcode.util.FileUtils
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.RequestLogger
import svga.entity.SvgaInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

open class MarkProfileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Start margin for every static mark after the first; dynamic marks after the first use half
     * of it.
     */
    private var mMarkSpacing = 0
    /**
     * Set from XML, defaulting to 25dp, only when attrs is non-null; otherwise it stays 0. Each
     * SVGA mark is resized to this height once its size is known.
     */
    var mMarkHeight = 0
    /**
     * Initial width of an SVGA mark before its real aspect ratio is known.
     */
    var mMarkWidth = 0
    /**
     * Fallback scope, created only when no view-tree lifecycle owner exists. It is cancelled and
     * nulled on detach.
     */
    private var lifecycleScope: CoroutineScope? = null
    /**
     * Last list passed to setMarks. It is used to skip identical updates and to rebuild after
     * reattaching.
     */
    private val marks = mutableListOf<MarkItem>()
    /**
     * One job per dynamic mark. All are cancelled on every setMarks call and on detach.
     */
    private val loadJobs = mutableListOf<Job>()
    private var mGravity = Gravity.CENTER
    /**
     * Kept so that a rebuild in onAttachedToWindow uses the same animate flag as the last setMarks
     * call.
     */
    private var animateMarks = false
    /**
     * Per-view memory of URL checks. Failed and unreachable URLs are stored as false, so they are
     * not requested again by this view.
     */
    private val urlValidCache = mutableMapOf<String, Boolean>()

    init {
        orientation = HORIZONTAL
        initAttributes(context, attrs)
        // Applied after the attributes are read, so an XML gravity overrides the CENTER default.
        gravity = mGravity
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout preview nothing is read, so spacing, width and height all stay 0.
        if (isInEditMode) {
            return
        }
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MarkProfileView)
            mMarkSpacing = typedArray.getDimensionPixelSize(
                R.styleable.MarkProfileView_mark_spacing, 0
            )
            mMarkHeight = typedArray.getDimensionPixelSize(
                R.styleable.MarkProfileView_mark_height, 25.dp
            )
            mMarkWidth = typedArray.getDimensionPixelSize(
                R.styleable.MarkProfileView_mark_width, 106.dp
            )
            mGravity = typedArray.getInt(
                R.styleable.MarkProfileView_android_gravity, Gravity.CENTER
            )
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Fewer children than marks means some dynamic loads did not finish, for example because
        // detaching cancelled them.
        if (marks.isNotEmpty() && childCount < marks.size) {
            // A copy is required: setMarks clears marks before re-adding newMarks, so passing
            // marks itself would empty the list first and rebuild nothing.
            val copiedMarks = marks.toList()
            marks.clear()
            setMarks(copiedMarks, animateMarks)
        }
    }

    /**
     * Prefers the view tree's lifecycle scope, so loads also end with that lifecycle. Otherwise it
     * lazily creates a UI-dispatcher scope whose SupervisorJob keeps one failed load from
     * cancelling the others.
     */
    private fun getLifecycleCoroutineScope(): CoroutineScope {
        val owner = findViewTreeLifecycleOwner()
        if (owner != null) {
            return owner.lifecycleScope
        }
        if (lifecycleScope == null) {
            lifecycleScope = CoroutineScope(Dispatcher.ui() + SupervisorJob())
        }
        return lifecycleScope!!
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelled jobs leave their marks missing. onAttachedToWindow detects the shortfall and
        // rebuilds.
        loadJobs.forEach { it.cancel() }
        loadJobs.clear()
        lifecycleScope?.cancel()
        lifecycleScope = null
    }

    open fun setMarks(newMarks: List<MarkItem>?, animate: Boolean = false) {
        // Skips the rebuild only if the content is equal and there is one child per mark. While
        // dynamic loads are pending, or after one failed, childCount is smaller, so the same list
        // rebuilds again.
        if (newMarks != null && newMarks == marks && childCount == newMarks.size) {
            return
        }
        animateMarks = animate
        marks.clear()
        newMarks?.let { marks.addAll(it) }
        // Old jobs are cancelled before the views are removed, so a load started for the previous
        // list cannot add a view to the new row.
        loadJobs.forEach { it.cancel() }
        loadJobs.clear()
        removeAllViews()
        // A null or empty list leaves the row empty.
        if (newMarks.isNullOrEmpty()) {
            return
        }
        // Static marks are added right away, while dynamic ones arrive later in any order, so
        // insert positions are clamped to the current child count.
        newMarks.forEachIndexed { index, mark ->
            if (isDynamicType(mark.type) || mark.placeResourceUrl.isSvgaFile()) {
                // 有占位图和svga路径，按照svga路径走
                val loadJob = setDynamicMarkView(mark, index, animateMarks)
                loadJobs.add(loadJob)
            } else {
                addStaticMarkView(mark, animate, index)
            }
        }
    }

    // Mark types that are always shown as SVGA animations
    private fun isDynamicType(type: Int): Boolean {
        return when (type) {
            3, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> true
            else -> false
        }
    }

    private fun addStaticMarkView(markItem: MarkItem, animate: Boolean, index: Int) {
        // Top.fromValue maps the numeric rank to a tier, and that tier selects the layout.
        val markView = inflateMarkLayout(RankResources.rankLayoutRes(Top.fromValue(markItem.rank)))
        markView?.setOnClickListener { handleLink(context, markItem.jumpUrl) }
        markView?.findViewById<WenextTextView>(R.id.gtv_mark)?.apply {
            // Label is the period string and the rank title, joined by a space and followed by a
            // trailing space.
            text =
                "${stringOf(RankResources.periodStringRes(markItem.timeType))} ${stringOf(RankResources.rankTitleRes(Top.fromValue(markItem.rank)))} "
        }
        if (animate) {
            markView?.findViewById<WenextTextView>(R.id.gtv_mark)?.apply { setTextSize(7.5f) }
        }
        // Background depends on mark type, rank tier and the animate flag.
        markView?.background = drawableOf(
            RankResources.rankMarkRes(
                markItem.type,
                Top.fromValue(markItem.rank),
                animate
            )
        )
        // Clamped because earlier dynamic marks may not be added yet. With [dynamic, static], the
        // static mark requests index 1 with 0 children, so it goes to 0.
        addView(markView, if (index > childCount) childCount else index)
        if (index <= 0) {
            return
        }
        markView?.let {
            // The cast holds because inflateMarkLayout assigns LinearLayout params.
            val lp = it.layoutParams as LayoutParams
            lp.marginStart = mMarkSpacing
            it.layoutParams = lp
        }
    }

    private fun inflateMarkLayout(@LayoutRes markLayoutRes: Int): ConstraintLayout? {
        // Inflated without a parent, so explicit WRAP_CONTENT params are set. The result is null
        // when the layout root is not a ConstraintLayout.
        val markView =
            LayoutInflater.from(context).inflate(markLayoutRes, null, false) as? ConstraintLayout
        markView?.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        return markView
    }

    /**
     * Returns the launched job so setMarks and onDetachedFromWindow can cancel it. The view is
     * added only after a successful download.
     */
    private fun setDynamicMarkView(markItem: MarkItem, position: Int, animate: Boolean): Job {
        val scope = getLifecycleCoroutineScope()
        return scope.launch {
            val svgaImageView = createSvgaView()
            svgaImageView.setOnClickListener {
                handleLink(svgaImageView.context, markItem.jumpUrl)
            }
            val downloadRlt = withContext(Dispatcher.io) {
                // A missing URL makes the block return null, which fails the Success check, and
                // the mark is skipped.
                val resUrl = getResourceUrl(markItem) ?: return@withContext null
                getResourceDownloader().downloadResource(resUrl)
            }
            if (downloadRlt !is Result2.Success<*>) {
                return@launch
            }
            val localPath = (downloadRlt.data as WeFile).use()
            if (localPath.isNullOrEmpty()) {
                return@launch
            }
            // If the placeholder URL is missing or its download fails, replaceImage is null and
            // the animation plays without a replacement.
            val replaceImage = placeholderUrl(markItem)?.let { path ->
                getResourceDownloader().downloadResource(path).let {
                    if (it !is Result2.Success<*>) {
                        return@let null
                    }
                    UriUtils.decodeBitmap((it.data as WeFile).use())
                }
            }
            svgaImageView.setFile(
                File(localPath),
                {
                    SVGADynamicEntity().apply {
                        replaceImage?.let {
                            // The bitmap replaces the SVGA image keyed "text".
                            setDynamicImage(it, "text")
                        }
                    }
                },
                object : RequestLogger {
                    // Runs once the SVGA is parsed. It fixes the height to mMarkHeight and derives
                    // the width from the file's aspect ratio, but only while the view is still
                    // attached.
                    override fun logFinish(requestId: String?, entity: SvgaInfo?) {
                        if (!isAttachedToWindow || entity == null) {
                            return
                        }
                        val width = calculateScaledWidth(
                            mMarkHeight,
                            entity.width.toInt(),
                            entity.height.toInt()
                        )
                        // Null, for an SVGA of zero height, keeps the initial mMarkWidth.
                        if (width != null) {
                            val lp = svgaImageView.layoutParams as LayoutParams
                            lp.height = mMarkHeight
                            lp.width = width
                            svgaImageView.layoutParams = lp
                        }
                    }
                }
            )
            // Temporary size until logFinish rescales the view.
            val lp = LayoutParams(mMarkWidth, mMarkHeight)
            addView(
                svgaImageView,
                if (position > childCount) childCount else position,
                lp
            )
            if (position <= 0) {
                return@launch
            }
            svgaImageView.let {
                val svgamLp =
                    it.layoutParams as LayoutParams
                svgamLp.marginStart = mMarkSpacing / 2
                it.layoutParams = svgamLp
            }
        }
    }

    private fun createSvgaView(): WenextSvgaView {
        return WenextSvgaView(context, null, 0)
    }

    /**
     * Example: target height 25 with an original of 300x100 gives 25/100*300 = 75. The fraction is
     * truncated by toInt.
     */
    fun calculateScaledWidth(
        targetHeight: Int, originalWidth: Int, originalHeight: Int
    ): Int? {
        // 避免除以零的情况
        if (originalHeight == 0) {
            return null
        }
        // 按比例计算目标宽度
        return ((targetHeight.toFloat() / originalHeight) * originalWidth).toInt()
    }


    private suspend fun getResourceUrl(mark: MarkItem): String? {
        // Without a background URL, the file comes from a type-based default path.
        if (mark.bgResourceUrl.isNullOrEmpty()) {
            return RankResources.anniversarySvgaPath(mark.type)
        }
        val path = mark.bgResourceUrl
        //先看rtl
        if (!DensityUtil.isRtl()) {
            return path
        }
        // In RTL a mirrored variant is tried, for example "a/b.svga" becomes "a/b_rtl.svga". The
        // original is used if the variant is not reachable.
        val rtlUrl = path.appendSuffix("_rtl")
        if (!checkUrlValid(rtlUrl)) {
            return path
        }
        return rtlUrl

    }

    private suspend fun placeholderUrl(mark: MarkItem): String? {
        // Without a placeholder URL, a type-based default image path is used.
        if (mark.placeResourceUrl.isNullOrEmpty()) {
            return RankResources.anniversaryPngPath(mark.type)
        }
        val path = mark.placeResourceUrl
        val languageCode = App.instance.languageManager.language.code
        if (languageCode == Language.EN.code) {
            return path
        }
        // Non-English locales try a localized variant, for example "p.png" with code "ar" becomes
        // "p_ar.png". It falls back to the original path if the variant is unreachable.
        val localePath = path.appendSuffix("_$languageCode")
        if (!checkUrlValid(localePath)) {
            return path
        }
        return localePath

    }

    /**
     * 异步检查URL是否有效
     * @param url 要检查的URL地址
     * @return 如果返回码为2xx则返回true，否则返回false
     */
    private suspend fun checkUrlValid(url: String?): Boolean {
        // 检查URL是否为空或无效
        if (url.isNullOrEmpty() || !URLUtil.isNetworkUrl(url)) {
            return false
        }
        // Memory is checked before disk or network.
        val cacheResult = urlValidCache[url]
        if (cacheResult != null) {
            return cacheResult
        }
        // 检查是否已有缓存
        val cachePath = url.getUrlCachePath()
        // An existing cache file for the URL counts as valid without any request.
        if (FileUtils.isFileExists(cachePath)) {
            return true
        }
        // 使用OkHttp异步检查
        return withContext(Dispatcher.io) {
            val client = App.instance.networkService.okHttpClient()
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            try {
                // A full GET runs synchronously on the IO dispatcher. use closes the response
                // after its status is read.
                val response = client.newCall(request).execute()
                val isSuccessful = response.use { it.isSuccessful }

                urlValidCache[url] = isSuccessful
                return@withContext isSuccessful
            } catch (e: Exception) {
                // Any failure, such as a timeout or an unknown host, is cached as false.
                urlValidCache[url] = false
                return@withContext false
            }
        }
    }

    /**
     * Inserts the suffix before the last dot: "x.svga" becomes "x_rtl.svga". With no dot, or a
     * trailing dot, it appends at the end: "x" becomes "x_rtl".
     */
    private fun String.appendSuffix(suffix: String): String {
        // 查找最后一个点号的位置
        val position = this.lastIndexOf('.')
        // 如果没有点号或点号在最后一个字符，直接在末尾添加
        return if (position == -1 || position >= this.length - 1) {
            "${this}$suffix"
        } else {
            "${this.substring(0, position)}$suffix${this.substring(position)}"
        }
    }

    companion object

}
