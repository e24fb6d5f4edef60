package com.lanlatix.weparty.commonui.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment

/**
 * Dialog pinned to the bottom of the screen at full width, height tall, with the content behind
 * dimmed by dimAmount.
 */
open class BottomDialogFragment(@LayoutRes override val layoutId: Int = 0) : BaseDialogFragment(layoutId) {

    open val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open val gravity: Int = Gravity.BOTTOM

    open val dimAmount: Float = 0.5f

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        window.attributes = window.attributes.also {
            it.gravity = gravity
            it.dimAmount = dimAmount
        }
    }
}
