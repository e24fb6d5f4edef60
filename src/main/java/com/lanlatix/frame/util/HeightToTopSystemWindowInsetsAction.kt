/*
 * Sets the view's height to the top system bar inset, ignoring padding and margin, so a spacer
 * view can match that bar's size. Any kind of layout params works.
 */
package com.lanlatix.frame.util

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * 上状态栏高度
 */
private object HeightToTopSystemWindowInsetsAction :
    ((View, WindowInsetsCompat, Padding, Margin) -> Unit) {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Padding, margin: Margin) {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updateLayoutParams {
            height = systemInsets.top
        }
    }
}
