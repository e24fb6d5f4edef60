/*
 * Styles a text view as a rounded button by building a StateListDrawable background and a text
 * color from two inputs: a theme value matched against CommonThemeColor, and the strong flag. The
 * constructor reads is_strong, theme_color and button_radius from XML, then calls applyTheme. The
 * private getters pick a resource color for each state from strong, and createSolidDrawable or
 * createGradientDrawable turns each color into a GradientDrawable. Background and text color are
 * computed only inside applyTheme, so a later change to strong or radius shows only after
 * applyTheme runs again.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import resource.toColor
import resource.toColorStateList

class CommonButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatTextView(context, attrs, defStyleAttr) {

    var strong = true
    /**
     * This holds the theme read from XML. applyTheme works from its argument and never updates
     * this field.
     */
    var themeColor = CommonThemeColor.WHITE.value

    /**
     * Corner radius in pixels, used for every state drawable. The XML default is 24dp converted by
     * DensityUtil.dp2px.
     */
    var radius = 0f

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor no attributes are read and no background is built, so the preview
        // shows a plain text view.
        if (isInEditMode) return
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CommonButton, 0, 0)
        strong = array.getBoolean(R.styleable.CommonButton_is_strong, true)
        themeColor = array.getInt(R.styleable.CommonButton_theme_color, CommonThemeColor.WHITE.value)
        radius = array.getDimension(R.styleable.CommonButton_button_radius, DensityUtil.dp2px(24f).toFloat())
        // The TypedArray is recycled before applyTheme, which needs only the values already copied
        // into the fields.
        array.recycle()
        applyTheme(themeColor)
    }

    fun applyTheme(themeColor: Int) {
        val drawable = StateListDrawable()
        // States are added in the order pressed, disabled, then the empty set. A StateListDrawable
        // uses the first entry that matches, and the empty set matches any state, so it must come
        // last or it would hide the other two.
        when (themeColor) {
            // For pink, only a strong button uses pink colors. A weak one falls back to the shared
            // weak-button colors through the pink getters.
            CommonThemeColor.PINK.value -> {
                drawable.addState(
                    intArrayOf(android.R.attr.state_pressed),
                    createSolidDrawable(
                        pinkThemePressColor,
                        radius,
                        0f,
                        R.color.transparent
                    )
                )
                // A negative attribute matches when that state is absent, that is, when the view
                // is disabled.
                drawable.addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    createSolidDrawable(
                        pinkDisableColor,
                        radius,
                        0f,
                        R.color.transparent
                    )
                )
                // Only the default state gets the border from normalStrokeWidth. The pressed and
                // disabled drawables pass width 0, so their stroke color argument is never
                // applied.
                drawable.addState(
                    intArrayOf(),
                    createSolidDrawable(
                        pinkNormalColor,
                        radius,
                        normalStrokeWidth,
                        normalStrokeColor
                    )
                )
                // Pink and the fallback branch set a color state list, so the text color can
                // follow the view state. Red, green and gray set one fixed color.
                if (strong) {
                    setTextColor(R.color.commonui_strong_button_text_sel.toColorStateList())
                } else {
                    setTextColor(R.color.commonui_weak_button_text_sel.toColorStateList())
                }
            }
            // Red and green add only a default state, so their background stays the same when
            // pressed or disabled.
            CommonThemeColor.RED.value -> {
                if (strong) {
                    // The gradient runs from top to bottom, with the first color at the top, the
                    // view's radius and no stroke.
                    drawable.addState(intArrayOf(), createGradientDrawable(
                        listOf(
                            R.color.color_red_theme_strong_button_start.toColor(),
                            R.color.color_red_theme_strong_button_end.toColor()
                        ), GradientDrawable.LINEAR_GRADIENT, GradientDrawable.Orientation.TOP_BOTTOM, radius, 0f, 0))
                } else {
                    drawable.addState(intArrayOf(), createSolidDrawable(R.color.color_red_theme_weak_btn.toColor(),
                        radius, 0f, 0))
                }
                if (strong) {
                    setTextColor(R.color.color_red_theme_strong_btn_text_normal.toColor())
                } else {
                    setTextColor(R.color.color_red_theme_weak_btn_text_normal.toColor())
                }
            }
            CommonThemeColor.GREEN.value -> {
                if (strong) {
                    // The three colors are laid out right to left, so the first color sits at the
                    // right edge.
                    drawable.addState(intArrayOf(), createGradientDrawable(
                        listOf(
                            R.color.color_green_theme_strong_btn_start.toColor(),
                            R.color.color_green_theme_strong_btn_center.toColor(),
                            R.color.color_green_theme_strong_btn_end.toColor(),
                        ), GradientDrawable.LINEAR_GRADIENT, GradientDrawable.Orientation.RIGHT_LEFT, radius, 0f, 0))
                } else {
                    drawable.addState(intArrayOf(), createSolidDrawable(R.color.color_green_theme_weak_btn.toColor(),
                        radius, 0f, 0))
                }
                if (strong) {
                    setTextColor(R.color.color_green_theme_strong_btn_text_normal.toColor())
                } else {
                    setTextColor(R.color.color_green_theme_weak_btn_text_normal.toColor())
                }
            }
            // Gray follows the pink pattern: gray colors only when strong, and the shared weak
            // colors otherwise.
            CommonThemeColor.GRAY.value -> {
                drawable.addState(
                    intArrayOf(android.R.attr.state_pressed),
                    createSolidDrawable(
                        grayThemePressColor,
                        radius,
                        0f,
                        R.color.transparent
                    )
                )
                drawable.addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    createSolidDrawable(
                        grayDisableColor,
                        radius,
                        0f,
                        R.color.transparent
                    )
                )
                drawable.addState(
                    intArrayOf(),
                    createSolidDrawable(
                        grayNormalColor,
                        radius,
                        normalStrokeWidth,
                        normalStrokeColor
                    )
                )
                if (strong) {
                    setTextColor(R.color.color_gray_theme_strong_btn_text_normal.toColor())
                } else {
                    setTextColor(R.color.color_gray_theme_weak_btn_text_normal.toColor())
                }
            }
            else -> {
                drawable.addState(
                    intArrayOf(android.R.attr.state_pressed),
                    createSolidDrawable(
                        pressColor,
                        radius,
                        0f,
                        R.color.transparent
                    )
                )
                drawable.addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    createSolidDrawable(
                        disableColor,
                        radius,
                        0f,
                        R.color.transparent
                    )
                )
                drawable.addState(
                    intArrayOf(),
                    createSolidDrawable(
                        normalColor,
                        radius,
                        normalStrokeWidth,
                        normalStrokeColor
                    )
                )
                if (strong) {
                    setTextColor(R.color.commonui_strong_button_text_sel.toColorStateList())
                } else {
                    setTextColor(R.color.commonui_weak_button_text_sel.toColorStateList())
                }
            }
        }
        // Assigning the background replaces it completely, so a background set in XML is
        // overwritten.
        background = drawable
    }

    /**
     * A strong button has no border. A weak one gets a 0.5dp hairline, which createSolidDrawable
     * drops if the pixel value truncates to 0.
     */
    private val normalStrokeWidth: Float
        get() {
            return if (strong) 0f else DensityUtil.dp2px(0.5f).toFloat()
        }

    private val normalStrokeColor: Int
        get() {
            return if (strong) R.color.transparent.toColor() else R.color.color_border.toColor()
        }

    private val normalColor: Int
        get() {
            return if (strong) {
                R.color.color_strong_button_normal.toColor()
            } else {
                R.color.color_weak_button_normal.toColor()
            }
        }

    private val pressColor: Int
        get() {
            return if (strong) {
                R.color.color_strong_button_press.toColor()
            } else {
                R.color.color_weak_button_press.toColor()
            }
        }

    private val disableColor: Int
        get() {
            return if (strong) {
                R.color.color_strong_button_disable.toColor()
            } else {
                R.color.color_weak_button_disable.toColor()
            }
        }

    private val pinkNormalColor: Int
        get() {
            return if (strong) {
                R.color.color_pink_theme_strong_button_normal.toColor()
            } else {
                R.color.color_weak_button_normal.toColor()
            }
        }

    private val pinkThemePressColor: Int
        get() {
            return if (strong) {
                R.color.color_pink_theme_strong_button_press.toColor()
            } else {
                R.color.color_weak_button_press.toColor()
            }
        }

    private val pinkDisableColor: Int
        get() {
            return if (strong) {
                R.color.color_pink_theme_strong_button_disable.toColor()
            } else {
                R.color.color_weak_button_disable.toColor()
            }
        }

    private val grayNormalColor: Int
        get() {
            return if (strong) {
                R.color.color_gray_theme_strong_button_normal.toColor()
            } else {
                R.color.color_weak_button_normal.toColor()
            }
        }

    private val grayThemePressColor: Int
        get() {
            return if (strong) {
                R.color.color_gray_theme_strong_button_press.toColor()
            } else {
                R.color.color_weak_button_press.toColor()
            }
        }

    private val grayDisableColor: Int
        get() {
            return if (strong) {
                R.color.color_gray_theme_strong_button_disable.toColor()
            } else {
                R.color.color_weak_button_disable.toColor()
            }
        }

    /**
     * The stroke width is truncated to whole pixels: 1.5f gives a 1px stroke, and 0.9f gives none,
     * in which case strokeColor is ignored.
     */
    fun createSolidDrawable(
        color: Int,
        radius: Float,
        strokeWidth: Float,
        strokeColor: Int
    ): Drawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
            val intStrokeWidth = strokeWidth.toInt()
            if (intStrokeWidth > 0) {
                setStroke(intStrokeWidth, strokeColor)
            }
        }
    }

    /**
     * gradientColors become the color array in list order, and with LINEAR_GRADIENT the
     * orientation decides which edge the first color starts at. The stroke follows the same
     * truncation rule as createSolidDrawable.
     */
    fun createGradientDrawable(
        gradientColors: List<Int>,
        gradientType: Int,
        orientation: GradientDrawable.Orientation,
        radius: Float,
        strokeWidth: Float,
        strokeColor: Int
    ): Drawable {
        return GradientDrawable().apply {
            colors = gradientColors.toIntArray()
            this.gradientType = gradientType
            cornerRadius = radius
            this.orientation = orientation
            val intStrokeWidth = strokeWidth.toInt()
            if (intStrokeWidth > 0) {
                setStroke(intStrokeWidth, strokeColor)
            }
        }
    }
}
