/*
 * A SpanWatcher that acts when a changed span reports itself stale. It finds the first span of the
 * given class over that span's range and, if the predicate accepts it, deletes the covered text
 * and removes the span.
 */
package app.couple.span

import android.text.Editable
import android.text.Spannable
import app.span.StaleCheckable
import kotlin.reflect.KClass

class PredicateSpanRemover<T : Any>(
    private val kClass: KClass<T>,
    private val removePredicate: (span: T) -> Boolean
) : BaseSpanWatcher() {

    override fun onSpanChanged(
        text: Spannable,
        what: Any,
        ostart: Int,
        oend: Int,
        nstart: Int,
        nend: Int
    ) {
        if (what is StaleCheckable && what.isStale(text)) {
            val start = text.getSpanStart(what)
            val end = text.getSpanEnd(what)
            // The span tested may be a different object from what; only the first kClass span
            // overlapping the stale range is checked.
            val span = text.getSpans(start, end, kClass.java).firstOrNull()
            if (span != null) {
                // Text is deleted only when the Spannable is also Editable. Start and end are read
                // before the deletion, and the span is removed in both cases.
                if (removePredicate(span)) {
                    (text as? Editable)?.delete(start, end)
                    text.removeSpan(span)
                }
            }
        }
    }
}
