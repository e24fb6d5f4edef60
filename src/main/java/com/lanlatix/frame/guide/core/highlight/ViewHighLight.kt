/*
 * Highlights a view looked up by a tag string from resources. Its bounds are taken relative to the
 * overlay's parent and grown by padding on every side. Both the found view and the bounds are
 * cached on first use and kept until reset clears them, so a layout change needs a reset to be
 * picked up.
 */
package com.lanlatix.frame.guide.core.highlight

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import app.guide.layout.ViewUtils

class ViewHighLight(
    private val tagResId: Int,
    private val mShape: HighLight.Shape,
    override val cornerRadius: Float,
    private val padding: Float
) : HighLight() {
    var cachedRect: RectF? = null
        private set
    private var targetView: View? = null

    override val shape: HighLight.Shape
        get() = mShape

    private fun findTargetView(parentView: ViewGroup): View? {
        if (targetView == null) {
            targetView = parentView.findViewWithTag(parentView.resources.getString(tagResId))
        }
        return targetView
    }

    override fun reset() {
        cachedRect = null
        targetView = null
    }

    override val radius: Float
        get() {
            val rect = cachedRect
            return if (rect != null) {
                // The cached rect already includes the padding, and half the padding is added
                // again here. For example, a 100x60 view with padding 10 is cached as 120x80, so
                // the radius is 0.5*(120+10)=65. The radius is 0 until getRect has filled the
                // cache.
                0.5f * (maxOf(rect.width(), rect.height()) + padding)
            } else 0f
        }

    override fun getRect(guideLayout: ViewGroup): RectF? {
        if (cachedRect == null) {
            val parent = guideLayout.parent
            // If the overlay has no ViewGroup parent yet, nothing is cached and the next call
            // tries again.
            if (parent is ViewGroup) {
                cachedRect = RectF().also {
                    it.set(ViewUtils.getRelativeRect(parent, findTargetView(parent)))
                }
                // A negative inset enlarges the rect by padding on each side.
                cachedRect?.inset(-padding, -padding)
            }
        }
        return cachedRect
    }

    override fun isVisible(parentView: ViewGroup): Boolean {
        val hostView = findTargetView(parentView)
        val options = options
        val showing = options?.showing ?: false
        // The tagged view must exist. When the options say showing, it must also be currently
        // shown, meaning it and its ancestors are visible and attached.
        return hostView != null && (!showing || hostView.isShown)
    }
}
