/*
 * An image view that installs the drawable from CircleDrawable.create(30, 30) and styles its
 * borders and ripple from XML attributes and from the public properties. Each styling change
 * reaches that drawable through applyDrawableStyle, which walks into LayerDrawable layers and
 * configures every CircleDrawable it finds. The init block reads all attributes, then styles the
 * drawable and installs it with super.setImageDrawable; startRipple and resetRipple then drive the
 * animation on that same drawable. The chosen scale type is kept here and handed to the drawable,
 * while the view itself is given FIT_XY for most types.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ImageView.ScaleType
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.commonui.R
import ripple.CircleDrawable

@Suppress("unused")
class CircleRippleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Kept here because the view itself is given FIT_XY for most types; getScaleType returns this
     * value, not the view's.
     */
    private var scaleType: ScaleType? = null
    private val circleDrawable: Drawable = CircleDrawable.create(30, 30)

    private var imageDrawable: Drawable? = null

    /**
     * A new width restyles the drawable and redraws; setting the same value returns at once.
     */
    var outerBorderWidth: Int = 0
        set(value) {
            if (field == value) return
            field = value
            applyCircleDrawable()
            applyImageDrawable()
            invalidate()
        }

    var outerBorderColor: Int = 0
        set(value) {
            if (field == value) return
            field = value
            applyCircleDrawable()
            applyImageDrawable()
        }

    var innerBorderWidth: Int = 0
        set(value) {
            if (field == value) return
            field = value
            applyCircleDrawable()
            applyImageDrawable()
            invalidate()
        }

    /**
     * Sent straight to the drawable, with no equality check and no full restyle.
     */
    var innerBorderColor: Int = 0
        set(value) {
            field = value
            if (circleDrawable is CircleDrawable) {
                circleDrawable.innerColor(value)
            }
        }

    /**
     * Assigned once in init; when true, applyDrawableStyle keeps the border widths even for
     * drawables styled as images.
     */
    private val circleBackground: Boolean

    private var rippleSpeed: Long = 0L

    /**
     * Only stores the value; the drawable gets it on the next applyDrawableStyle call, for example
     * after a border width or scale type change.
     */
    fun setRippleSpeed(rippleSpeed: Int) {
        this.rippleSpeed = rippleSpeed.toLong()
    }

    private var rippleSpace: Float = 0F

    /**
     * Stored as a Float; like the ripple speed, it is applied on the next restyle.
     */
    fun setRippleSpace(rippleSpace: Int) {
        this.rippleSpace = rippleSpace.toFloat()
    }

    var rippleColor: Int = 0
        set(value) {
            field = value
            if (circleDrawable is CircleDrawable) {
                circleDrawable.rippleColor(value)
            }
        }

    private var rippleWidth: Float = 0F

    fun setRippleWidth(rippleWidth: Int) {
        this.rippleWidth = rippleWidth.toFloat()
    }

    /**
     * Plain properties: a change takes effect only when the drawable is next restyled.
     */
    var rippleStartAlphaDuration: Long = 0L

    var rippleEndAlphaDuration: Long = 0L

    private val shaderOuterBorder: Boolean

    /**
     * Synchronized on the view; starts the drawable only when it is not already running, so
     * repeated calls don't restart the ripple.
     */
    @Synchronized
    fun startRipple() {
        val drawable = circleDrawable
        if (drawable is CircleDrawable) {
            if (!drawable.isRunning) {
                drawable.start()
            }
        }
    }

    @Synchronized
    fun resetRipple() {
        val drawable = circleDrawable
        if (drawable is CircleDrawable) {
            drawable.reset()
        }
    }

    private fun applyImageDrawable() {
        applyDrawableStyle(imageDrawable, true)
    }

    /**
     * hasImage true means the drawable is the image, whose border widths are zeroed unless
     * circleBackground is set; false, as used for circleDrawable, always applies the set widths.
     * Example: outerBorderWidth 10 with circleBackground false gives 0 to the image and 10 to
     * circleDrawable. Drawables that are neither CircleDrawable nor LayerDrawable are left as they
     * are.
     */
    private fun applyDrawableStyle(drawable: Drawable?, hasImage: Boolean) {
        if (drawable == null) return
        if (drawable is CircleDrawable) {
            drawable.scaleType(scaleType)
                .outerWidth(if (hasImage && !circleBackground) 0 else outerBorderWidth)
                .outerColor(outerBorderColor)
                .innerWidth(if (hasImage && !circleBackground) 0 else innerBorderWidth)
                .innerColor(innerBorderColor)
                .rippleColor(rippleColor)
                .rippleEndAlphaDuration(rippleEndAlphaDuration)
                .rippleSpace(rippleSpace)
                .rippleSpeed(rippleSpeed)
                .rippleStartAlphaDuration(rippleStartAlphaDuration)
                .rippleWidth(rippleWidth)
                .shaderOuterBorder(shaderOuterBorder)
        } else if (drawable is LayerDrawable) {
            val numberOfLayers = drawable.numberOfLayers
            // Recurses into each layer, so nested LayerDrawables are styled at any depth.
            for (i in 0 until numberOfLayers) {
                applyDrawableStyle(drawable.getDrawable(i), hasImage)
            }
        }
    }

    private fun applyCircleDrawable() {
        applyDrawableStyle(circleDrawable, false)
    }

    /**
     * Redraws on each drawable state change so the drawable's look follows the view's state.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun getScaleType(): ScaleType {
        // Non-null once init has called setScaleType.
        return scaleType!!
    }

    override fun setScaleType(scaleType: ScaleType) {
        // An equal value returns early, so no restyle or redraw happens.
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType
            // Every scale type except MATRIX is passed to the view as FIT_XY.
            when (scaleType) {
                ScaleType.CENTER,
                ScaleType.CENTER_CROP,
                ScaleType.CENTER_INSIDE,
                ScaleType.FIT_CENTER,
                ScaleType.FIT_END,
                ScaleType.FIT_START,
                ScaleType.FIT_XY -> super.setScaleType(ScaleType.FIT_XY)
                else -> super.setScaleType(scaleType)
            }
            applyCircleDrawable()
            applyImageDrawable()
            invalidate()
        }
    }

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.CircleRippleImageView, defStyle, 0)
        // The XML enum index is looked up in scaleTypes, so index 6 gives CENTER_CROP; -1 means
        // the attribute is unset and CENTER_CROP is used.
        val index = arr.getInt(R.styleable.CircleRippleImageView_android_scaleType, -1)
        setScaleType(
            if (index >= 0) {
                scaleTypes[index]
            } else {
                ScaleType.CENTER_CROP
            }
        )
        // Each assignment goes through its setter and restyles the drawable; defaults are raw
        // pixel counts such as 10, and negative sizes are clamped to 0.
        outerBorderWidth =
            arr.getDimensionPixelSize(R.styleable.CircleRippleImageView_outer_border_width, 10)
        if (outerBorderWidth < 0) {
            outerBorderWidth = 0
        }
        outerBorderColor =
            arr.getColor(R.styleable.CircleRippleImageView_outer_border_color, DEFAULT_BORDER_COLOR)
        innerBorderWidth =
            arr.getDimensionPixelSize(R.styleable.CircleRippleImageView_inner_border_width, 3)
        if (innerBorderWidth < 0) {
            innerBorderWidth = 0
        }
        innerBorderColor =
            arr.getColor(R.styleable.CircleRippleImageView_inner_border_color, DEFAULT_BORDER_COLOR)
        circleBackground =
            arr.getBoolean(R.styleable.CircleRippleImageView_circle_background, false)
        rippleSpeed = arr.getInt(R.styleable.CircleRippleImageView_ripple_speed, 500).toLong()
        rippleSpace =
            arr.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_space, 5).toFloat()
        rippleColor = arr.getColor(R.styleable.CircleRippleImageView_ripple_color, Color.WHITE)
        // White is also the default, so white is always swapped for DEFAULT_BORDER_COLOR, even
        // when set explicitly in XML.
        if (rippleColor == Color.WHITE) {
            rippleColor = DEFAULT_BORDER_COLOR
        }
        rippleWidth =
            arr.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_width, 2).toFloat()
        rippleStartAlphaDuration =
            arr.getInt(R.styleable.CircleRippleImageView_ripple_start_alpha_duration, 1000).toLong()
        rippleEndAlphaDuration =
            arr.getInt(R.styleable.CircleRippleImageView_ripple_end_alpha_duration, 500).toLong()
        shaderOuterBorder =
            arr.getBoolean(R.styleable.CircleRippleImageView_shader_outer_border, true)
        // Styled before it is installed, and installed through super so it goes straight to the
        // ImageView.
        applyCircleDrawable()
        super.setImageDrawable(circleDrawable)
        applyImageDrawable()
        arr.recycle()
    }

    /**
     * Passed straight to the drawable, with no restyle or redraw.
     */
    fun setShowInnerBorderAlways(showInnerBorderAlways: Boolean) {
        if (circleDrawable is CircleDrawable) {
            circleDrawable.showInnerBorderAlways(showInnerBorderAlways)
        }
    }

    companion object {
        /**
         * Order used to turn the android:scaleType index from XML into a ScaleType in init.
         */
        private val scaleTypes = arrayOf(
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
        )
        private const val DEFAULT_BORDER_COLOR = 0x1F1AE3ED
    }
}
