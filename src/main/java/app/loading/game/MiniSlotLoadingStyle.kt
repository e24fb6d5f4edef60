/*
 * Restyles the game loading binding for the mini slot decoration. It swaps the background, hides
 * the game icon, loading text and light, and shows an SVGA animation with a title image injected
 * into it. applyLayout then calls applyProgressBar to resize and reskin the progress track; the
 * metrics still come from DefaultLoadingStyle.
 */
package app.loading.game

import activity.intToInt
import activity.setGone
import activity.setVisible
import android.graphics.BitmapFactory
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.GameLoadingBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.opensource.svgaplayer.SVGADynamicEntity

class MiniSlotLoadingStyle : DefaultLoadingStyle() {
    override fun applyLayout(binding: GameLoadingBinding, decorUrl: String?) {
        binding.bgIv.setImageResource(R.drawable.webview_loading_game_bg_mini_slot)
        binding.gameIv.setGone()
        binding.loadingTv.setGone()
        binding.svgaLoading.setVisible()

        binding.loadingLight.setGone()

        // The cast requires svgaLoading to sit directly in a ConstraintLayout, or it throws
        // ClassCastException; assigning the params back makes the view lay out again.
        binding.svgaLoading.layoutParams = (binding.svgaLoading.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = 315.intToInt()
            height = 94.intToInt()
        }
        // The lambda supplies the dynamic entity that puts the title bitmap into the animation's
        // image slot.
        binding.svgaLoading.setAsset("webview_loading_mini_slot.svga", { createTitleSvga(binding) })
        binding.progressTv.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFED27))

        applyProgressBar(binding)
    }

    fun applyProgressBar(binding: GameLoadingBinding) {
        binding.progressBgIv.setImageResource(R.drawable.webview_loading_game_mini_slot_progress_bg)
        binding.progressBgIv.layoutParams = (binding.progressBgIv.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = 135.intToInt()
            height = 12.intToInt()
        }

        binding.progressContentIv.setImageResource(R.drawable.webview_loading_game_mini_slot_inner_progress_bg)
        binding.progressContentIv.layoutParams = (binding.progressContentIv.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The fill is 2 shorter than the 12-high track, and with 1 of margin on the top, start
            // and end it sits inset inside the track's border.
            height = 10.intToInt()
            topMargin = 1.intToInt()
            marginStart = 1.intToInt()
            marginEnd = 1.intToInt()
        }

        binding.progressBarCl.layoutParams = (binding.progressBarCl.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 15.intToInt()
        }
    }

    private companion object {

        fun createTitleSvga(binding: GameLoadingBinding): SVGADynamicEntity {
            return SVGADynamicEntity().apply {
                // decodeResource returns null when the resource can't be decoded into a bitmap;
                // the check then leaves the "image" slot as the asset has it.
                val logo = BitmapFactory.decodeResource(binding.svgaLoading.context.resources, R.drawable.webview_game_mini_slot_loading_title_text)
                if (logo != null) {
                    setDynamicImage(logo, "image")
                }
            }
        }
    }
}
