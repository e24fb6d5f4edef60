/*
 * An image view that flips between two drawables on each click. The constructor reads both
 * drawables and the starting state from XML, shows the matching image and installs the click
 * handler. Clicks and setChecked both go through updateChecked, which skips unchanged states,
 * swaps the image and notifies checkChangedListener. The listener gets fromUser true for clicks
 * and false for calls from code.
 */
package com.lanlatix.frame.commonui.widget.switchbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.commonui.R

/**
 * 两个状态的开关按钮
 * @property checkedDrawableResId 开关选中的图标
 * @property unCheckedDrawableResId 开关未选中的图标
 * @property checked 开关是否被选中的状态
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    //开关选中的图标
    var checkedDrawableResId = R.drawable.commonui_switch_button_checked_ic
    //开关未选中的图标
    var unCheckedDrawableResId = R.drawable.commonui_switch_button_un_checked_ic
    //开关是否被选中的状态
    private var checked: Boolean = false

    //选中状态改变监听
    var checkChangedListener: OnCheckChangedListener? = null

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton)
        checkedDrawableResId = typeArray.getResourceId(
            R.styleable.SwitchButton_checked_drawable,
            checkedDrawableResId
        )
        unCheckedDrawableResId =
            typeArray.getResourceId(R.styleable.SwitchButton_un_checked_drawable,
                unCheckedDrawableResId
            )
        checked = typeArray.getBoolean(R.styleable.SwitchButton_is_checked, checked)
        // The starting image is set directly rather than through updateChecked, so the listener is
        // not told about the XML state.
        setImageResource(if (checked) checkedDrawableResId else unCheckedDrawableResId)
        // Recycled only after every attribute has been read, since the typed array must not be
        // used afterwards.
        typeArray.recycle()
        setOnClickListener { updateChecked(!checked, true) }
    }

    /**
     * 更新选中状态
     * @param isChecked 是否选中
     * @param fromUser 是否用户主动选中
     */
    private fun updateChecked(isChecked: Boolean, fromUser: Boolean) {
        // Repeating the current state neither changes the image nor calls the listener.
        if (checked == isChecked) return
        checked = isChecked
        // The drawable ids are read on each change, so reassigning checkedDrawableResId or
        // unCheckedDrawableResId shows up only after the next state change.
        val imageResource = if (checked) checkedDrawableResId else unCheckedDrawableResId
        setImageResource(imageResource)
        checkChangedListener?.onCheckChanged(checked, fromUser)
    }

    /**
     * 设置选中状态
     * @param isChecked 是否选中
     */
    fun setChecked(isChecked: Boolean) {
        updateChecked(isChecked, false)
    }

    interface OnCheckChangedListener {
        //选中状态改变监听
        /**
         * @param isChecked 是否选中
         * @param fromUser 是否用户主动选中
         */
        fun onCheckChanged(isChecked: Boolean, fromUser: Boolean)
    }

}
