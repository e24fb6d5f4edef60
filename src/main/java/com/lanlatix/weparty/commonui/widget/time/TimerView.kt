/*
 * Shows a duration as three square text cells for hours, minutes and seconds, laid out in a
 * horizontal row with colon cells between them. The cell size, background, text size, text colour
 * and colon width start from fixed dp/sp defaults and can be overridden by XML attributes. Those
 * attributes are read first in init, because the child views copy the fields when they are
 * created. After that, setDuration is the only entry point: it splits milliseconds into three
 * parts and writes each part as two-digit text.
 */
package com.lanlatix.weparty.commonui.widget.time

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R

class TimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * These defaults are converted to pixels once, here, so the XML values and the defaults are both
   * in px when the child views are built.
   */
  private var itemSize: Int = DensityUtil.dpToPx(44f)
  private var itemBackground: Int = R.drawable.common_timer_layout_item_bg
  private var itemTextSize: Int = DensityUtil.spToPx(24f)
  private var itemTextColor: Int = ResourceUtil.getColorByRes(R.color.color_333333)
  private var colonWidth: Int = DensityUtil.dpToPx(23f)

  private lateinit var hourView: TextView
  private lateinit var minuteView: TextView
  private lateinit var secondView: TextView

  init {
    if (attrs != null) {
      // This must run before the create calls below, since both factories read the fields it
      // overwrites.
      val a = context.obtainStyledAttributes(attrs, R.styleable.TimerView)
      itemSize = a.getDimensionPixelSize(R.styleable.TimerView_item_size, itemSize)
      itemBackground = a.getResourceId(R.styleable.TimerView_item_background, itemBackground)
      itemTextSize = a.getDimensionPixelSize(R.styleable.TimerView_item_text_size, itemTextSize)
      itemTextColor = a.getColor(R.styleable.TimerView_item_text_color, itemTextColor)
      colonWidth = a.getDimensionPixelSize(R.styleable.TimerView_colon_width, colonWidth)
      a.recycle()
    }

    orientation = HORIZONTAL

    // The child order is hour, colon, minute, colon, second; only the three digit cells are kept,
    // because only they change later.
    hourView = createDigitView()
    addView(hourView)

    addView(createColonView())

    minuteView = createDigitView()
    addView(minuteView)

    addView(createColonView())

    secondView = createDigitView()
    addView(secondView)
  }

  private fun createColonView(): TextView {
    return AppCompatTextView(context).apply {
      // A colon cell is colonWidth wide and as tall as a digit cell, and has no background, so it
      // lines up between the squares.
      layoutParams = LayoutParams(colonWidth, itemSize).apply { gravity = Gravity.CENTER_VERTICAL }
      setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
      setTextColor(itemTextColor)
      gravity = Gravity.CENTER
      // Turning off the font padding keeps the glyph centred in the fixed-height cell instead of
      // pushed down by extra top and bottom space.
      includeFontPadding = false
      text = ":"
    }
  }

  private fun createDigitView(): TextView {
    return AppCompatTextView(context).apply {
      layoutParams = LayoutParams(itemSize, itemSize).apply { gravity = Gravity.CENTER_VERTICAL }
      setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
      setTextColor(itemTextColor)
      setBackgroundResource(itemBackground)
      gravity = Gravity.CENTER
      includeFontPadding = false
    }
  }

  /**
   * Values from 0 to 9 get a leading zero; values above 99 keep all their digits, for example 125
   * hours stays "125".
   */
  private fun formatTwoDigits(num: Long): String {
    return if (num < 10) "0$num" else num.toString()
  }

  /**
   * The duration is in milliseconds, and the leftover milliseconds are dropped; for example,
   * 3,725,000 gives hour 1, minute 125,000/60,000 = 2 and second 5,000/1000 = 5, shown as
   * 01:02:05.
   */
  fun setDuration(duration: Long) {
    val hour = duration / (1000 * 60 * 60)
    val minute = (duration % (1000 * 60 * 60)) / (1000 * 60)
    val second = (duration % (1000 * 60)) / 1000

    hourView.text = formatTwoDigits(hour)
    minuteView.text = formatTwoDigits(minute)
    secondView.text = formatTwoDigits(second)
  }
}
