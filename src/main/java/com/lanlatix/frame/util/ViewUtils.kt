/*
 * Groups stateless helpers: placing a compound drawable by layout direction, copying text to the
 * clipboard, and wrapping text in Unicode bidi isolates. Others compute an age in whole years or
 * the distance between two points, format a date, and hide or show the soft keyboard. System
 * services are fetched from AppUtil's context rather than the view's, and direction checks go
 * through DensityUtil.isRtl().
 */
package com.lanlatix.frame.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * View, keyboard, clipboard and bidi-text helpers.
 */
object ViewUtils {

    /** RTL 下将 drawable 放在左侧，否则放在右侧 */
    fun setCompoundDrawableStartRtl(textView: AppCompatTextView, @DrawableRes icon: Int) {
        // setCompoundDrawablesWithIntrinsicBounds takes absolute left, top, right and bottom
        // slots. The side is therefore picked here from DensityUtil.isRtl() rather than by the
        // view's own layout direction.
        if (DensityUtil.isRtl()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
        }
    }

    /** RTL 下将 drawable 放在右侧，否则放在左侧 */
    fun setCompoundDrawableEndRtl(textView: AppCompatTextView, @DrawableRes icon: Int) {
        if (DensityUtil.isRtl()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

    /** The same, called on the text view. */
    @JvmName("setCompoundDrawableEndRtlOn")
    fun AppCompatTextView.setCompoundDrawableEndRtl(@DrawableRes icon: Int) = setCompoundDrawableEndRtl(this, icon)

    /**
     * Returns false when the service is not a ClipboardManager, since the return inside the try
     * leaves the method. It also returns false when any Exception is thrown while setting the
     * clip.
     */
    fun copyToClipboard(copyLabel: CharSequence?, copyText: CharSequence?): Boolean {
        return try {
            val clipboardManager = AppUtil.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
            val clip = ClipData.newPlainText(copyLabel, copyText)
            clipboardManager.setPrimaryClip(clip)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 用 Unicode Bidi 隔离符包裹字符串。
     *
     * 在 RTL 环境使用 RLI（U+2067），LTR 环境使用 LRI（U+2066）。
     * 末尾统一使用 PDI（U+2069）关闭隔离区。
     *
     * @param s 需要包裹的字符串，为 null 时返回空串。
     * @return 带有 Unicode Bidi 隔离符的字符串。
     */
    fun wrapBidi(s: String?): String = when {
        // Only null yields the empty string; an empty input still gets both marks.
        s == null -> ""
        DensityUtil.isRtl() -> "\u2067$s\u2069"
        else -> "\u2066$s\u2069"
    }

    fun getAge(birthMsec: Long): Int {
        val birthDate = Date(birthMsec)
        // apply is inline, so the return inside it returns from getAge itself, and a birth time
        // after now gives 0.
        val today = Calendar.getInstance().apply {
            // 检查是否为未来日期
            if (time.before(Date(birthMsec))) return 0
        }

        val y = today[Calendar.YEAR]
        val m = today[Calendar.MONTH] + 1 // Calendar月份从0开始
        val d = today[Calendar.DAY_OF_MONTH]

        // All birth fields come from Calendars in the default time zone, the same zone as today.
        val by = Calendar.getInstance().apply {
            time = birthDate
        }[Calendar.YEAR]
        val bm = Calendar.getInstance().apply {
            time = birthDate
        }[Calendar.MONTH] + 1
        val bd = Calendar.getInstance().apply {
            time = birthDate
        }[Calendar.DAY_OF_MONTH]

        var age = y - by

        // 如果今天没过生日，年龄减1
        if (m < bm || (m == bm && d < bd)) {
            // For example, a year difference of 24, in the birth month but one day before the
            // birth day, gives 23.
            age--
        }
        return age
    }

    /**
     * Euclidean distance in doubles, so (0,0) and (3,4) give 5.0.
     */
    fun distance(p0: PointF, p1: PointF): Double {
        return sqrt((p0.x - p1.x).toDouble().pow(2.0) + (p0.y - p1.y).toDouble().pow(2.0))
    }

    /**
     * Uses the same yyyy-MM-dd pattern as DateUtils2.formatDate, but with Locale.ENGLISH fixed.
     */
    fun formatDateDash(timeMills: Long): String {
        val time = Date(timeMills)
        val targetFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return targetFormat.format(time)
    }

    fun hideKeyboard(targetView: View) {
        val manager: InputMethodManager =
            AppUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any exception from the input method manager is swallowed, and the call simply returns.
        try {
            manager.hideSoftInputFromWindow(targetView.windowToken, 0)
        } catch (e: Exception) {

        }
    }

    fun showKeyboardDelayed(targetView: View) {
        // The 200 ms delay runs the request later through the view's message queue. Focus is
        // requested first because the soft input is shown for the focused view, and any
        // RuntimeException is swallowed.
        targetView.postDelayed({
            val manager: InputMethodManager =
                AppUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            try {
                targetView.requestFocus()
                manager.showSoftInput(targetView, InputMethodManager.SHOW_FORCED)
            } catch (_: RuntimeException) {
            }
        }, 200)
    }
}
