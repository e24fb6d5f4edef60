/*
 * Styles a text view once at construction as a fixed "received" label with 10dp text, a set color,
 * a background drawable and dp-converted padding.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getDrawable
import app.util.resource.ResourceUtil.getString
import com.lanlatix.frame.util.DensityUtil.dpToPx
import com.lanlatix.weparty.R

class ReceivedLabel(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setTextColor(getColorByRes(R.color.color_FFFAD6BA))
        text = getString(R.string.common_received)
        setPadding(dpToPx(8f), dpToPx(4f), dpToPx(8f), dpToPx(4f))
        background = getDrawable(R.drawable.common_4d000000_radius_25_bg)
        // Turning off font padding limits the height to the text plus the 4dp top and bottom
        // padding.
        includeFontPadding = false
    }
}
