/*
 * Shows the user's win rate as a horizontal bar with a fire animation view that follows the end of
 * the filled part. Setting progress, or calling postProgress directly, queues applyProgress on the
 * bar's message queue, so the bar width is read only when the queued block runs. applyProgress
 * then sets the bar's percent value and moves the fire view by changing its start margin.
 */
package com.lanlatix.weparty.game.roulette.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.game.binding.RouletteWinRateProgressBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.game.R

/**
 * 我的胜率进度条
 */
class RouletteWinRateProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** 进度条的总宽度 */
    private var trackWidth = 0f

    /**
     * Fraction in the 0 to 1 range; each assignment queues a new update, so several quick sets
     * each run in order and the last one wins.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            postProgress(value)
        }

    /**
     * Inflated and attached to this layout at construction, so the progress bar and fire views
     * exist before any progress is set.
     */
    val binding = RouletteWinRateProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /** 火焰控件起始位置偏移 */
    private val fireOffset = ResourceUtil.getDimension2(R.dimen.game_roulette_progress_fire_width) -
            ResourceUtil.getDimension2(R.dimen.game_roulette_progress_margin_start)

    /**
     * 根据当前比例动态设置该控件的左边距
     *
     * @param progress 比例， 值域是[0, 1]
     */
    private fun applyProgress(progress: Float) {
        // Read on every apply instead of once, so a bar resized after an earlier update still
        // places the fire correctly.
        trackWidth = binding.progressBar.width.toFloat()
        // 设置进度值
        binding.progressBar.progress = (100 * progress).toInt()

        // 设置火焰控件的位置
        val currProgressValue = (progress * trackWidth).toInt()
        val layoutParams = binding.svgaProgressFire.layoutParams as LayoutParams
        // The fire only starts moving once the filled length reaches fireOffset; below that it
        // stays pinned at margin 0.
        if (currProgressValue >= fireOffset) {
            // Example: a 200 px bar at 0.5 fills 100 px, so with a fireOffset of 30 the margin is
            // 70 plus the pixel value of 4dp. The floor at 0 guards a negative result.
            layoutParams.marginStart = (currProgressValue - fireOffset + DensityUtil.dp(4f)).toInt().coerceAtLeast(0)
        } else {
            layoutParams.marginStart = 0
        }
        binding.svgaProgressFire.layoutParams = layoutParams
    }

    /**
     * 获取到进度条的控件宽度后设置进度数据
     * @param progress 需要展示的进度
     */
    fun postProgress(progress: Float) {
        // Posting defers the work until the bar has been through layout, so the width read in
        // applyProgress is the measured one and not 0.
        binding.progressBar.post {
            applyProgress(progress)
        }
    }
}
