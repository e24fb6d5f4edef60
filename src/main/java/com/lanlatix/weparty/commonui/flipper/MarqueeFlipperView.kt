/*
 * Shows an adapter's list as a looping marquee in a ViewFlipper that reuses two child views
 * created by setAdapter. Each child switch goes through the overridden setDisplayedChild, which
 * first calls updateChild to bind the next item onto the child about to appear, and currentIndex
 * holds the shared list position.
 */
package com.lanlatix.weparty.commonui.flipper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.ViewFlipper
import com.lanlatix.weparty.R

class MarqueeFlipperView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    var onShowListener: ((View, Int) -> Unit)? = null

    private var adapter: FlipperAdapter<*>? = null

    /**
     * Only the value 1 installs the flip animations; any other value leaves whatever animations
     * are already set.
     */
    var orientation = 1
        set(value) {
            field = value
            if (value == 1) {
                setInAnimation(context, R.anim.flip_anim_in)
                setOutAnimation(context, R.anim.flip_anim_out)
            }
        }

    private var currentIndex = 0

    /**
     * Non-null while a delayed restore of the animations is pending, so a second call in that time
     * does not save the cleared null animations as the ones to restore.
     */
    private var restoreAnimations: Runnable? = null

    abstract class FlipperAdapter<T>(val list: List<T>) {

        abstract fun createView(settings: T?): View

        abstract fun bindView(view: View, index: Int, settings: T)
    }

    init {
        setFlipInterval(3000)
        orientation = 1
    }

    // Only two child views are reused; the requested child index is wrapped onto them
    // while the data index wraps around the adapter's list.
    fun <T> updateChild(displayedChild: Int, adapter: FlipperAdapter<T>) {
        val newChild = if (displayedChild >= 2) {
            0
        } else if (displayedChild < 0) {
            1
        } else {
            displayedChild
        }

        // Must run before super.setDisplayedChild changes this.displayedChild: showNext from child
        // 1 requests 2, so newChild is 0 and currentIndex moves forward by one; past the end it
        // wraps to 0, and below 0 it wraps to the last item.
        currentIndex += displayedChild - this.displayedChild
        currentIndex = if (currentIndex < adapter.list.size) {
            if (currentIndex < 0) adapter.list.size - 1 else currentIndex
        } else {
            0
        }
        if (newChild < childCount && currentIndex < adapter.list.size) {
            val child = getChildAt(newChild)

            adapter.bindView(child, currentIndex, adapter.list[currentIndex])
            onShowListener?.invoke(child, currentIndex)
        }
    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
        } catch (e: IllegalArgumentException) {
            stopFlipping()
        }
    }

    fun <T> setAdapter(adapter: FlipperAdapter<T>) {
        this.adapter = adapter

        if (childCount == 0) {
            addView(adapter.createView(null))
            addView(adapter.createView(null))
        }
    }

    override fun setDisplayedChild(whichChild: Int) {
        this.adapter?.let {
            updateChild(whichChild, it)
        }

        super.setDisplayedChild(whichChild)
    }

    fun setDisplayedChild(whichChild: Int, isAnimation: Boolean) {
        if (!isAnimation && restoreAnimations == null) {
            val tempIn = inAnimation
            val tempOut = outAnimation

            inAnimation = null
            outAnimation = null

            val restore = Runnable {
                restoreAnimations = null
                applyAnimations(this, tempIn, tempOut)
            }
            restoreAnimations = restore
            postDelayed(restore, 380L)
        }
        // Passing the current displayedChild makes the step zero, so updateChild rebinds the
        // visible child to item whichChild, wrapped into range.
        currentIndex = whichChild
        setDisplayedChild(displayedChild)
    }

    private companion object {
        fun applyAnimations(view: MarqueeFlipperView, tempIn: Animation?, tempOut: Animation?) {
            view.inAnimation = tempIn
            view.outAnimation = tempOut
        }
    }
}
