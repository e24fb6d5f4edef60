package com.lanlatix.weparty.commonui.game

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The games' text button (join, cancel, start, back ...): a centred white label on a rounded
 * green plate, grey while disabled.
 */
class GameButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val plate = GradientDrawable().apply { cornerRadius = 24 * context.resources.displayMetrics.density }

    init {
        gravity = Gravity.CENTER
        isClickable = true
        setTextColor(Color.WHITE)
        background = plate
        updatePlate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updatePlate()
    }

    private fun updatePlate() {
        // Called from the super constructor's setEnabled too, before the plate exists.
        @Suppress("SENSELESS_COMPARISON")
        if (plate == null) return
        plate.setColor(if (isEnabled) Color.parseColor("#2FB865") else Color.parseColor("#8A8A8A"))
    }
}
