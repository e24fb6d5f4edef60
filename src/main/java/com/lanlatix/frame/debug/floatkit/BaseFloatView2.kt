package com.lanlatix.frame.debug.floatkit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import app.border.skip.FloatWindowPlugin
import java.lang.ref.WeakReference

/**
 * A debug float: its view sits in a frame laid over the host activity's decor view, placed by
 * its FloatParams. The kit view manager creates, moves between activities and removes it.
 */
abstract class BaseFloatView2 : FloatWindowPlugin {
    private val params = FloatParams()
    private val layoutParams = FrameLayout.LayoutParams(params.width, params.height)
    private var frame: FrameLayout? = null
    private var content: View? = null
    private var host: WeakReference<Activity>? = null

    /** The bundle the float was shown with. */
    var arguments: Bundle? = null
        private set

    abstract override fun createView(context: android.content.Context?, params: FrameLayout?): View?

    override fun onViewCreated(rootView: FrameLayout?) {}

    override fun configureLayoutParams(params: FloatParams) {}

    open fun isSticky(): Boolean = false

    open fun isDraggable(): Boolean = true

    open fun onDismiss() {}

    open fun onDestroy() {}

    /** Puts the FloatParams into the layout params; floats adjust them after this. */
    open fun updateLayoutParams() {
        layoutParams.width = params.width
        layoutParams.height = params.height
        layoutParams.setMargins(params.offsetX + params.margin, params.offsetY + params.margin,
            params.margin, params.margin)
        applyLayoutParams()
    }

    fun contentView(): View? = content

    fun hostActivity(): Activity? = host?.get()

    fun hostResources(): Resources? = hostActivity()?.resources

    fun <T : View> findViewById(@IdRes id: Int): T? = content?.findViewById(id)

    fun postDelayed(action: Runnable, delayMillis: Long) {
        frame?.postDelayed(action, delayMillis)
    }

    fun layoutParams(): FrameLayout.LayoutParams = layoutParams

    fun applyLayoutParams() {
        frame?.layoutParams = layoutParams
    }

    /** Dragging [view] moves the float, when the float is draggable. */
    @SuppressLint("ClickableViewAccessibility")
    fun bindView(view: View) {
        if (!isDraggable()) return
        var lastX = 0f
        var lastY = 0f
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    layoutParams.leftMargin += (event.rawX - lastX).toInt()
                    layoutParams.topMargin += (event.rawY - lastY).toInt()
                    lastX = event.rawX
                    lastY = event.rawY
                    applyLayoutParams()
                }
            }
            true
        }
    }

    internal fun attach(activity: Activity, decor: FrameLayout, arguments: Bundle?) {
        host = WeakReference(activity)
        this.arguments = arguments
        onCreate(activity)
        val frame = FrameLayout(activity)
        this.frame = frame
        content = createView(activity, frame)?.also { frame.addView(it) }
        configureLayoutParams(params)
        onViewCreated(frame)
        content?.let { bindView(it) }
        decor.addView(frame, layoutParams)
        updateLayoutParams()
    }

    internal fun setShown(shown: Boolean) {
        frame?.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /** The float leaves its activity (the activity ends, or the float is closed). */
    internal fun detach() {
        frame?.let { (it.parent as? FrameLayout)?.removeView(it) }
        frame = null
        onDestroy()
    }
}
