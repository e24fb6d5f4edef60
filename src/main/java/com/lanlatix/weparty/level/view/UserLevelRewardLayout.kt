/*
 * Builds a text label that starts with the "received" text and styling. applyUnlockedStyle then
 * switches the same view to the unlocked look: it makes the view visible, adds a leading icon,
 * changes the background and shows the unlocked text. Both states keep the same padding and text
 * color.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getDrawable
import app.util.resource.ResourceUtil.getString
import activity.dp
import com.lanlatix.frame.util.DensityUtil.dpToPx
import activity.setVisible
import com.lanlatix.weparty.R

class UserLevelRewardLayout(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        text = getString(R.string.common_received)
        setPadding(dpToPx(8f), dpToPx(4f), dpToPx(8f), dpToPx(4f))
        setTextColor(getColorByRes(R.color.color_99FFFFFF))
        background = getDrawable(R.drawable.common_4d000000_radius_25_bg)
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
    }

    fun applyUnlockedStyle() {
        setVisible()
        setCompoundDrawablesWithIntrinsicBounds(getDrawable(com.lanlatix.weparty.level.R.drawable.level_package_unlock_ic), null, null, null)
        setTextColor(getColorByRes(R.color.color_99FFFFFF))
        background = getDrawable(com.lanlatix.weparty.level.R.drawable.level_package_receive_bg)
        // The 4dp gap separates the start icon from the text, so it only has an effect once the
        // icon above is set.
        compoundDrawablePadding = 4.dp
        text = getString(com.lanlatix.weparty.level.R.string.level_level_unlocked)
    }
}
