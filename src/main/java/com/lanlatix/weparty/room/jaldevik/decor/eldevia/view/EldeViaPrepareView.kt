/*
 * Seat placeholder for the prepare stage: it inflates its layout into itself and, once in init,
 * applies the prepare background to the root and the prepare icon to the status image.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.EldeViaSeatPrepareBinding
import com.lanlatix.weparty.room.R

class EldeViaPrepareView constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val binding = EldeViaSeatPrepareBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundResource(R.drawable.room_mic_grab_prepare_status_bg)
        binding.statusIcon.setImageResource(R.drawable.room_mic_grab_prepare_status_ic)
    }
}
