/*
 * A ConstraintLayout that the user drags around inside an available area, with its position kept
 * in shared preferences under a key taken from attributes or from setDragLocationKey. When
 * resetToLastLocation is on, the view is hidden with setInvisible at construction. The first
 * setAvailableArea after layout starts a restore that reads the saved "x_y" string on the IO
 * executor and posts a message to DragUiHandler on the main looper, which clamps the position with
 * fixLocation and calls setVisible. Moves arrive through moveBy, and onPositionChanged writes the
 * new position back on the IO executor. In RTL layouts the stored x is measured from the area's
 * right edge.
 */
package com.lanlatix.weparty.commonui.drag

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setInvisible
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.frame.util.isRtl
import com.lanlatix.weparty.R

@Suppress("LeakingThis")
open class BaseDragView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr), DraggableView {

    /**
     * A null key turns off both saving and restoring; a restore then only shows the view.
     */
    private var locationKey: String? = null

    /**
     * Read in init, so a later setResetToLastLocation does not undo the initial hide; it only
     * decides whether setAvailableArea starts a restore.
     */
    private var resetToLastLocation : Boolean = true

    /**
     * The position last restored, in stored form (in RTL, x counted from the right edge), or -1
     * when there is none. onPositionChanged skips a save when the new position equals it.
     */
    private var lastX = -1
    private var lastY = -1

    private var availableArea: Rect = Rect()
    private val uiHandler: DragUiHandler by lazy {
        DragUiHandler(this, Looper.getMainLooper())
    }

    private val restoreTask = Runnable {
        restoreLocation()
    }

    /**
     * One task object is reused for every save, and run() writes whichever position was set last.
     */
    private val saveTask = SaveLocationTask()

    init {
        readAttributes(context, attrs)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        isClickable = true
        // Stays hidden until a restore finishes; DragUiHandler shows it on both message 1 and
        // message 2.
        if (resetToLastLocation) {
            setInvisible()
        }
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout preview the defaults stay: reset on, no key.
        if (isInEditMode) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseFloatView)
        resetToLastLocation = typedArray.getBoolean(R.styleable.BaseFloatView_reset_to_last_location, true)
        locationKey = typedArray.getString(R.styleable.BaseFloatView_last_location_sp_key)
        typedArray.recycle()
    }

    override fun isClickEnabled(): Boolean {
        return false
    }

    override fun isDragEnabled(): Boolean {
        return true
    }

    override fun onPositionChanged() {
        locationKey ?: return
        // Example: area right 1080 and x 980 in RTL stores cx 100, which fixLocation later turns
        // back into 1080 - 100 = 980.
        val cx = if (isRtl()) availableArea.right - x.toInt() else x.toInt()
        val cy = y.toInt()
        if (cx != lastX || cy != lastY) {
            saveTask.setPosition(cx, cy)
            Dispatcher.ioExecutor().execute(saveTask)
        }
    }

    override fun canEnterDragMode(): Boolean {
        return false
    }

    override fun canExitDragMode(): Boolean {
        return false
    }

    override fun getAvailableArea(): Rect {
        return availableArea
    }

    override fun setAvailableArea(area: Rect) {
        this.availableArea = area
        if (resetToLastLocation) {
            // A restore needs a finished layout because fixLocation clamps with width and height.
            // Otherwise it waits for the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                restoreLocationAsync()
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself, so it restores only once per call.
                        v?.removeOnLayoutChangeListener(this)
                        restoreLocationAsync()
                    }
                })
            }
        }
    }

    open fun setLocation(cx: Int, cy: Int) {
        x = cx.toFloat()
        y = cy.toFloat()
    }

    /**
     * In RTL the move goes through translationX. It always returns true, which DragTouchDelegate
     * passes back as its result.
     */
    override fun moveBy(dx: Float, dy: Float, curEvent: MotionEvent): Boolean {
        if (isRtl()) {
            translationX += dx
        } else {
            x += dx
        }
        y += dy
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    private inner class SaveLocationTask : Runnable {
        var x: Int = 0
        var y: Int = 0

        fun setPosition(x: Int, y: Int) {
            this.x = x
            this.y = y
        }

        override fun run() {
            val key = locationKey ?: return
            val prefs = AppUtil.getContext().getSharedPreferences("pref_drag_view", Context.MODE_PRIVATE)
            if (prefs != null) {
                val editor = prefs.edit()
                editor.putString(key, "${x}_${y}")
                editor.apply()
            }
        }
    }

    fun restoreLocationAsync() {
        // With no key nothing can be read, so message 1 shows the view at its layout position
        // straight away.
        if (locationKey == null) {
            uiHandler.sendEmptyMessage(1)
            return
        }
        Dispatcher.ioExecutor().execute(restoreTask)
    }

    private fun restoreLocation() {
        val key = locationKey ?: return
        val prefs = AppUtil.getContext().getSharedPreferences("pref_drag_view", Context.MODE_PRIVATE) ?: return
        val valueText = prefs.getString(key, "")
        if (!valueText.isNullOrEmpty()) {
            // Example: "120_340" yields x 120 and y 340, sent as arg1 and arg2 of message 2. A
            // missing part or a value equal to -1 counts as no saved position, and message 1 shows
            // the view unmoved.
            val valArr = valueText.split("_")
            val x = valArr.getOrNull(0)?.let { CharSequenceUtil.parseInt(it, -1) }
            val y = valArr.getOrNull(1)?.let { CharSequenceUtil.parseInt(it, -1) }
            if (x != null && x != -1 && y != null && y != -1) {
                lastX = x
                lastY = y
                uiHandler.sendMessage(
                    Message.obtain(uiHandler, 2, x, y)
                )
            } else {
                lastX = -1
                lastY = -1
                uiHandler.sendEmptyMessage(1)
            }
        } else {
            uiHandler.sendEmptyMessage(1)
        }
    }

    open fun setDragLocationKey(key: String) {
        locationKey = key
    }

    override fun getView(): View = this

    open fun getZIndex(): Int = 0

    /**
     * Example: with x 1000, width 120 and area right 1080, the overflow is 40, so nx becomes 960
     * and setLocation is called.
     */
    fun fixLocation(position: Point? = null) {
        if (position != null) {
            if (isRtl()) {
                setLocation(availableArea.right - position.x, position.y)
            } else {
                setLocation(position.x, position.y)
            }
        }
        // The left edge is held at 0 or more and the top is not adjusted; only the right and
        // bottom edges are checked against the area.
        var nx = 0f.coerceAtLeast(x)
        var ny = y
        if (x + width - availableArea.right > 0) {
            nx = x - (x + width - availableArea.right)
        }
        if (y + height - availableArea.bottom > 0) {
            // The adjusted y is cut to a whole pixel before the comparison below.
            ny = (y - (y + height - availableArea.bottom)).toInt().toFloat()
        }
        // setLocation is called only when clamping changed something.
        if (nx != x || ny != y) {
            setLocation(nx.toInt(), ny.toInt())
        }
    }

    open fun setResetToLastLocation(reset: Boolean) {
        resetToLastLocation = reset
    }
}
