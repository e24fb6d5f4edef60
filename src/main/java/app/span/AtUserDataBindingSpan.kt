/*
 * Mention span that shows "@name" plus a space, colours that range, makes it clickable, and can
 * report when the text under it no longer matches. applySpan first attaches the span itself as a
 * marker, then a colour span and a click span over the same range. isStale later finds that marker
 * to check the covered text.
 */
package app.span

import android.graphics.Color
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.text.span.DataBindingSpanType
import com.google.gson.annotations.SerializedName

data class AtUserDataBindingSpan(
    @SerializedName("uid") val uid: Long,
    @SerializedName("name") val name: String,
) : DataBindingSpan(DataBindingSpanType.AT_USER), StaleCheckable {

    /**
     * The click span reads this only when tapped, so it can be set after applySpan; when null, a
     * tap does nothing.
     */
    var clickAction: (() -> Unit)? = null
    /**
     * Read only while applySpan runs, so changing it later does not recolour text already styled;
     * null selects the default colour.
     */
    var color: Int? = null

    override fun applySpan(spannable: Spannable, start: Int, end: Int) {
        spannable.setSpanSafe(this, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = color ?: Color.parseColor("#00DFD6")
        spannable.setSpanSafe(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickAction?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // 防止 ClickableSpan 强制添加下划线
            }
        }
        spannable.setSpanSafe(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun getDisplayText(): CharSequence {
        // The trailing space is part of the display text, so isStale also expects it inside the
        // covered range.
        return ViewUtils.wrapBidi("@$name") + " "
    }

    override fun isStale(spannable: Spannable): Boolean {
        val start = spannable.getSpanStart(this)
        val end = spannable.getSpanEnd(this)
        // A negative start or end means the span is not attached, which counts as not stale.
        // Otherwise it is stale when the covered text differs, e.g. the user edits "@Ann " into
        // "@An ".
        return start >= 0 && end >= 0 && spannable.subSequence(start, end).toString() != getDisplayText()
    }
}
