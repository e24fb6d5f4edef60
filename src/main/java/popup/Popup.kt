package popup

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A bubble popup shown by an anchor view: its content sits on a rounded background with an arrow
 * pointing at the anchor. Direction 0 shows it above the anchor (the default), 1 below it. Every
 * setter returns the popup, so calls chain; show(anchor) opens it.
 */
class Popup(private val context: Context, private var width: Int, private val height: Int) {

    private var contentView: View? = null
    private var backgroundColor = Color.WHITE
    private var arrowColor: Int? = null
    private var cornerRadius = 0f
    private var arrowWidth = 0
    private var arrowHeight = 0
    private var showArrow = true
    private var direction = 0
    private var gravity = Gravity.CENTER_HORIZONTAL
    private var offsetX = 0
    private var offsetY = 0
    private var marginLeft = 0
    private var marginTop = 0
    private var marginRight = 0
    private var marginBottom = 0
    private var contentPadding = intArrayOf(0, 0, 0, 0)
    private var maxWidth = false
    private var outsideTouchable = true
    private var focusable = true
    private var clippingEnabled = true
    private var dimAmount = 0f
    private var elevation = 0f
    private var animated = true
    private var animationStyle: Int? = null
    private var textColor: Int? = null
    private var textColorDark: Int? = null
    private var dismissListener: (() -> Unit)? = null
    private var window: PopupWindow? = null

    val isShowing: Boolean
        get() = window?.isShowing == true

    fun setContentView(view: View): Popup = apply { contentView = view }

    /** The operations menu's view: the content of the popup. */
    fun setOperations(view: View): Popup = setContentView(view)

    fun setBackgroundColor(color: Int): Popup = apply { backgroundColor = color }

    fun setArrowColor(color: Int): Popup = apply { arrowColor = color }

    fun setCornerRadius(radius: Int): Popup = apply { cornerRadius = radius.toFloat() }

    /** The bubble's corner radius and arrow height; the arrow is twice as wide as it is high. */
    fun setBackgroundRes(radius: Int, arrowHeight: Int): Popup = apply {
        cornerRadius = radius.toFloat()
        this.arrowHeight = arrowHeight
        arrowWidth = arrowHeight * 2
    }

    fun setArrowSize(width: Int, height: Int): Popup = apply {
        arrowWidth = width
        arrowHeight = height
    }

    fun setShowArrow(show: Boolean): Popup = apply { showArrow = show }

    /** 0: above the anchor, 1: below it. */
    fun setDirection(direction: Int): Popup = apply { this.direction = direction }

    fun setArrowDirection(direction: Int): Popup = setDirection(direction)

    /** Horizontal alignment to the anchor: Gravity.LEFT/START or RIGHT/END edges, else centred. */
    fun setGravity(gravity: Int): Popup = apply { this.gravity = gravity }

    fun setOffsetX(offset: Int): Popup = apply { offsetX = offset }

    fun setOffsetY(offset: Int): Popup = apply { offsetY = offset }

    /** The distance the popup keeps from the window's edges. */
    fun setMargin(margin: Int): Popup = setMargin(margin, margin, margin, margin)

    fun setMargin(left: Int, top: Int, right: Int, bottom: Int): Popup = apply {
        marginLeft = left
        marginTop = top
        marginRight = right
        marginBottom = bottom
    }

    fun setPadding(padding: Int): Popup = setContentPadding(padding, padding, padding, padding)

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int): Popup = apply {
        contentPadding = intArrayOf(left, top, right, bottom)
    }

    /** A width of 0 or less keeps the width the popup was made with. */
    fun setWidth(width: Int): Popup = apply { if (width > 0) this.width = width }

    /** With max width the popup may take the window's width less its margins. */
    fun setMaxWidth(maxWidth: Boolean): Popup = apply { this.maxWidth = maxWidth }

    fun setTextColor(color: Int): Popup = apply { textColor = color }

    /** The text colour under the dark (night) theme. */
    fun setTextColorDark(color: Int): Popup = apply { textColorDark = color }

    fun setOutsideTouchable(touchable: Boolean): Popup = apply { outsideTouchable = touchable }

    /** A cancelable popup closes on a touch outside it. */
    fun setCancelable(cancelable: Boolean): Popup = setOutsideTouchable(cancelable)

    fun setFocusable(focusable: Boolean): Popup = apply { this.focusable = focusable }

    /** False lets the window extend past the screen's edges (PopupWindow's clipping). */
    fun setClippingEnabled(enabled: Boolean): Popup = apply { clippingEnabled = enabled }

    fun setDimAmount(amount: Float): Popup = apply { dimAmount = amount }

    fun setDimBackground(dim: Boolean): Popup = setDimAmount(if (dim) 0.5f else 0f)

    fun setElevation(elevation: Float): Popup = apply { this.elevation = elevation }

    fun setShadowEnabled(enabled: Boolean): Popup = setElevation(if (enabled) 8f * context.resources.displayMetrics.density else 0f)

    /** A shadow of the given radius (px); alpha is taken from the window's own shadow. */
    fun setShadow(radius: Int, alpha: Float): Popup = setElevation(radius.toFloat())

    fun setAnimated(animated: Boolean): Popup = apply { this.animated = animated }

    fun setAnimationStyle(style: Int): Popup = apply { animationStyle = style }

    fun setOnDismissListener(listener: () -> Unit): Popup = apply { dismissListener = listener }

    /**
     * Opens the popup by anchor: above or below it by direction, aligned by gravity, moved by the
     * offsets and kept inside the window's margins; the arrow points at the anchor's centre.
     */
    fun show(anchor: View): Popup {
        val content = contentView ?: return this
        (content.parent as? ViewGroup)?.removeView(content)
        val below = direction == 1
        val arrowH = if (showArrow) arrowHeight else 0
        val bubble = BubbleDrawable(backgroundColor, arrowColor ?: backgroundColor, cornerRadius, arrowWidth, arrowH, below)
        val container = FrameLayout(context).apply {
            background = bubble
            setPadding(
                contentPadding[0],
                contentPadding[1] + if (below) arrowH else 0,
                contentPadding[2],
                contentPadding[3] + if (below) 0 else arrowH
            )
            // The popup's own size: inside apply, width and height alone are the frame's (0 before layout).
            addView(content, FrameLayout.LayoutParams(this@Popup.width, this@Popup.height))
        }
        applyTextColor(content)
        val screenWidth = context.resources.displayMetrics.widthPixels
        val available = screenWidth - marginLeft - marginRight
        val widthSpec = if (width > 0 && !maxWidth) {
            View.MeasureSpec.makeMeasureSpec(width + container.paddingLeft + container.paddingRight, View.MeasureSpec.EXACTLY)
        } else {
            // MATCH_PARENT takes the whole width between the margins; other widths wrap the content.
            val mode = if (width == ViewGroup.LayoutParams.MATCH_PARENT) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST
            View.MeasureSpec.makeMeasureSpec(available, mode)
        }
        container.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val popupWidth = container.measuredWidth
        val popupHeight = container.measuredHeight

        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val anchorCenter = location[0] + anchor.width / 2
        var x = when (Gravity.getAbsoluteGravity(gravity, anchor.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> location[0]
            Gravity.RIGHT -> location[0] + anchor.width - popupWidth
            else -> anchorCenter - popupWidth / 2
        } + offsetX
        x = x.coerceAtMost(screenWidth - marginRight - popupWidth).coerceAtLeast(marginLeft)
        val y = if (below) {
            location[1] + anchor.height + offsetY + marginTop
        } else {
            location[1] - popupHeight - offsetY - marginBottom
        }
        bubble.arrowCenterX = (anchorCenter - x).toFloat()

        dismiss()
        val popupWindow = PopupWindow(container, popupWidth, popupHeight, focusable).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = outsideTouchable
            isClippingEnabled = clippingEnabled
            elevation = this@Popup.elevation
            val style = this@Popup.animationStyle
            if (style != null) {
                animationStyle = style
            } else if (animated) {
                animationStyle = android.R.style.Animation_Dialog
            }
            setOnDismissListener {
                if (window === this) window = null
                dismissListener?.invoke()
            }
        }
        window = popupWindow
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        if (dimAmount > 0f) dimBehind(popupWindow)
        return this
    }

    fun dismiss() {
        window?.takeIf { it.isShowing }?.dismiss()
    }

    fun hide() = dismiss()

    private fun applyTextColor(view: View) {
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val color = (if (night) textColorDark ?: textColor else textColor) ?: return
        fun apply(v: View) {
            if (v is TextView) v.setTextColor(color)
            if (v is ViewGroup) for (i in 0 until v.childCount) apply(v.getChildAt(i))
        }
        apply(view)
    }

    private fun dimBehind(popupWindow: PopupWindow) {
        val root = popupWindow.contentView.rootView
        val params = root.layoutParams as? WindowManager.LayoutParams ?: return
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = dimAmount
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.updateViewLayout(root, params)
    }

    /**
     * A rounded rectangle with a triangle on its top (below = true) or bottom edge, centred on
     * arrowCenterX and kept clear of the corners.
     */
    private class BubbleDrawable(
        private val color: Int,
        private val arrowColor: Int,
        private val radius: Float,
        private val arrowWidth: Int,
        private val arrowHeight: Int,
        private val arrowOnTop: Boolean
    ) : Drawable() {
        var arrowCenterX = -1f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val path = Path()

        override fun draw(canvas: Canvas) {
            val b = bounds
            val rect = RectF(
                b.left.toFloat(),
                b.top + if (arrowOnTop) arrowHeight.toFloat() else 0f,
                b.right.toFloat(),
                b.bottom - if (arrowOnTop) 0f else arrowHeight.toFloat()
            )
            paint.color = color
            canvas.drawRoundRect(rect, radius, radius, paint)
            if (arrowHeight <= 0 || arrowWidth <= 0) return
            val half = arrowWidth / 2f
            val center = (if (arrowCenterX < 0) rect.centerX() else arrowCenterX)
                .coerceIn(minOf(rect.left + radius + half, rect.centerX()), maxOf(rect.right - radius - half, rect.centerX()))
            path.reset()
            if (arrowOnTop) {
                path.moveTo(center - half, rect.top)
                path.lineTo(center, b.top.toFloat())
                path.lineTo(center + half, rect.top)
            } else {
                path.moveTo(center - half, rect.bottom)
                path.lineTo(center, b.bottom.toFloat())
                path.lineTo(center + half, rect.bottom)
            }
            path.close()
            paint.color = arrowColor
            canvas.drawPath(path, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}

/** Makes popups: create(context, width, height) is Popup(context, width, height). */
object PopupFactory {
    fun create(
        context: Context,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): Popup = Popup(context, width, height)
}
