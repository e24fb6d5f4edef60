/*
 * Provides empty add and remove hooks, so subclasses of this SpanWatcher only need to implement
 * onSpanChanged.
 */
package app.couple.span

import android.text.SpanWatcher
import android.text.Spannable

abstract class BaseSpanWatcher : SpanWatcher {

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {}

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {}

}
