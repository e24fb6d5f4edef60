/*
 * Custom view that records touch strokes into a SignatureEngine, draws them, and exports them as a
 * bitmap or SVG. Pen widths, color, velocity filter weight and double-tap clearing come from XML
 * attributes at construction. Setters can change them later by forwarding to engine.configure.
 * Each DOWN, MOVE and UP touch becomes a timestamped Event added to the engine, followed by
 * invalidate so onDraw repaints. The engine is sized lazily on the first draw with a non-zero
 * size. The event list is saved in a Bundle next to the superclass state and restored from it.
 */
package com.lanlatix.frame.signaturepad.view.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.lanlatix.frame.signature.core.Event
import com.lanlatix.frame.signature.core.Signature
import com.lanlatix.frame.signaturepad.view.R
import signatureengine.SignatureEngine
import signaturelistener.OnSignedListener
import util.DensityUtils
import androidx.core.content.ContextCompat as ContextColors

open class SignaturePad(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val engine = SignatureEngine()

    /**
     * Every touch passes through this detector before stroke handling. When a double tap clears
     * the pad, the detector reports the event as handled, so that touch is not recorded as part of
     * a stroke.
     */
    private val gestureDetector: GestureDetector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (clearOnDoubleClick) {
                    clear()
                    return true
                }
                return false
            }
        }
    )

    /**
     * Declared after the detector, whose listener reads it only when a tap arrives. Its
     * initializer runs before the init block, so the attribute value set there is the one kept.
     */
    private var clearOnDoubleClick: Boolean = false

    val signatureBitmap: Bitmap?
        get() = engine.toBitmap()

    /**
     * Rendered at the view's current width and height, so before layout both are 0.
     */
    val signatureSvg: String
        get() = engine.toSvg(width, height)

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SignaturePad,
            0,
            0
        ).apply {
            try {
                // Defaults apply when an attribute is absent: 3 dp and 7 dp converted with the
                // screen density, black, and a filter weight of 0.9.
                val minWidth =  getDimensionPixelSize(
                    R.styleable.SignaturePad_penMinWidth,
                    dpToPx(3F)
                )
                val maxWidth = getDimensionPixelSize(
                    R.styleable.SignaturePad_penMaxWidth,
                    dpToPx(7F)
                )
                val color = getColor(
                    R.styleable.SignaturePad_penColor,
                    Color.BLACK
                )
                val velocityFilterWeight = getFloat(
                    R.styleable.SignaturePad_velocityFilterWeight,
                    0.9F
                )
                clearOnDoubleClick = getBoolean(
                    R.styleable.SignaturePad_clearOnDoubleClick,
                    false
                )

                engine.configure(
                    minWidth = minWidth,
                    maxWidth = maxWidth,
                    penColor = color,
                    velocityFilterWeight = velocityFilterWeight
                )
            } finally {
                // The typed array is recycled even when reading an attribute throws, hence the
                // finally block.
                recycle()
            }
        }

        // Starts from an empty engine state and schedules a redraw.
        clear()
    }

    fun getTransparentSignatureBitmap(withBorder: Boolean = false, borderColor: Int? = null): Bitmap? {
        return engine.getTransparentBitmap(withBorder, borderColor)
    }

    fun clearSignature() {
        clear()
    }

    fun clear() {
        // Just clear the canvas and reset the signature state
        engine.clear()
        invalidate()
    }

    private fun dpToPx(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // For example, at a density of 2.0 a width of 3 dp gives 6.0 here, which is then handed to
        // DensityUtils.toPx for the integer pixel count.
        val px = density * dp
        return DensityUtils.toPx(px)
    }

    private fun ensureInitialized() {
        // Before layout the view is 0 by 0, so initialization waits for a draw with a real size.
        // It then runs once, guarded by engine.isInitialized.
        if (!engine.isInitialized && width > 0 && height > 0) {
            engine.initialize(width, height)
        }
    }

    override fun onDraw(canvas: Canvas) {
        ensureInitialized()
        engine.draw(canvas)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        var mutableState: Parcelable? = state
        // Only a Bundle written by onSaveInstanceState carries the events; any other state goes to
        // the superclass unchanged.
        val bundle: Bundle? = mutableState as? Bundle
        if (bundle != null) {
            // Android 13 (TIRAMISU) added typed getters; older versions use the untyped ones and
            // cast each element to Event. A missing array yields an empty list, which empties the
            // pad.
            val events = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArray("events", Event::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArray("events")?.map { it as Event }?.toTypedArray()
            }) ?: emptyArray()
            engine.events = events.toList()
            mutableState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("superState", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("superState")
            }
            invalidate()
        }

        // Receives the unwrapped superclass state when a Bundle was restored, otherwise the
        // original state.
        super.onRestoreInstanceState(mutableState)
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable("superState", super.onSaveInstanceState())
            // Keys must match those read in onRestoreInstanceState.
            putParcelableArray("events", engine.events.toTypedArray())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val gestureConsumed = gestureDetector.onTouchEvent(event)
        var consumed = false

        when {
            // A disabled view returns false, and so does a touch taken by the detector.
            // ACTION_CANCEL and any other action are also left unconsumed.
            isEnabled && !gestureConsumed -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        consumed = true
                        // Stops a scrolling parent from intercepting the rest of the stroke.
                        parent.requestDisallowInterceptTouchEvent(true)
                        // Timestamps come from the wall clock at handling time, not from the
                        // MotionEvent.
                        engine.addEvent(Event(System.currentTimeMillis(), event.action, event.x, event.y))
                        invalidate()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        consumed = true
                        engine.addEvent(Event(System.currentTimeMillis(), event.action, event.x, event.y))
                        invalidate()
                    }
                    MotionEvent.ACTION_UP -> {
                        consumed = true
                        engine.addEvent(Event(System.currentTimeMillis(), event.action, event.x, event.y))
                        invalidate()
                    }
                }
            }
        }

        return consumed
    }

    fun setClearOnDoubleClick(clearOnDoubleClick: Boolean) {
        this.clearOnDoubleClick = clearOnDoubleClick
    }

    fun setMaxWidth(width: Float) {
        // Widths here are in dp and converted like the XML defaults; only the named setting is
        // passed to configure.
        engine.configure(maxWidth = dpToPx(width))
    }

    fun setMinWidth(width: Float) {
        engine.configure(minWidth = dpToPx(width))
    }

    fun setOnSignedListener(listener: OnSignedListener?) {
        engine.setOnSignedListener(listener)
    }

    fun setPenColor(@ColorInt color: Int) {
        engine.configure(penColor = color)
    }

    fun setPenColorRes(@ColorRes color: Int) {
        setPenColor(ContextColors.getColor(context, color))
    }

    /**
     * Clears the pad and loads the events of the given signature
     */
    fun setSignature(signature: Signature) {
        // Clearing first resets the engine and schedules a redraw, then the signature's events
        // replace the empty list.
        clearSignature()
        engine.events = signature.events
    }

    fun setVelocityFilterWeight(velocityFilterWeight: Float) {
        engine.configure(velocityFilterWeight = velocityFilterWeight)
    }
}
