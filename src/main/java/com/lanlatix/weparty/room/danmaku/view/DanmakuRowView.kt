/*
 * Shows one horizontal lane of scrolling danmaku. addDanmaku adds an entity's item view hidden,
 * and the registered callback's run() later shows it just beyond the leading edge. The owner calls
 * scrollChildren on every frame: it moves each visible child by speed and removes children that
 * have fully left the row. The owner also asks isAvailable before adding, which holds only while
 * the newest child has moved far enough in to leave horizontalSpacing free behind it.
 */
package com.lanlatix.weparty.room.danmaku.view

import activity.intToInt
import activity.toPixelFloat
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.room.callback2.RoomActionCallback
import app.room.callback2.RoomEventSubscriber
import com.lanlatix.frame.util.DensityUtil
import danmaku.entity.BaseDanmakuEntity

class DanmakuRowView(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {
    /**
     * The sign sets the direction: negative for left-to-right layouts, so views move left, and
     * positive for right-to-left layouts.
     */
    var speed = defaultSpeed
        set(value) {
            field = if (DensityUtil.isRtl()) value else -value
        }

    init {
        // The property initializer writes the field directly and skips the setter, so this
        // assignment is what applies the direction sign.
        speed = defaultSpeed
    }

    fun addDanmaku(entity: BaseDanmakuEntity<out RoomEventSubscriber>) {
        val itemView = entity.createItemView(context)
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_VERTICAL
        // If createItemView returns something that is not a View, nothing is added and the entity
        // is dropped.
        if (itemView is View) {
            // Stays hidden until run() places it past the edge; while hidden it is not scrolled
            // and keeps the row unavailable.
            itemView.visibility = INVISIBLE
            addView(itemView, params)
            itemView.register(entity, object : RoomActionCallback {
                override fun run() {
                    // Start just outside the edge the danmaku scrolls in from
                    itemView.translationX = if (DensityUtil.isRtl()) {
                        -itemView.width
                    } else {
                        width
                    }.toFloat()
                    itemView.visibility = VISIBLE
                }
            })
        }
    }

    private fun isOffScreen(view: View): Boolean {
        return if (DensityUtil.isRtl()) {
            // For example, with a row 1080 wide and a view 300 wide in a left-to-right layout, the
            // view enters at 1080 and is removed once its translationX falls below -300.
            view.translationX > width
        } else {
            view.translationX + view.width < 0
        }
    }

    private fun hasSpaceAfter(view: View): Boolean {
        return if (DensityUtil.isRtl()) {
            view.translationX - horizontalSpacing > 0
        } else {
            // With a row 1080 wide and a view 300 wide, the row frees up once translationX drops
            // below 780 - horizontalSpacing.
            view.translationX + view.width + horizontalSpacing < width
        }
    }

    fun isAvailable(): Boolean {
        if (childCount == 0) return true
        // Only the most recently added child is checked, because it is the one nearest the entry
        // edge.
        val child = getChildAt(childCount - 1) ?: return true
        return child.isVisible && hasSpaceAfter(child)
    }

    fun scrollChildren() {
        // Iterates backward so that removeView does not shift the indices of children still to be
        // visited.
        for (index in childCount - 1 downTo 0) {
            val child: View = getChildAt(index) ?: continue
            // Hidden children have not been placed by run() yet, so they stay where they are.
            if (!child.isVisible) continue
            if (isOffScreen(child)) {
                removeView(child)
            } else {
                child.translationX += speed
            }
        }
    }

    companion object {
        private val horizontalSpacing = 20.intToInt()
        private val defaultSpeed = 1.888f.toPixelFloat()
    }
}
