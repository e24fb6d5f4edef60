/*
 * Shows an on or off state as one of two drawables and flips it on each click. The init block
 * reads the drawables and the starting state from layout attributes, falling back to the built-in
 * drawables, and shows the matching image. Clicks and setChecked both go through updateChecked,
 * which stores the state, swaps the image and tells checkChangedListener whether the change came
 * from a click.
 */
package com.lanlatix.weparty.commonui.widget.switchbutton

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.weparty.R

class SwitchButton(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Changing either drawable id later does not redraw; the new image appears on the next state
     * change.
     */
    @DrawableRes var checkedDrawableResId = R.drawable.commonui_switch_button_checked_ic
    @DrawableRes var unCheckedDrawableResId = R.drawable.commonui_switch_button_un_checked_ic
    private var checked = false
    var checkChangedListener: OnCheckChangedListener? = null

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton)
        checkedDrawableResId = typedArray.getResourceId(R.styleable.SwitchButton_checked_drawable, checkedDrawableResId)
        unCheckedDrawableResId = typedArray.getResourceId(R.styleable.SwitchButton_un_checked_drawable, unCheckedDrawableResId)
        checked = typedArray.getBoolean(R.styleable.SwitchButton_is_checked, checked)
        this.setImageResource(if (checked) checkedDrawableResId else unCheckedDrawableResId)
        typedArray.recycle()

        setOnClickListener {
            updateChecked(!checked, fromUser = true)
        }
    }

    private fun updateChecked(checked: Boolean, fromUser: Boolean) {
        // Setting the current value again does nothing, so the listener only hears real changes.
        if (this.checked == checked) return
        this.checked = checked
        this.setImageResource(if (this.checked) checkedDrawableResId else unCheckedDrawableResId)
        checkChangedListener?.onCheckChanged(checked, fromUser)
    }

    fun setChecked(checked: Boolean) {
        updateChecked(checked, fromUser = false)
    }

    fun isChecked() = checked

    interface OnCheckChangedListener {
        fun onCheckChanged(checked: Boolean, fromUser: Boolean)
    }
}
