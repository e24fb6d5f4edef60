/*
 * Draws an image view whose content is a ripple-capable circle drawable with two configurable
 * borders. The constructor reads styled attributes into fields, creates the circle drawable,
 * styles it and installs it as the view's image. Setters update fields and re-run applyStyle, the
 * path by which view state reaches the drawable, while startRipple and stopRipple drive its
 * animation directly.
 */
package com.lanlatix.weparty.commonui.imageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.weparty.R

class CircleRippleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Ordered to match the integer values of the android:scaleType attribute, so the attribute
         * value is used directly as an index.
         */
        private val scaleTypes = arrayOf(
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
        )
    }

    private var mainDrawable: Drawable? = null

    private var scaleType: ImageView.ScaleType? = null
    private var outerBorderWidth = 0
    private var outerBorderColor = 0

    private var innerBorderWidth = 0
    private var innerBorderColor = 0

    /**
     * When true, the main image keeps its borders too; otherwise applyStyle sets its border widths
     * to zero.
     */
    private val circleBackground: Boolean

    private var rippleSpeed: Long = 0
    private var rippleSpace = 0f
    private var rippleColor = 0
    private var rippleWidth = 0f
    private var rippleStartAlphaDuration: Long = 0
    private var rippleEndAlphaDuration: Long = 0

    private val shaderOuterBorder: Boolean

    private val circleDrawable: Drawable

    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.CircleRippleImageView, defStyleAttr, 0)

        // A value of -1 means the attribute is absent, which selects CENTER_CROP.
        val index = a.getInt(R.styleable.CircleRippleImageView_android_scaleType, -1)
        setScaleType(if (index >= 0) scaleTypes[index] else ImageView.ScaleType.CENTER_CROP)

        outerBorderWidth = a.getDimensionPixelSize(
            R.styleable.CircleRippleImageView_outer_border_width,
            10
        )
        // Negative dimensions from XML are clamped to 0.
        if (outerBorderWidth < 0) outerBorderWidth = 0

        outerBorderColor = a.getColor(
            R.styleable.CircleRippleImageView_outer_border_color,
            0x1F1AE3ED
        )

        innerBorderWidth = a.getDimensionPixelSize(
            R.styleable.CircleRippleImageView_inner_border_width,
            3
        )
        if (innerBorderWidth < 0) innerBorderWidth = 0

        innerBorderColor = a.getColor(
            R.styleable.CircleRippleImageView_inner_border_color,
            0x1F1AE3ED
        )

        circleBackground =
            a.getBoolean(R.styleable.CircleRippleImageView_circle_background, false)

        rippleSpeed = a.getInt(R.styleable.CircleRippleImageView_ripple_speed, 500).toLong()

        rippleSpace =
            a.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_space, 5).toFloat()

        rippleColor =
            a.getColor(R.styleable.CircleRippleImageView_ripple_color, -0x1)
        // -0x1 serves as the not-set default and is replaced by the border default color, so an
        // explicit ripple_color equal to -0x1 is replaced as well.
        if (rippleColor == -0x1) {
            rippleColor = 0x1F1AE3ED
        }

        rippleWidth =
            a.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_width, 2).toFloat()

        rippleStartAlphaDuration =
            a.getInt(R.styleable.CircleRippleImageView_ripple_start_alpha_duration, 1000).toLong()

        rippleEndAlphaDuration =
            a.getInt(R.styleable.CircleRippleImageView_ripple_end_alpha_duration, 500).toLong()

        shaderOuterBorder =
            a.getBoolean(R.styleable.CircleRippleImageView_shader_outer_border, true)

        // The drawable is created after every attribute is read, so the next applyCircleStyle
        // pushes all values in one pass before super installs it as the image.
        circleDrawable = CircleDrawable.create(30, 30)
        applyCircleStyle()
        super.setImageDrawable(circleDrawable)
        applyMainStyle()
        a.recycle()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    fun getInnerBorderWidth(): Int {
        return innerBorderWidth
    }

    fun getOuterBorderColor(): Int {
        return outerBorderColor
    }

    fun getOuterBorderWidth(): Int {
        return outerBorderWidth
    }

    /**
     * Returns the requested scale type kept in this class, not the FIT_XY that setScaleType may
     * pass to the framework.
     */
    override fun getScaleType(): ImageView.ScaleType {
        return scaleType!!
    }

    /**
     * Sets the drawable's outer border color directly without re-running applyStyle; the view's
     * inner border maps to the drawable's outer border, as in applyStyle.
     */
    fun setInnerBorderColor(@ColorInt innerBorderColor: Int) {
        this.innerBorderColor = innerBorderColor
        if (circleDrawable is CircleDrawable) {
            circleDrawable.setOuterBorderColor(innerBorderColor)
        }
    }

    fun setInnerBorderWidth(innerBorderWidth: Int) {
        if (this.innerBorderWidth == innerBorderWidth) {
            return
        }
        this.innerBorderWidth = innerBorderWidth
        applyCircleStyle()
        applyMainStyle()
        invalidate()
    }

    fun setOuterBorderColor(@ColorInt outerBorderColor: Int) {
        if (this.outerBorderColor == outerBorderColor) {
            return
        }
        this.outerBorderColor = outerBorderColor
        applyCircleStyle()
        applyMainStyle()
    }

    fun setOuterBorderWidth(outerBorderWidth: Int) {
        if (this.outerBorderWidth == outerBorderWidth) {
            return
        }
        this.outerBorderWidth = outerBorderWidth
        applyCircleStyle()
        applyMainStyle()
        invalidate()
    }

    /**
     * Updates only the ripple color on the drawable instead of re-running the full styling.
     */
    fun setRippleColor(color: Int) {
        rippleColor = color
        if (circleDrawable is CircleDrawable) {
            circleDrawable.setRippleColor(color)
        }
    }

    fun setRippleEndAlphaDuration(rippleEndAlphaDuration: Long) {
        this.rippleEndAlphaDuration = rippleEndAlphaDuration
        applyCircleStyle()
    }

    /**
     * Stored as a float and sent to the drawable's setRippleSpeed by applyStyle.
     */
    fun setRippleSpace(rippleSpace: Int) {
        this.rippleSpace = rippleSpace.toFloat()
        applyCircleStyle()
    }

    fun setRippleSpeed(rippleSpeed: Int) {
        this.rippleSpeed = rippleSpeed.toLong()
        applyCircleStyle()
    }

    fun setRippleStartAlphaDuration(rippleStartAlphaDuration: Long) {
        this.rippleStartAlphaDuration = rippleStartAlphaDuration
        applyCircleStyle()
    }

    fun setRippleWidth(rippleWidth: Int) {
        this.rippleWidth = rippleWidth.toFloat()
        applyCircleStyle()
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType
            // Every scale type except MATRIX is reported to the framework as FIT_XY, so the
            // drawable fills the view bounds, while the requested type is passed on to the
            // drawable by applyStyle.
            when (scaleType) {
                ImageView.ScaleType.CENTER,
                ImageView.ScaleType.CENTER_CROP,
                ImageView.ScaleType.CENTER_INSIDE,
                ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.FIT_START,
                ImageView.ScaleType.FIT_END,
                ImageView.ScaleType.FIT_XY -> super.setScaleType(ImageView.ScaleType.FIT_XY)
                 else -> super.setScaleType(scaleType)
            }
            applyCircleStyle()
            applyMainStyle()
            invalidate()
        }
    }

    /**
     * Synchronized on the view together with stopRipple; start is called only when isRunning is
     * false, so repeated calls do not call it again during a run.
     */
    @Synchronized
    fun startRipple() {
        circleDrawable.let {
            if (it is CircleDrawable) {
                if (!it.isRunning) {
                    it.start()
                }
            }
        }
    }

    @Synchronized
    fun stopRipple() {
        circleDrawable.let {
            if (it is CircleDrawable) {
                it.stop()
            }
        }
    }

    /**
     * Toggles the drawable's outer border, which is the one fed by the view's inner-border values.
     */
    fun setShowInnerBorderAlways(visible: Boolean) {
        circleDrawable.let {
            if (it is CircleDrawable) {
                it.setOuterBorderEnabled(visible)
            }
        }
    }

    /**
     * Pushes the view's fields onto a CircleDrawable through its chained setters and recurses into
     * each layer of a LayerDrawable with the same flag; null and other drawable types are ignored.
     * The view's outer border values go to the drawable's inner-border setters and vice versa,
     * rippleSpace goes to setRippleSpeed and rippleSpeed to setRippleDuration. For the main image
     * without circleBackground both widths are 0, so an outerBorderWidth of 10 still gives it no
     * border.
     */
    private fun applyStyle(drawable: Drawable?, isMain: Boolean) {
        if (drawable == null) return
        if (drawable is CircleDrawable) {
            drawable
                .setScaleType(scaleType)
                .setInnerBorderWidth(if (isMain && !circleBackground) 0 else outerBorderWidth)
                .setInnerBorderColor(outerBorderColor)
                .setOuterBorderWidth(if (isMain && !circleBackground) 0 else innerBorderWidth)
                .setOuterBorderColor(innerBorderColor)
                .setRippleColor(rippleColor)
                .setFadeOutDuration(rippleEndAlphaDuration)
                .setRippleSpeed(rippleSpace)
                .setRippleDuration(rippleSpeed)
                .setFadeInDuration(rippleStartAlphaDuration)
                .setRippleStrokeWidth(rippleWidth)
                .setOuterBorder(shaderOuterBorder)
        } else if (drawable is LayerDrawable) {
            for (i in 0 until drawable.numberOfLayers) {
                applyStyle(drawable.getDrawable(i), isMain)
            }
        }
    }

    /**
     * Styles the main image with isMain true, so it gets zero border widths unless
     * circleBackground is set.
     */
    private fun applyMainStyle() {
        applyStyle(mainDrawable, true)
    }

    private fun applyCircleStyle() {
        applyStyle(circleDrawable, false)
    }
}
