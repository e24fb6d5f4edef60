/*
 * Sets the view's bottom padding to its starting value plus the keyboard inset, or the larger of
 * the keyboard and system bar insets when withNavigationHeight is set. The other three sides go
 * back to their starting padding.
 */
package com.lanlatix.frame.util

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * PaddingBottom IME 高度处理
 */
private class PaddingBottomImeSystemWindowInsetsAction(
    private val withNavigationHeight: Boolean,
) : ((View, WindowInsetsCompat, Padding, Margin) -> Unit) {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Padding, margin: Margin) {
        val imeInsets = if (withNavigationHeight) {
            insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        } else {
            insets.getInsets(WindowInsetsCompat.Type.ime())
        }
        // A starting bottom of 16 with an 800 keyboard gives 816. When the keyboard inset drops to
        // 0, the padding returns to 16.
        view.setPadding(
            initialPadding.left,
            initialPadding.top,
            initialPadding.right,
            initialPadding.bottom + imeInsets.bottom
        )
    }
}
