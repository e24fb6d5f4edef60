/*
 * Shows a countdown across day, hour, minute and second fields. It converts seconds to
 * milliseconds, formats them with TimeFormatUtil and assigns the colon-separated parts to the text
 * views by position.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import familybinding.FamilyRemainBinding
import util.TimeFormatUtil

class FamilyRemainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = FamilyRemainBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRemainTime(seconds: Long) {
        val timeText = TimeFormatUtil.formatCountdown(seconds * 1000)
        // Each colon-separated part of the countdown goes to its own field.
        timeText.split(":").forEachIndexed { index, s ->
            when (index) {
                // A fourth part or any later part goes to tvSecond, with the last one winning;
                // fields with no matching part keep their earlier text.
                0 -> binding.tvDay.text = s
                1 -> binding.tvHour.text = s
                2 -> binding.tvMinute.text = s
                else -> binding.tvSecond.text = s
            }
        }
    }

}
