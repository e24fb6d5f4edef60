/*
 * Taps on a full-screen layer become a list of the host views under the finger. The touch listener
 * acts on ACTION_UP only. It shifts the touch point by the layer's bounds, so the point is in the
 * same space that boundsOf gives for the host's views. pick then walks the content view depth
 * first, so each parent comes before its children.
 */
package com.lanlatix.frame.debug.floatkit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.debug.R
import lifecycle.ActivityTracker
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A full-screen layer over the host activity: a tap picks the views under the finger, and the
 * attached listeners get the innermost one and the whole list (outermost first).
 */
class BorderDrawHelper : BaseFloatView2() {
    interface FloatViewListener {
        fun updateCheckViews(checkView: View?, checkViewList: List<View>)
    }

    /**
     * A copy-on-write list lets a listener attach or detach while listeners are being notified,
     * and addIfAbsent keeps each listener only once.
     */
    private val listeners = CopyOnWriteArrayList<FloatViewListener>()

    fun attach(listener: FloatViewListener) {
        listeners.addIfAbsent(listener)
    }

    fun detach(listener: FloatViewListener) {
        listeners.remove(listener)
    }

    override fun onCreate(context: Context?) {
    }

    override fun createView(context: Context?, params: FrameLayout?): View =
        LayoutInflater.from(context).inflate(R.layout.view_float_check, params, false)

    override fun configureLayoutParams(params: FloatParams) {
        // Both sides match the parent, so the layer covers the whole activity and catches a tap
        // anywhere.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * attach calls onViewCreated before bindView, so a draggable layer would replace the touch
     * listener set there; false keeps that listener.
     */
    override fun isDraggable(): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(rootView: FrameLayout?) {
        contentView()?.setOnTouchListener { layer, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                val bounds = ActivityTracker.boundsOf(layer)
                pick(bounds.left + event.x.toInt(), bounds.top + event.y.toInt())
            }
            // Every event is consumed, DOWN included, so the UP reaches this listener and the
            // views beneath get no tap.
            true
        }
    }

    private fun pick(x: Int, y: Int) {
        // With no host or no content root, nothing is picked and no listener is called.
        val root = hostActivity()?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val hits = ArrayList<View>()
        collect(root, x, y, hits)
        // When nothing is hit, checkView is null and the list is empty.
        listeners.forEach { it.updateCheckViews(hits.lastOrNull(), hits) }
    }

    private fun collect(view: View, x: Int, y: Int, hits: MutableList<View>) {
        // A hidden view, or one the point misses, is skipped along with its whole subtree.
        if (!view.isShown || !ActivityTracker.boundsOf(view).contains(x, y)) return
        hits.add(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), x, y, hits)
        }
    }
}
