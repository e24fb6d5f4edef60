/*
 * Shows a level label whose text size grows in step with the view's measured width. Each time
 * onMeasure sees a new width, it calls updateTextSize. That method sets a pixel text size and
 * calls requestLayout, which measures the view again. On that second pass the width matches
 * appliedWidth, so the loop stops. setLevel only changes the label's text.
 */
package com.lanlatix.weparty.module.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import app.util.resource.ResourceUtil
import app.binding2.LevelViewBinding

class LevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LevelViewBinding = LevelViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Guards the sizing per measured width: updateTextSize calls requestLayout, which measures again, so
     * without this flag each measure would resize and re-request layout.
     */
    private var sizeApplied = false
    /**
     * The last width the text was sized for; a different measured width later triggers a new
     * resize.
     */
    private var appliedWidth = -1

    companion object {
        /**
         * The reference pair: at a width of 190dp the label text is 36sp, and other widths scale
         * both values in proportion.
         */
        private val referenceWidth = DensityUtil.dp2px(190f)
        private val referenceTextSize = DensityUtil.sp2px(36f)
    }

    // 更新文字大小
    fun updateTextSize() {
        val viewWidth = measuredWidth.toFloat()

        // 按宽度比例计算缩放系数
        val scale = viewWidth / referenceWidth

        // 按比例设置文字大小
        val textSize = referenceTextSize * scale
        binding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        // 需要重新请求布局，确保大小调整生效
        requestLayout()
    }

    // 当视图测量完成时
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The first measure always resizes, and any later change in measured width resizes again.
        if (!sizeApplied || measuredWidth != appliedWidth) {
            updateTextSize()
            sizeApplied = true
            appliedWidth = measuredWidth
        }
    }

    fun setLevel(level : Int) {
        binding.levelText.text = ResourceUtil.getString(R.string.level_user_level_2, level.toString())
    }

}
