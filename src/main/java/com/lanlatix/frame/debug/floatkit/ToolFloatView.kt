package com.lanlatix.frame.debug.floatkit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lanlatix.frame.debug.R

/**
 * The check tool's info float (view_float_check_info); FloatKit removes it with the other
 * built-in floats before it shows a requested one.
 */
class ToolFloatView : BaseFloatView2() {
    override fun onCreate(context: Context?) {
    }

    override fun createView(context: Context?, params: FrameLayout?): View =
        LayoutInflater.from(context).inflate(R.layout.view_float_check_info, params, false)
}
