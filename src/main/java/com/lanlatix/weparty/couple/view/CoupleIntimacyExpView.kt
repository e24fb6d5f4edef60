/*
 * Shows a heart icon and an intimacy experience count inside a rounded badge whose colors follow
 * the couple level. The three override fields are read on every updateView call, so they must be
 * set before that call to take effect. A value of -1 in any of them falls back to the value
 * derived from the level.
 */
package com.lanlatix.weparty.couple.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.couple.adapter.getCoupleLevelBgColor
import app.couple.adapter.getCoupleLevelColor
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.couple.R
import couple.databinding.IntimacyExpBinding

class CoupleIntimacyExpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = IntimacyExpBinding.inflate(LayoutInflater.from(context), this, true)

    // -1 means: derive the value from the couple level
    var heartIcon: Int = -1
    var textColor: Int = -1
    var backgroundResId: Int = -1
    /**
     * Levels 0 and 1 share the first heart, and every level from 6 up uses the sixth. Negative
     * levels reach the else branch and also get the first heart.
     */
    fun getHeartDrawableRes(level: Int): Int = when (level) {
        0, 1 -> R.drawable.couple_exp_heart_1
        2 -> R.drawable.couple_exp_heart_2
        3 -> R.drawable.couple_exp_heart_3
        4 -> R.drawable.couple_exp_heart_4
        5 -> R.drawable.couple_exp_heart_5
        in 6..Int.MAX_VALUE -> R.drawable.couple_exp_heart_6
        else -> R.drawable.couple_exp_heart_1  // 默认图标
    }
    fun updateView(level: Int, exp: Long) {
        binding.ivIntimacyHeart.setActualImageResource(heartIcon.takeIf { it != -1 } ?: getHeartDrawableRes(level))
        if (backgroundResId != -1){
            binding.root.setBackgroundResource(backgroundResId)
        }else{
            binding.root.background = DrawableBuilder().rectangle().solidColor(ResourceUtil.getColorByRes(getCoupleLevelBgColor(level))).cornerRadius(DensityUtil.dpToPx(7.5f)).build()
        }
        binding.tvExp.setTextColor(textColor.takeIf { it != -1 } ?: ResourceUtil.getColorByRes(getCoupleLevelColor(level)))
        // Counts above 7777777 are shown in thousands using integer division, so 8000500 becomes
        // "8000k". Smaller counts are shown in full.
        if (exp > 7777777){
            binding.tvExp.text = "${exp / 1000}k"
        }else{
            binding.tvExp.text = "$exp"
        }
    }
}
