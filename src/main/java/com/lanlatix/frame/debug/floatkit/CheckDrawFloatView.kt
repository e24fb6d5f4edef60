/*
 * A full-screen float that cannot be dragged and draws a border around a chosen view. After it is
 * created it waits 200 ms, then attaches itself to the BorderDrawHelper found among the top
 * activity's views. From then on, updateCheckViews passes a ViewSnapshot of the current view to
 * the LayoutBorderView, or null to clear it. onDestroy looks up the same helper and detaches from
 * it.
 */
package com.lanlatix.frame.debug.floatkit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.border.ViewSnapshot
import com.lanlatix.frame.debug.R
import com.lanlatix.frame.debug.layoutborder.LayoutBorderView
import com.blankj.utilcode.util.ActivityUtils

class CheckDrawFloatView : BaseFloatView2(), BorderDrawHelper.FloatViewListener {
    private var borderView: LayoutBorderView? = null
    override fun onViewCreated(layout: FrameLayout?) {
        borderView = findViewById(R.id.rect_view)
        contentView()?.let { bindView(it) }
        // If no BorderDrawHelper is found when this runs, nothing is attached and the border stays
        // empty.
        postDelayed({ showBorderView(this) }, 200)
    }

    override fun createView(context: Context?, layout: FrameLayout?): View =
        LayoutInflater.from(context).inflate(R.layout.view_float_check_draw, null)

    override fun configureLayoutParams(params: FloatParams) {
        params.margin = 24
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun updateCheckViews(checkView: View?, checkViewList: List<View>) {
        if (checkView == null) {
            // A null target clears the border that was drawn.
            borderView?.setBorder(null)
        } else {
            borderView?.setBorder(ViewSnapshot(checkView))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is looked up by its simple class name in the top activity. The safe cast
        // gives null when nothing matches, and detach is then skipped.
        val borderDrawHelper = kitViewManager().findView(ActivityUtils.getTopActivity(),
            BorderDrawHelper::class.java.simpleName) as? BorderDrawHelper
        borderDrawHelper?.detach(this)
    }

    override fun isDraggable(): Boolean = false

    override fun updateLayoutParams() {
        super.updateLayoutParams()
        layoutParams().apply {
            // Clearing the margins and resetting the size keeps the view covering its whole area
            // each time the layout params are updated.
            setMargins(0, 0, 0, 0)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        applyLayoutParams()
    }

    override fun onCreate(context: Context?) {
    }

    companion object {
        private fun showBorderView(float: CheckDrawFloatView) {
            val borderDrawHelper = kitViewManager().findView(ActivityUtils.getTopActivity(),
                BorderDrawHelper::class.java.simpleName) as? BorderDrawHelper
            borderDrawHelper?.attach(float)
        }
    }
}
