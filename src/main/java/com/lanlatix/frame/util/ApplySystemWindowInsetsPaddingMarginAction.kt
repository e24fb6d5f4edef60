/*
 * Adds the system bar insets to a view's padding and to its margins, with separate flags for each
 * side of each. This lets one side take the inset inside the view and another outside it. Every
 * call rebuilds padding and margins from the starting values it is passed, so repeated insets
 * dispatches replace the earlier result instead of stacking on it.
 */
package com.lanlatix.frame.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * 应用 Padding + Margin 的系统窗口 Insets 处理
 */
private class ApplySystemWindowInsetsPaddingMarginAction(
    private val applyLeftPadding: Boolean,
    private val applyTopPadding: Boolean,
    private val applyRightPadding: Boolean,
    private val applyBottomPadding: Boolean,
    private val applyLeftMargin: Boolean,
    private val applyTopMargin: Boolean,
    private val applyRightMargin: Boolean,
    private val applyBottomMargin: Boolean
) : ((View, WindowInsetsCompat, Padding, Margin) -> Unit) {
    override fun invoke(
        view: View,
        insets: WindowInsetsCompat,
        padding: Padding,
        margin: Margin
    ) {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val paddingLeft = if (applyLeftPadding) systemInsets.left else 0
        val paddingTop = if (applyTopPadding) systemInsets.top else 0
        val paddingRight = if (applyRightPadding) systemInsets.right else 0
        val paddingBottom = if (applyBottomPadding) systemInsets.bottom else 0
        // If a side has both its padding flag and its margin flag set, the inset is added twice.
        // For example, a 48 bottom bar adds 48 to the bottom padding and another 48 to the bottom
        // margin.
        view.setPadding(
            padding.left + paddingLeft,
            padding.top + paddingTop,
            padding.right + paddingRight,
            padding.bottom + paddingBottom
        )
        val marginLeft = if (applyLeftMargin) systemInsets.left else 0
        val marginTop = if (applyTopMargin) systemInsets.top else 0
        val marginRight = if (applyRightMargin) systemInsets.right else 0
        val marginBottom = if (applyBottomMargin) systemInsets.bottom else 0
        // The generic form of updateLayoutParams casts to ViewGroup.MarginLayoutParams, so the
        // view's layout params must be of that type.
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = margin.left + marginLeft
            topMargin = margin.top + marginTop
            rightMargin = margin.right + marginRight
            bottomMargin = margin.bottom + marginBottom
        }
    }
}
