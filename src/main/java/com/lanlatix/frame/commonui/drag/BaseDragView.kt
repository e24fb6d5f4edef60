/*
 * Lets a ConstraintLayout be dragged inside the rectangle its container gives it, and saves and
 * restores its position under a SharedPreferences key. The container calls setAvailableArea, which
 * starts a background read of the stored "x_y" string after layout. DragUiHandler carries the
 * result to the main thread, moves the view through fixLocation and then shows it. After a drag,
 * persistLocation writes the position on an I/O dispatcher through one reused SaveLocationTask. In
 * right-to-left layouts the stored x is measured from the area's right edge.
 */
package com.lanlatix.frame.commonui.drag

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.IntParser
import mathutil.MathUtils
import viewutil.ViewVisibilityUtil

/**
 * Draggable child of DragViewContainer. When resetToLastLocation is set, it stays hidden until the
 * saved location has been loaded, and applied when one is stored.
 */
open class BaseDragView : ConstraintLayout, Draggable {

    private var availableArea = Rect()
    private val uiHandler: DragUiHandler by lazy { DragUiHandler(this, Looper.getMainLooper()) }
    /**
     * Holds the last position read from storage, or -1 for both when the stored value was invalid;
     * persistLocation skips the write when the current position equals it.
     */
    private var lastY: Int = -1

    /**
     * Comes from XML or setDragLocationKey; while it is null nothing is loaded or saved, and
     * loadLocationAsync shows the view at once.
     */
    private var dragLocationKey: String? = null
    /**
     * Defaults to true, so the view starts hidden until loading ends in a SHOW_VIEW or
     * FIX_LOCATION message.
     */
    private var resetToLastLocation = true

    private val loadLocationRunnable = Runnable { loadLastLocation() }
    /**
     * One instance is reused, so if persistLocation runs again before the queued run starts, the
     * newer pending values are the ones written, e.g. as "120_480".
     */
    private inner class SaveLocationTask: Runnable {
        var pendingX: Int = 0
        var pendingY: Int = 0
        fun setPendingLocation(x: Int, y: Int) {
            pendingX = x
            pendingY = y
        }

        override fun run() {
            val key = dragLocationKey ?: return
            val pref = AppUtil.application().getSharedPreferences("pref_drag_view", Context.MODE_PRIVATE) ?: return
            val writer = pref.edit()
            writer.putString(key, "${pendingX}_${pendingY}")
            writer.apply()
        }
    }
    private val saveLocationRunnable = SaveLocationTask()

    private var lastX: Int = -1

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initAttributes(context, attrs)
        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        this.isClickable = true
        if (resetToLastLocation) {
            ViewVisibilityUtil.hide(this)
        }
    }

    override fun getView(): View {
        return this
    }

    override fun isDraggable(): Boolean {
        return true
    }

    override fun isStickyEdge(): Boolean {
        return false
    }

    override fun isAutoMoving() = false

    override fun ignoresParentBounds(): Boolean = false

    open fun getZIndex(): Int = 0

    override fun getAvailableArea(): Rect {
        return availableArea
    }

    override fun onDrag(dx: Float, dy: Float, curEvent: MotionEvent): Boolean {
        // In RTL the view moves through translationX instead of x, while y always moves by dy.
        if (DensityUtil.isRtl())
            translationX += dx
        else
            x += dx
        y += dy
        return true
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return
        context.obtainStyledAttributes(
            attrs,
            R.styleable.BaseFloatView
        ).apply {
            resetToLastLocation = getBoolean(R.styleable.BaseFloatView_reset_to_last_location, true)
            dragLocationKey = getString(R.styleable.BaseFloatView_last_location_sp_key)
            recycle()
        }
    }

    /**
     * Runs on the main thread from DragUiHandler. The point is applied first, mirrored in RTL.
     * Then x is raised to at least 0, and the view is shifted left or up by however far its right
     * or bottom edge passes the area. For example, an area right of 1080, a width of 200 and an x
     * of 1000 give differX 120 and x 880. setLocation runs again only if a value changed.
     */
    private fun fixLocation(resetPoint: Point? = null) {
        if (resetPoint != null) {
            if (DensityUtil.isRtl())
                setLocation(availableArea.right - resetPoint.x, resetPoint.y)
            else
                setLocation(resetPoint.x, resetPoint.y)
        }

        var fixedX = MathUtils.max(0f, this.x)
        var fixedY = this.y

        val differX = this.x + width - availableArea.right
        if (differX > 0) {
            fixedX = this.x - differX
        }

        val differY = this.y + height - availableArea.bottom
        if (differY > 0) {
             fixedY = (this.y - differY).toInt().toFloat()
        }

        if (fixedX != this.x || fixedY != this.y) {
            setLocation(fixedX.toInt(), fixedY.toInt())
        }
    }

    /**
     * Runs on Dispatcher.disk(), so it only posts messages and leaves all view changes to the
     * main-thread handler.
     */
    private fun loadLastLocation() {
        val key = dragLocationKey ?: return
        val pref = AppUtil.application().getSharedPreferences("pref_drag_view", Context.MODE_PRIVATE) ?: return
        val locationInfo: String? = pref.getString(key, "")
        if (locationInfo.isNullOrEmpty()) {
            uiHandler.sendEmptyMessage(DragUiHandler.SHOW_VIEW)
            return
        }
        val paths = locationInfo.split("_")
        val x = paths.getOrNull(0)?.let {
            IntParser.parse(it, -1)
        }
        val y = paths.getOrNull(1)?.let {
            IntParser.parse(it, -1)
        }
        // -1, the fallback passed to IntParser, counts as no value, so a missing part or a stored
        // -1 clears lastX and lastY and shows the view where it is.
        if (x != null && x != -1 && y != null && y != -1) {
            lastX = x
            lastY = y
            uiHandler.sendMessage(Message.obtain(this.uiHandler, DragUiHandler.FIX_LOCATION, x, y))
        } else {
            lastX = -1
            lastY = -1
            uiHandler.sendEmptyMessage(DragUiHandler.SHOW_VIEW)
        }
    }

    override fun persistLocation() {
        if (dragLocationKey == null) return
        // Mirrors x in RTL so the stored value is the distance from the area's right edge: a right
        // of 1080 and an x of 960 store 120, which fixLocation turns back into 960.
        val curX = if (DensityUtil.isRtl()) availableArea.right - this.x.toInt() else this.x.toInt()
        val curY = this.y.toInt()
        if (curX == lastX && curY == lastY) {
            return
        }
        saveLocationRunnable.setPendingLocation(curX, curY)
        Dispatcher.io().execute(saveLocationRunnable)
    }

    fun loadLocationAsync() {
        if (dragLocationKey == null) {
            uiHandler.sendEmptyMessage(DragUiHandler.SHOW_VIEW)
            return
        }
        Dispatcher.disk().execute(loadLocationRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun setAvailableArea(rect: Rect) {
        availableArea = rect
        if (resetToLastLocation) {
            // Loading waits for a finished layout because fixLocation needs width and height. The
            // listener removes itself first so that later layouts do not reload, though each new
            // setAvailableArea call loads again.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                loadLocationAsync()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        loadLocationAsync()
                    }
                })
            }
        }
    }

    open fun setDragLocationKey(key: String) {
        this.dragLocationKey = key
    }

    open fun setLocation(x: Int, y: Int) {
        this.x = x.toFloat()
        this.y = y.toFloat()
    }

    /**
     * Bound to the main looper so messages posted from the disk thread touch the view on the UI
     * thread; FIX_LOCATION carries x in arg1 and y in arg2.
     */
    private class DragUiHandler(
        val view: BaseDragView,
        looper: Looper
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SHOW_VIEW -> {
                    ViewVisibilityUtil.show(view)
                }
                FIX_LOCATION -> {
                    view.fixLocation(Point(msg.arg1, msg.arg2))
                    ViewVisibilityUtil.show(view)
                }
            }
        }

        companion object {
            const val SHOW_VIEW = 1
            const val FIX_LOCATION = 2
        }
    }
}
