/*
 * Shows a status icon next to a time text on a padded, rounded background. Callers change each
 * part separately through setStatusIcon and setTime.
 */
package com.lanlatix.weparty.room.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import activity.intToInt as intToDp
import app.room.binding.RoomActivityTimerBinding
import com.lanlatix.weparty.room.R

class ActivityTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with this view as parent, so the layout's children sit directly
     * inside this ConstraintLayout.
     */
    private val binding = RoomActivityTimerBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.room_timer_view_bg)
        // Padding is 12 on the left and right and 10 on the top and bottom, each passed through
        // intToDp.
        setPadding(12.intToDp(), 10.intToDp(), 12.intToDp(), 10.intToDp())
    }

    fun setStatusIcon(@DrawableRes resId: Int) {
        binding.statusIcon.setImageResource(resId)
    }

    fun setTime(text: String) {
        binding.timeText.text = text
    }

}
