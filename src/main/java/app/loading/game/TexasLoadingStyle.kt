/*
 * Restyles the shared game loading screen for the Texas cowboy theme: it hides the text label,
 * plays an SVGA animation in place of the game image, and swaps the progress bar images and sizes.
 * The light animation loses its top constraint and has its bottom aligned to the progress
 * background, so its extra height extends upward from the bar's bottom edge. Its width comes from
 * lightWidthValue, which returns the width fixed when the style is built.
 */
package app.loading.game

import activity.setGone as gone
import activity.intToInt
import activity.setVisible as visible
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.binding2.GameLoadingBinding
import com.lanlatix.weparty.R

class TexasLoadingStyle : DefaultLoadingStyle() {

    /**
     * Computed once when the style is created, so lightWidthValue always returns the same value.
     */
    private val lightWidth = 110.intToInt().toFloat()
    override fun applyLayout(mBinding: GameLoadingBinding, gameName: String?) {
        mBinding.apply {
            loadingTv.gone()
            bgIv.setImageResource(R.drawable.web_loading_game_texas_cowboy_bg)
            svgaLoading.visible()
            svgaLoading.setAsset("loading_texas.svga")
            (svgaLoading.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = 275.intToInt()
                height = 275.intToInt()
                topMargin = 50.intToInt()
            }.also {
                svgaLoading.layoutParams = it
            }

            // clone copies the container's current constraints, so applyTo writes back a set in
            // which only the light's constraints have changed.
            ConstraintSet().apply {
                clone(progressBarCl)
                // Side 3 is TOP. Clearing it first matters, because a top constraint left over
                // from the layout would pull against the bottom one and the light would not rest
                // on the bar.
                clear(loadingLight.id, 3)
                // Side 4 is BOTTOM, so the light's bottom lines up with the progress background's
                // bottom.
                connect(loadingLight.id, 4, R.id.progress_bg_iv, 4)
                applyTo(progressBarCl)
            }

            loadingLight.visible()
            loadingLight.setAsset("loading_texas_top.svga")
            (loadingLight.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = lightWidthValue.toInt()
                height = 70.intToInt()
            }.also { loadingLight.layoutParams = it }

            (progressBarCl.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = 92.intToInt()
                topMargin = 50.intToInt()
            }.also { progressBarCl.layoutParams = it }
            progressBgIv.setImageResource(R.drawable.web_progress_bg_texas)

            progressContentIv.setImageResource(R.drawable.game_loading_progress_texas_cowboy)
            (progressContentIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 5.intToInt()
                height = 14.intToInt()
            }.also { progressContentIv.layoutParams = it }

            (progressBgIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = 239.intToInt()
                height = 25.intToInt()
            }.also { progressBgIv.layoutParams = it }
        }
    }

    override val lightWidthValue: Float
        get() = lightWidth
}
