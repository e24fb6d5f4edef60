/*
 * Sets the view's bottom margin to its starting bottom margin plus the keyboard inset. The view's
 * layout params must be ViewGroup.MarginLayoutParams.
 */
package com.lanlatix.frame.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * MarginBottom IME 高度处理
 */
private class MarginBottomImeSystemWindowInsetsAction(
    private val withNavigationHeight: Boolean,
) : ((View, WindowInsetsCompat, Padding, Margin) -> Unit) {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Padding, margin: Margin) {
        // The combined mask takes the larger bottom value of the two types. A 48 bar with the
        // keyboard hidden gives 48, and an 800 keyboard gives 800, not 848.
        val imeInsets = if (withNavigationHeight) {
            insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        } else {
            insets.getInsets(WindowInsetsCompat.Type.ime())
        }
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin.bottom + imeInsets.bottom }
    }
}
