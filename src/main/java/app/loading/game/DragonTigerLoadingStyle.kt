/*
 * Restyles the shared game loading screen for dragon-tiger: it hides the text label, swaps in its
 * own background and game images, and resizes views through their ConstraintLayout params. The
 * light animation is re-centred in the progress container, then sized from lightWidthValue, which
 * returns this class's precomputed width.
 */
package app.loading.game

import activity.setGone as gone
import activity.intToInt
import activity.toPixelFloat
import activity.setVisible as visible
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.binding2.GameLoadingBinding
import com.lanlatix.weparty.R

class DragonTigerLoadingStyle : DefaultLoadingStyle() {

    /**
     * Converted once per instance, so lightWidthValue returns the same value each time.
     */
    private val lightWidth = 36.5f.toPixelFloat()

    override fun applyLayout(mBinding: GameLoadingBinding, gameName: String?) {
        mBinding.apply {
            loadingTv.gone()
            bgIv.setImageResource(R.drawable.web_loading_game_bg_dragon_tiger)
            gameIv.setDefaultImageResId(R.drawable.web_loading_game_img_dragon_tiger)
            (gameIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Params are edited in place and then assigned back, because reassigning
                // layoutParams is what requests a new layout.
                width = 237.intToInt()
                height = 105.intToInt()
                topMargin = 61.intToInt()
            }.also { gameIv.layoutParams = it }

            ConstraintSet().apply {
                clone(progressBarCl)
                // ConstraintSet side 3 is TOP, 4 is BOTTOM and id 0 is the parent, so the light is
                // pinned to both edges of progressBarCl and centred vertically.
                connect(loadingLight.id, 3, 0, 3)
                connect(loadingLight.id, 4, 0, 4)
                applyTo(progressBarCl)
            }

            loadingLight.visible()
            loadingLight.setAsset("web_loading_light.svga")
            (loadingLight.layoutParams as ConstraintLayout.LayoutParams).apply {
                // toInt truncates, so a width of 109.7 becomes 109.
                width = lightWidthValue.toInt()
                height = 52.intToInt()
            }.also { loadingLight.layoutParams = it }

            (progressBarCl.layoutParams as ConstraintLayout.LayoutParams)
                .apply { topMargin = 50.intToInt() }
                .also { progressBarCl.layoutParams = it }
            (progressContentIv.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    topMargin = 2.intToInt()
                    height = 13.intToInt()
                }.also { progressContentIv.layoutParams = it }
            (progressBgIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = 280.intToInt()
                height = 21.intToInt()
            }.also { progressBgIv.layoutParams = it }
        }
    }

    override val lightWidthValue: Float
        get() = lightWidth
}
