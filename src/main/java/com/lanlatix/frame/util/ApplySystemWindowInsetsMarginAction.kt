/*
 * Adds the system bar insets to a view's margins, on the sides chosen by the constructor flags,
 * using the starting margins as the base. Its invoke takes the same arguments as the block passed
 * to applyWindowInsetsListener.
 */
package com.lanlatix.frame.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * 应用 Margin 的系统窗口 Insets 处理
 */
private class ApplySystemWindowInsetsMarginAction(
    private val applyLeft: Boolean,
    private val applyTop: Boolean,
    private val applyRight: Boolean,
    private val applyBottom: Boolean,
) : ((View, WindowInsetsCompat, Padding, Margin) -> Unit) {

    override fun invoke(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: Padding,
        margin: Margin
    ) {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // A side that is not selected adds 0. For example, a top margin of 8 with a 24 status bar
        // becomes 32 only when applyTop is set.
        val left = if (applyLeft) systemInsets.left else 0
        val top = if (applyTop) systemInsets.top else 0
        val right = if (applyRight) systemInsets.right else 0
        val bottom = if (applyBottom) systemInsets.bottom else 0

        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = margin.left + left
            topMargin = margin.top + top
            rightMargin = margin.right + right
            bottomMargin = margin.bottom + bottom
        }
    }
}
