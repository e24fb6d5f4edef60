/*
 * Room widget that shows the mic charm PK countdown. It inflates its binding into itself, sets its
 * own background, and writes a formatted duration into the timer text.
 */
package com.lanlatix.weparty.room.miccharmpk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.MicCharmPkBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.room.R

class MicCharmPKView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    val binding = MicCharmPkBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.room_mic_charm_pk_bg)
    }

    fun setTime(time: Long) {
        // The time is passed unchanged to DateUtils2.formatDuration, so it must be in whatever
        // unit that helper expects.
        binding.timerText.text = DateUtils2.formatDuration(time)
    }
}
