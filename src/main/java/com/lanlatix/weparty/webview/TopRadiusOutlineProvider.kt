package com.lanlatix.weparty.webview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * A rounded-rectangle outline whose bottom corners are pushed below the view, so only the top
 * corners are rounded (the web view of a half-screen page).
 */
class TopRadiusOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }
}
