/*
 * Shows a small badge in one of three looks: a fixed-size plain dot, a number capped at maxNum, or
 * a text label, all drawn by one inflated text view. Style defaults are read from styled
 * attributes, or from dimension and color resources, in init. The setter methods can override them
 * later. applyDot picks the look from the DotState subtype, sets visibility from isShown and
 * stores the state, so each setter can re-apply it at once. observeDot drives applyDot from a
 * Dot's LiveData.
 */
package com.lanlatix.frame.dot

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.util.resource.ResourceUtil

/**
 * defStyle defaults to the theme attribute default_dot_style, so obtainStyledAttributes falls back
 * to that style for any attribute the XML leaves unset.
 */
class DotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = R.attr.default_dot_style
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Found by id tv_dot after inflation; all styling goes through safe calls, so if it is absent
     * applyDot only toggles this container's visibility.
     */
    private var dotTextView: AppCompatTextView? = null

    // 普通态
    private var normalWidth: Int = 0
    private var normalBackground: Drawable? = null
    // 数字态
    private var maxNum = 99
    /**
     * Used as the minimum width and minimum height of number dots, and also as the minimum height
     * of text dots.
     */
    private var numWidth: Int = 0
    private var numBackground: Drawable? = null
    /**
     * Size in pixels, applied with COMPLEX_UNIT_PX.
     */
    private var numTextSize: Int = 0
    @ColorInt
    private var numTextColor: Int = 0
    private var numTypeface: Typeface? = null
    /**
     * Style flags passed to Typeface.create; 0 is Typeface.NORMAL.
     */
    private var numTextStyle: Int = 0
    // 文字态
    private var textWidth: Int = 0
    private var textBackground: Drawable? = null
    private var textTextSize: Int = 0
    @ColorInt
    private var textTextColor: Int = 0
    private var textTypeface: Typeface? = null
    private var textTextStyle: Int = 0

    /**
     * Padding for the inner text view, not for this layout; HiddenDot ignores it and uses zero.
     */
    private var paddingTop: Int = 0
    private var paddingBottom: Int = 0
    private var paddingStart: Int = 0
    private var paddingEnd: Int = 0

    /**
     * Last state passed to applyDot; while null, the style setters only store their values.
     */
    private var currentDot: DotState? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DotView, defStyle, 0)

        // The fallback dimension is truncated to whole pixels by toInt.
        normalWidth = ta.getDimensionPixelSize(R.styleable.DotView_dot_normal_width, context.resources.getDimension(R.dimen.dot_normal_size).toInt())
        normalBackground = ta.getDrawable(R.styleable.DotView_dot_normal_bg)

        maxNum = ta.getInt(R.styleable.DotView_dot_num_max_num, maxNum)
        numWidth = ta.getDimensionPixelSize(R.styleable.DotView_dot_num_width, context.resources.getDimension(R.dimen.dot_num_size).toInt())
        numBackground = ta.getDrawable(R.styleable.DotView_dot_num_bg)
        // Falls back to the same dot_num_size dimension used for numWidth.
        numTextSize = ta.getDimensionPixelSize(R.styleable.DotView_dot_num_text_size, context.resources.getDimension(R.dimen.dot_num_size).toInt())
        numTextColor = ta.getColor(R.styleable.DotView_dot_num_text_color, context.resources.getColor(R.color.dot_num_text_color))
        // A resource id of 0 means no font was given, so numTypeface stays null and applyDot uses
        // Typeface.DEFAULT.
        val numTextTypefaceId = ta.getResourceId(R.styleable.DotView_dot_num_text_font_family, 0)
        if (numTextTypefaceId != 0) {
            numTypeface = ResourceUtil.getFont2(numTextTypefaceId)
        }
        numTextStyle = ta.getInt(R.styleable.DotView_dot_num_text_style, numTextStyle)

        textWidth = ta.getDimensionPixelSize(R.styleable.DotView_dot_text_width, context.resources.getDimension(R.dimen.dot_text_size).toInt())
        textBackground = ta.getDrawable(R.styleable.DotView_dot_text_bg)
        textTextSize = ta.getDimensionPixelSize(R.styleable.DotView_dot_text_text_size, context.resources.getDimension(R.dimen.dot_text_size).toInt())
        textTextColor = ta.getColor(R.styleable.DotView_dot_text_text_color, context.resources.getColor(R.color.dot_text_text_color))
        val textTextTypefaceId = ta.getResourceId(R.styleable.DotView_dot_text_text_font_family, 0)
        if (textTextTypefaceId != 0) {
            textTypeface = ResourceUtil.getFont2(textTextTypefaceId)
        }
        textTextStyle = ta.getInt(R.styleable.DotView_dot_text_text_style, textTextStyle)

        paddingTop = ta.getDimensionPixelSize(R.styleable.DotView_dot_padding_top, 0)
        paddingBottom = ta.getDimensionPixelSize(R.styleable.DotView_dot_padding_bottom, 0)
        paddingStart = ta.getDimensionPixelSize(R.styleable.DotView_dot_padding_start, 0)
        paddingEnd = ta.getDimensionPixelSize(R.styleable.DotView_dot_padding_end, 0)

        // Every attribute is read before recycling, since the TypedArray must not be used
        // afterwards.
        ta.recycle()
        // With attachToRoot true, inflate returns this layout, so findViewById searches the newly
        // added children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dot_view, this, true)
        dotTextView = view.findViewById(R.id.tv_dot)
        // Stays hidden until applyDot receives a state whose isShown is true.
        visibility = GONE
        // In the layout editor, applies HiddenDot(true) so the preview shows the plain dot style.
        if (isInEditMode) {
            applyDot(HiddenDot(true))
        }
    }

    fun observeDot(lifecycleOwner: LifecycleOwner, dot: Dot) {
        // Observation ends with the owner's lifecycle, and it!! throws if the LiveData ever emits
        // null.
        dot.getLiveData().observe(lifecycleOwner) { applyDot(it!!) }
    }

    /**
     * Visibility follows isShown for every state; the when then restyles the text view to match
     * the NumDot, TextDot or HiddenDot subtype.
     */
    fun applyDot(dot: DotState) {
        currentDot = dot
        visibility = if (dot.isShown()) VISIBLE else GONE
        when (dot) {
            is NumDot -> {
                dotTextView?.let {
                    // Minimum sizes are set on both the view and its constraint params, so the
                    // badge grows with its text but is never smaller than numWidth on either side.
                    val lp = it.layoutParams as LayoutParams
                    lp.width = LayoutParams.WRAP_CONTENT
                    it.minWidth = numWidth
                    lp.matchConstraintMinWidth = numWidth
                    lp.height = LayoutParams.WRAP_CONTENT
                    it.minHeight = numWidth
                    lp.matchConstraintMinHeight = numWidth
                    // Reassigning the params makes the view request a new layout, so the changed
                    // sizes take effect.
                    it.layoutParams = lp
                }
                dotTextView?.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
                dotTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize.toFloat())
                dotTextView?.setTextColor(numTextColor)
                if (numTypeface != null) {
                    // The style is applied on top of the custom family; with no family set, the
                    // default family gets the same style.
                    dotTextView?.typeface = Typeface.create(numTypeface, numTextStyle)
                } else {
                    dotTextView?.typeface = Typeface.create(Typeface.DEFAULT, numTextStyle)
                }
                // With maxNum 99, a num of 150 shows "99+", while 99 shows "99".
                dotTextView?.text = if (dot.num > maxNum) "$maxNum+" else dot.num.toString()
                dotTextView?.background = numBackground
            }
            is TextDot -> {
                dotTextView?.let {
                    val lp = it.layoutParams as LayoutParams
                    lp.width = LayoutParams.WRAP_CONTENT
                    it.minWidth = textWidth
                    lp.matchConstraintMinWidth = textWidth
                    lp.height = LayoutParams.WRAP_CONTENT
                    // Height uses numWidth, not textWidth, so text dots share the minimum height
                    // of number dots.
                    it.minHeight = numWidth
                    lp.matchConstraintMinHeight = numWidth
                    it.layoutParams = lp
                }
                dotTextView?.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
                dotTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTextSize.toFloat())
                dotTextView?.setTextColor(textTextColor)
                if (textTypeface != null) {
                    dotTextView?.typeface = Typeface.create(textTypeface, textTextStyle)
                } else {
                    dotTextView?.typeface = Typeface.create(Typeface.DEFAULT, textTextStyle)
                }
                dotTextView?.text = dot.text
                dotTextView?.background = textBackground
            }
            is HiddenDot -> {
                dotTextView?.let {
                    val lp = it.layoutParams as LayoutParams
                    // The plain dot is a fixed normalWidth square, and minimums are reset to 0 so
                    // values left by an earlier number or text state cannot enlarge it.
                    lp.width = normalWidth
                    it.minWidth = 0
                    lp.matchConstraintMinWidth = 0
                    lp.height = normalWidth
                    it.minHeight = 0
                    lp.matchConstraintMinHeight = 0
                    it.layoutParams = lp
                }
                dotTextView?.setPaddingRelative(0, 0, 0, 0)
                // Zero text size and null text clear any label left by an earlier state.
                dotTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0f)
                dotTextView?.text = null
                dotTextView?.background = normalBackground
            }
        }
    }

    /**
     * A null argument keeps the current value; the changes are re-applied to the current state
     * immediately.
     */
    fun setDotPadding(
        paddingStart: Int? = null,
        paddingTop: Int? = null,
        paddingEnd: Int? = null,
        paddingBottom: Int? = null
    ) {
        paddingStart?.let { this.paddingStart = it }
        paddingTop?.let { this.paddingTop = it }
        paddingEnd?.let { this.paddingEnd = it }
        paddingBottom?.let { this.paddingBottom = it }

        currentDot?.let {
            applyDot(it)
        }
    }

    /**
     * Because null means "keep", this cannot clear the background back to null.
     */
    fun setNormalDotStyle(
        normalWidth: Int? = null, normalBackground: Drawable? = null
    ) {
        normalWidth?.let { this.normalWidth = it }
        normalBackground?.let { this.normalBackground = it }

        currentDot?.let {
            applyDot(it)
        }
    }

    /**
     * Each non-null argument replaces its field; the current state is then re-applied, whatever
     * its subtype.
     */
    fun setNumDotStyle(
        maxNum: Int? = null, numWidth: Int? = null, numBackground: Drawable? = null,
        numTextSize: Int? = null, @ColorInt numTextColor: Int? = null, numTypeface: Typeface? = null, numTextStyle: Int? = null
    ) {
        maxNum?.let { this.maxNum = it }
        numWidth?.let { this.numWidth = it }
        numBackground?.let { this.numBackground = it }
        numTextSize?.let { this.numTextSize = it }
        numTextColor?.let { this.numTextColor = it }
        numTypeface?.let { this.numTypeface = it }
        numTextStyle?.let { this.numTextStyle = it }

        currentDot?.let {
            applyDot(it)
        }
    }

    /**
     * Same keep-on-null rule as setNumDotStyle, so the typeface and background cannot be reset to
     * null here.
     */
    fun setTextDotStyle(
        textWidth: Int? = null, textBackground: Drawable? = null,
        textTextSize: Int? = null, @ColorInt textTextColor: Int? = null, textTypeface: Typeface? = null, textTextStyle: Int? = null
    ) {
        textWidth?.let { this.textWidth = it }
        textBackground?.let { this.textBackground = it }
        textTextSize?.let { this.textTextSize = it }
        textTextColor?.let { this.textTextColor = it }
        textTypeface?.let { this.textTypeface = it }
        textTextStyle?.let { this.textTextStyle = it }

        currentDot?.let {
            applyDot(it)
        }
    }
}
