package app.loading.game

import activity.setGone as gone
import activity.intToInt
import activity.setVisible as visible
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.binding2.GameLoadingBinding
import com.lanlatix.weparty.R

/**
 * Loading style for the Texas game. Only the views touched below differ from the base style.
 */
class TexasLoadingStyle : DefaultLoadingStyle() {

    /**
     * Computed once when the style is created, so getLightWidth() always returns the same value.
     */
    private val lightWidth = intToInt(110).toFloat()
    override fun applyLayout(mBinding: GameLoadingBinding, gameName: String?) {
        mBinding.apply {
            loadingTv.gone()
            bgIv.setImageResource(R.drawable.web_loading_game_texas_cowboy_bg)
            svgaLoading.visible()
            svgaLoading.setAsset("loading_texas.svga")
            (svgaLoading.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = intToInt(275)
                height = intToInt(275)
                topMargin = intToInt(50)
            }.also {
                svgaLoading.layoutParams = it
            }

            // Clearing TOP (3) and tying BOTTOM (4) to the progress background's bottom keeps the
            // light bottom-aligned with the bar rather than vertically centred.
            ConstraintSet().apply {
                clone(progressBarCl)
                clear(loadingLight.id, 3)
                connect(loadingLight.id, 4, R.id.progress_bg_iv, 4)
                applyTo(progressBarCl)
            }

            // The light's size is set after applyTo, so the values copied from the cloned set do
            // not replace it.
            loadingLight.visible()
            loadingLight.setAsset("loading_texas_top.svga")
            (loadingLight.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = getLightWidth().toInt()
                height = intToInt(70)
            }.also { loadingLight.layoutParams = it }

            (progressBarCl.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = intToInt(92)
                topMargin = intToInt(50)
            }.also { progressBarCl.layoutParams = it }
            progressBgIv.setImageResource(R.drawable.web_progress_bg_texas)

            progressContentIv.setImageResource(R.drawable.game_loading_progress_texas_cowboy)
            (progressContentIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = intToInt(5)
                height = intToInt(14)
            }.also { progressContentIv.layoutParams = it }

            (progressBgIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = intToInt(239)
                height = intToInt(25)
            }.also { progressBgIv.layoutParams = it }
        }
    }

    override fun getLightWidth(): Float = lightWidth
}
