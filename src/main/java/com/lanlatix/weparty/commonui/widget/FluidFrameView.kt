/*
 * Draws an optional FluidFrameDrawable on top of the normal image content. It registers itself as
 * that drawable's callback, so the drawable's invalidations repaint the view. Each size change
 * resets the drawable's bounds to the full view and restarts it, and detaching from the window
 * stops it.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.weparty.commonui.drawabletoolbox.FluidFrameDrawable

class FluidFrameView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var fluidDrawable: FluidFrameDrawable? = null

    fun getFluidFrameDrawable(): FluidFrameDrawable? = fluidDrawable

    fun setFluidFrameDrawable(drawable: FluidFrameDrawable) {
        // Clearing the old drawable's callback keeps it from repainting this view after it has
        // been replaced.
        fluidDrawable?.callback = null
        drawable.callback = this
        fluidDrawable = drawable
    }

    override fun invalidateDrawable(dr: Drawable) {
        super.invalidateDrawable(dr)
        // The identity check limits the extra full invalidate to the fluid drawable; other
        // drawables go only through the base handling.
        if (dr === fluidDrawable) {
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fluidDrawable?.stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super, so it sits above the image and background.
        fluidDrawable?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fluidDrawable?.apply {
            // A drawable set after layout keeps its own bounds until the next size change reaches
            // this block.
            setBounds(0, 0, w, h)
            stop()
            start()
        }
    }

    fun stopFluid() {
        fluidDrawable?.stop()
    }

    fun toggleFluid() {
        fluidDrawable?.let {
            // Does nothing while it is running; a paused drawable resumes instead of restarting
            // from the beginning.
            if (it.isRunning()) return
            if (it.isPaused()) {
                it.resume()
            } else {
                it.start()
            }
        }
    }
}
