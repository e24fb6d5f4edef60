/*
 * On each insets dispatch, sets the view's height to the bottom system bar inset and ignores the
 * padding and margin it is passed. With no bottom bar, the height becomes 0. Any kind of layout
 * params works.
 */
package com.lanlatix.frame.util

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * 高度设为底部系统栏高度
 */
private object HeightToBottomSystemWindowInsetsAction :
    ((View, WindowInsetsCompat, Padding, Margin) -> Unit) {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Padding, margin: Margin) {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updateLayoutParams {
            height = systemInsets.bottom
        }
    }
}
