/*
 * Shows a user's level as an SVGA animation, with the level string drawn into the animation's
 * "text" slot. The view hides itself for levels of 0 or below. showLevel sizes the player from
 * this view's layout height, then takes the parsed animation from a shared LRU cache keyed by
 * asset path, or else decodes it from assets. SvgaLoadCallback applies the text and starts
 * playback only if the view still shows the same level text when parsing finishes, and it caches
 * the entity in every case. Because the player keeps its item after detach, onAttachedToWindow
 * only restarts playback.
 */
package com.lanlatix.weparty.module.level.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.LruCache
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.getParser
import level.medal.LevelMedalUtils
import app.util.resource.ResourceUtil
import app.binding2.UserLevelViewBinding

class UserLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: UserLevelViewBinding = UserLevelViewBinding.inflate(LayoutInflater.from(context), this)

    // SVGA 中动态文字的 key
    private val levelText = "text"

    /**
     * Read by SvgaLoadCallback to detect a result that arrives after the level has changed.
     */
    var level = 0
        private set

    companion object {
        /**
         * Assigned to TextPaint.textSize, so this is a raw pixel value with no density conversion.
         */
        private val levelTextSize = 66f
        private val defaultHeight = DensityUtil.dp2px(49f)
        /**
         * Shared by all instances and holds up to 20 parsed animations, counted per entry and
         * keyed by asset path.
         */
        private val svgaCache = LruCache<String, SVGAVideoEntity>(20)

    }



    init {
        // Stays hidden until showLevel receives a positive level.
        visibility = GONE
        binding.svgaLevelBg.apply {
            // Keeps the loaded item across detach so that onAttachedToWindow can resume it without
            // decoding again.
            clearsAfterDetached = false
            setQuickRecycled(false)
            isAutoPlay = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.svgaLevelBg.startAnimation()
    }

    fun setLevel(level: Int) = showLevel(level)

    /**
     * 显示等级
     */
    fun showLevel(level: Int) {
        this.level = level
        if (level <= 0) {
            visibility = GONE
            binding.svgaLevelBg.apply {
                // Drops the current animation so that a hidden view holds no video item.
                setVideoItem(null, null)
                stopAnimation()
            }
        } else {
            visibility = VISIBLE
            val text = ResourceUtil.getString(R.string.level_user_level, level)

            // Reads this view's own layout params, so they must already be set, with a fixed pixel
            // height.
            val baseHeight = this.layoutParams.height
            val targetSvgaHeight = if (level < 60) {
                (baseHeight)
            } else {
                (baseHeight)
            }

            binding.svgaLevelBg.apply {
                // 应用高度，按等级比例设置 SVGA 宽度
                if (level < 60) {
                    // Below level 60 the width is height × 2.65. For example, a height of 100px
                    // gives a width of 265px.
                    val scale = 1.0f * 265
                    val lp = layoutParams as ViewGroup.LayoutParams
                    lp.width = (targetSvgaHeight / 100f * scale).toInt()
                    lp.height = targetSvgaHeight
                    layoutParams = lp
                } else {
                    // From level 60 up the width is height × 2.86. For example, a height of 100px
                    // gives a width of 286px.
                    val scale = 1.0f * 286
                    val lp = layoutParams as ViewGroup.LayoutParams
                    lp.width = (targetSvgaHeight/ 100f * scale).toInt()
                    lp.height = targetSvgaHeight
                    layoutParams = lp
                }
                val svgaPath = LevelMedalUtils.getLevelBgPath(level)
                val svgaLoadCallback = SvgaLoadCallback(text, this@UserLevelView, svgaPath)
                // 优先使用缓存
                svgaCache.get(svgaPath)?.let { cachedItem ->
                    svgaLoadCallback.onComplete(cachedItem)
                    // Returns from showLevel, so a cached animation is never decoded again.
                    return
                }
                SVGAManager.getParser().decodeFromAssets(LevelMedalUtils.getLevelBgPath(level), svgaLoadCallback)
            }
        }
    }

    private class SvgaLoadCallback(
        private val text: String,
        private val view: UserLevelView,
        private val cacheKey: String
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // A stale result, where the level dropped to 0 or changed while parsing, is only
            // cached and never shown.
            if (view.level <= 0 || text != ResourceUtil.getString(R.string.level_user_level, view.level)) {
                svgaCache.put(cacheKey, videoItem)
                return
            }
            val svgaDrawer = SVGADynamicEntity()
            val textPaint = TextPaint().apply {
                textSize = levelTextSize
                color = ResourceUtil.getColorByRes(R.color.color_FFFFF979)
                textAlign = Paint.Align.CENTER
                typeface = Typeface.DEFAULT_BOLD
            }
            // Draws the level string into the slot named "text" inside the animation.
            svgaDrawer.setDynamicText(text, textPaint, view.levelText)
            view.binding.svgaLevelBg.apply {
                setVideoItem(videoItem, svgaDrawer)
                startAnimation()
            }
            svgaCache.put(cacheKey, videoItem)
        }

        /**
         * Parse errors are ignored, so the player keeps whatever item it showed before, or none.
         */
        override fun onError(e: Throwable?) {
        }
    }
}
