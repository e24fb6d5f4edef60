/*
 * Changes only the hint's text size by wrapping the hint in a span, so the typed text keeps the
 * EditText's own size.
 */
package activity

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText
import com.lanlatix.frame.ext.setBuilderSpanSafe

/**
 * Sets the hint text size in pixels.
 */
fun EditText.setHintSize(size: Int) {
    SpannableStringBuilder(hint).apply {
        // The span covers the whole hint, and dip = false makes size a pixel value.
        setBuilderSpanSafe(AbsoluteSizeSpan(size, false), 0, toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
        .let {
            hint = it
        }
}
