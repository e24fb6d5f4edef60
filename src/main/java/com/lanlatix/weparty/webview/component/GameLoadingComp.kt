/*
 * Draws a game loading card with a progress bar. The bar is either faked by a four-second animator
 * or driven by real download numbers through showProgress. Both paths share the progress field and
 * the same geometry: the fill width is the percent of progressBgIv's width minus two horizontal
 * margins, floored at a style minimum. A light marker is centred on the end of the fill. The style
 * comes from decorTypeId, is resolved lazily and is applied once in onCreate. Cancelling the
 * animator in hide and onDestroy stops further view updates.
 */
package com.lanlatix.weparty.webview.component

import activity.setGone
import activity.setVisible
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import app.binding2.GameLoadingBinding
import app.common.data.lazyUnsynchronized
import app.loading.game.LoadingStyleFactory
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.module.game.data.formatDownloadText
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.webview.BaseWebView

/**
 * 游戏加载控件。
 */
class GameLoadingComp(
    lifecycleOwner: LifecycleOwner,
    private val webView: BaseWebView,
    private val binding: GameLoadingBinding,
    private val decorTypeId: Int?,
    private val imageUrl: String?,
    private val cornerRadius: Int
) : ViewComponent(lifecycleOwner) {

    /**
     * A null decorTypeId passes null to the factory instead of looking up a DecorType.
     */
    private val loadingStyle by lazyUnsynchronized {
        LoadingStyleFactory.createStyle(decorTypeId?.let { DecorType.fromValue(it) })
    }

    private var animator: ValueAnimator? = null
    private var progress = 0
    /**
     * Stored progress can be any Int, so it is clamped before it is used as a percent.
     */
    private val clampedProgress: Int
        get() = progress.coerceIn(0, 100)

    @SuppressLint("SetTextI18n")
    fun show(isResume: Boolean = false) {
        // The display methods show, showProgress and hide all return at once when isHostInvalid()
        // is false.
        if (!isHostInvalid()) return
        binding.root.setVisible()
        binding.root.setCornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f)
        binding.gameIv.setImageUrl(imageUrl)
        // On resume the animation restarts from the last clamped value, so 40 animates 40 to 99.
        // Decelerating toward 99 keeps the fake bar from ever reading complete.
        animator = ValueAnimator
            .ofInt(if (isResume) clampedProgress else 0, 99)
            .apply {
                interpolator = DecelerateInterpolator()
                addUpdateListener { onProgressUpdate(it) }
                duration = 4000L
                start()
            }
    }

    fun showProgress(progress: Int?, currentBytes: Long, totalSize: Long) {
        if (!isHostInvalid()) return
        binding.root.setVisible()
        binding.root.setCornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f)
        binding.gameIv.setImageUrl(imageUrl)
        binding.progressTv.text = formatDownloadText(progress, currentBytes, totalSize)
        // A null download percent counts as 0 for the bar, though formatDownloadText still
        // receives the null.
        this.progress = progress?.coerceIn(0, 100) ?: 0
        // With progress 50 and a 600 px background, the fill is 300 px. A 10 px margin gives 280,
        // which is kept unless the style minimum is larger. A 20 px light with no offset then gets
        // a margin start of 270.
        val progressWidth = (clampedProgress.toFloat() / 100) * binding.progressBgIv.width
        val contentWidth = progressWidth - loadingStyle.horizontalMarginValue * 2
        val safeWidth = if (contentWidth < loadingStyle.minWidthValue) loadingStyle.minWidthValue else contentWidth
        val lightMarginStart = safeWidth - loadingStyle.lightWidthValue / 2f + loadingStyle.lightOffsetValue
        binding.loadingLight.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = lightMarginStart.toInt()
        }
        binding.progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = safeWidth.toInt()
        }
    }

    fun hide() {
        if (!isHostInvalid()) return
        animator?.cancel()
        binding.root.setGone()
    }

    private fun onProgressUpdate(animation: ValueAnimator) {
        // animatedValue is an Int because the animator was built with ofInt.
        progress = animation.animatedValue as Int
        // The percent label here is padded with spaces.
        binding.progressTv.text = " $progress% "
        val progressWidth = (progress.toFloat() / 100) * binding.progressBgIv.width
        val contentWidth = progressWidth - loadingStyle.horizontalMarginValue * 2
        val safeWidth = if (contentWidth < loadingStyle.minWidthValue) loadingStyle.minWidthValue else contentWidth
        val lightMarginStart = safeWidth - loadingStyle.lightWidthValue / 2f + loadingStyle.lightOffsetValue
        binding.loadingLight.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = lightMarginStart.toInt()
        }
        binding.progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = safeWidth.toInt()
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadingStyle.applyLayout(binding, imageUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
    }
}
