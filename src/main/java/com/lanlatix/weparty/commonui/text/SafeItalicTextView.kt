/*
 * Text view that reports a width larger than its measured text, so italic glyphs leaning past the
 * text bounds still have room.
 */
package com.lanlatix.weparty.commonui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SafeItalicTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): AppCompatTextView(context, attrs, defStyle) {
    // Widen by 10% of the text size so slanted glyphs are not clipped
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rounded up to whole pixels: a 42 px text size gives 4.2, so 5 px are added.
        val additionalPadding = Math.ceil((paint.textSize * 0.1f).toDouble()).toFloat().toInt()
        if (additionalPadding > 0) {
            setMeasuredDimension(measuredWidth + additionalPadding, measuredHeight)
        }
    }
}
