/*
 * Span that shows a fixed string in a colour given as text, both read through the Gson names.
 * applySpan marks the range with the span itself and then adds a foreground colour span.
 */
package app.span

import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.weparty.commonui.text.span.DataBindingSpanType
import com.google.gson.annotations.SerializedName

data class ColorStringDataBindingSpan(
    @SerializedName("string") private val string: String,
    @SerializedName("color") private val color: String
) : DataBindingSpan(DataBindingSpanType.COLOR_STRING) {

    override fun applySpan(spannable: Spannable, start: Int, end: Int) {
        spannable.setSpanSafe(this, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws on a malformed or unknown colour string, so any failure falls
        // back to black.
        val c = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.BLACK
        }
        spannable.setSpanSafe(ForegroundColorSpan(c), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun getDisplayText(): CharSequence {
        return string
    }
}
