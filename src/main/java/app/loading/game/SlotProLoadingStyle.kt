/*
 * Restyles the game loading binding for the jackpot slot decoration: a new background, a larger
 * game icon pushed further down, a reskinned progress track and fill, and red percentage text.
 * Unlike the mini slot style, it leaves each view's visibility as inflated.
 */
package app.loading.game

import activity.intToInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.GameLoadingBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class SlotProLoadingStyle : DefaultLoadingStyle() {
    override fun applyLayout(binding: GameLoadingBinding, decorUrl: String?) {
        binding.bgIv.setImageResource(R.drawable.web_loading_game_bg_slot_pro)
        binding.gameIv.layoutParams = (binding.gameIv.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 80.intToInt()
            width = 148.intToInt()
            height = 148.intToInt()
        }

        binding.progressBgIv.setImageResource(R.drawable.web_progress_bg_slot_pro)
        binding.progressContentIv.setImageResource(R.drawable.game_loading_progress_slot_pro)

        // The 14-high fill with a 5 top margin lies inside the 25-high track, which leaves 6 below
        // it.
        binding.progressContentIv.layoutParams = (binding.progressContentIv.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 5.intToInt()
            height = 14.intToInt()
        }

        binding.progressBgIv.layoutParams = (binding.progressBgIv.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = 239.intToInt()
            height = 25.intToInt()
        }
        binding.progressTv.setTextColor(ResourceUtil.getColorByRes(R.color.color_D30101))
    }
}
