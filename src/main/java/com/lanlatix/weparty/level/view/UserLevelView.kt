/*
 * Shows a level badge with an icon, a background and a text label, and keeps the view hidden until
 * a positive level arrives. After every measure pass, the text padding and size are scaled by the
 * measured height against a 22dp reference. The side with the wider gap follows the layout
 * direction.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.level.export.R
import databinding.UserLevelViewBinding
import level.LevelResources

class UserLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private val referenceHeight = DensityUtil.dp2px(22f)
    }

    val binding = UserLevelViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The view stays hidden until showLevel receives a level above zero.
        isVisible = false
    }

    // 按高度等比缩放内边距和字号
    private fun adjustSizes() {
        val currentHeight = measuredHeight
        // Skipping an unmeasured view avoids a zero scale, which would shrink the padding and text
        // to nothing.
        if (currentHeight == 0) return
        // Worked example: a 44dp height against the 22dp reference gives scale 2, so the padding
        // becomes 4dp and 12dp and the text becomes 24sp.
        val scale = currentHeight / referenceHeight
        // In RTL the left and right values swap, so the 6dp gap stays on the end side in both
        // directions.
        if (DensityUtil.isRtl()) {
            binding.levelText.setPadding((DensityUtil.dp2px(6f) * scale).toInt(), 0, (DensityUtil.dp2px(2f) * scale).toInt(), 0)
        } else {
            binding.levelText.setPadding((DensityUtil.dp2px(2f) * scale).toInt(), 0, (DensityUtil.dp2px(6f) * scale).toInt(), 0)
        }
        binding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f * scale)
    }

    fun showLevel(level: Int) {
        // A zero or negative level only hides the view and leaves the previous icon, background
        // and text in place.
        if (level <= 0) {
            isVisible = false
        } else {
            isVisible = true
            binding.levelIcon.setImageResource(LevelResources.iconRes(level))
            binding.levelBackground.setBackgroundResource(LevelResources.backgroundRes(level))
            binding.levelText.text = AabViewUtil.formatString(R.string.level_user_level, level)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        adjustSizes()
    }

}
