package com.lanlatix.weparty.commonui.widget.wheel

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * The pickers' wheel of text entries, scrolled to pick one; built on the platform's NumberPicker.
 */
class Wheel3DView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    fun setEntries(entries: List<CharSequence>) {
        displayedValues = null
        minValue = 0
        maxValue = (entries.size - 1).coerceAtLeast(0)
        if (entries.isNotEmpty()) displayedValues = entries.map { it.toString() }.toTypedArray()
        wrapSelectorWheel = false
    }

    /**
     * Moves the wheel to index; the change listener does not hear it.
     */
    fun setCurrentIndex(index: Int, smooth: Boolean = false) {
        value = index
    }

    fun setOnWheelChangedListener(listener: (wheel: Wheel3DView, oldIndex: Int, newIndex: Int) -> Unit) {
        setOnValueChangedListener { _, oldVal, newVal -> listener(this, oldVal, newVal) }
    }
}
