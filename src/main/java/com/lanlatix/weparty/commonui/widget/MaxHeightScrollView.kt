package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.lanlatix.weparty.R

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Pixels; 0 or less means no cap.
     */
    private var maxHeight: Int = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0)
        ta.recycle()
    }

    fun setMaxHeight(height: Int) {
        maxHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxHeight > 0) {
            // AT_MOST replaces the parent's spec, so the cap also overrides a larger exact height. E.g.
            // a 300px cap under a 500px parent measures at most 300px. A smaller parent bound is kept.
            val parentMode = MeasureSpec.getMode(heightMeasureSpec)
            val parentSize = MeasureSpec.getSize(heightMeasureSpec)
            val measureSpec = if (parentMode != MeasureSpec.UNSPECIFIED && parentSize <= maxHeight) {
                heightMeasureSpec
            } else {
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
            super.onMeasure(widthMeasureSpec, measureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
