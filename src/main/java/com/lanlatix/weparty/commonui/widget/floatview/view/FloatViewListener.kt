package com.lanlatix.weparty.commonui.widget.floatview.view

import android.view.MotionEvent

// Stand-in (missing class): receives the single-pointer touch events a float view sees.
interface FloatViewListener {
    fun onTouchDispatchEvent(ev: MotionEvent?) {}
}
