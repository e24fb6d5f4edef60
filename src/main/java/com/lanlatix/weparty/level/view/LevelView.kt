/*
 * Shows a formatted level label and scales its text size in proportion to the view's measured
 * width, with 36sp at a width of 190dp as the reference. Each measure pass checks whether the
 * width differs from the last applied one, and only then sets a new pixel size and requests
 * another layout pass.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.level.export.R
import databinding.LevelViewBinding

class LevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private val referenceWidth = DensityUtil.dp2px(190f)
        private val referenceTextSize = DensityUtil.sp2px(36f)
    }

    val binding = LevelViewBinding.inflate(LayoutInflater.from(context), this)
    private var textSizeApplied = false
    private var appliedWidth = -1

    // 按宽度等比缩放字号
    private fun updateTextSize() {
        // Worked example: a measured width of 95dp gives a ratio of 0.5, so the text becomes 18sp
        // in pixels; a zero width gives size 0.
        val ratio = measuredWidth.toFloat() / referenceWidth
        val textSize = ratio * referenceTextSize
        binding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // Requesting layout from inside onMeasure causes another pass, and the width check in
        // onMeasure keeps this from looping once the width is stable.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Sizing is computed again only when the measured width changes.
        if (!textSizeApplied || measuredWidth != appliedWidth) {
            updateTextSize()
            textSizeApplied = true
            appliedWidth = measuredWidth
        }
    }

    fun setLevel(level: Int) {
        binding.levelText.text = AabViewUtil.formatString(R.string.level_user_level_2, level.toString())
    }
}
