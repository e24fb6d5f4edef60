/*
 * Watches selection changes on a Spannable and, when a selection endpoint lands on a span of the
 * given class, moves that endpoint to the span's nearer edge. The two fields remember the last
 * endpoint positions seen, so a repeated notice at an unchanged position is skipped. After
 * snapping, the other endpoint is moved if needed so the start never passes the end. The new range
 * is applied only when it lies inside the text.
 */
package app.couple.span

import android.text.Selection
import android.text.Spannable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

// 选区端点移动到 span 内时，吸附到该 span 最近的边界
class SelectionSpanSnapper<T : Any>(
    private val kClass: KClass<T>
) :
    BaseSpanWatcher() {

    /**
     * Both fields start at 0 and are compared with nstart; each is updated before snapping, so it
     * holds the raw position, not the snapped one.
     */
    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0

    override fun onSpanChanged(
        text: Spannable, what: Any, ostart: Int, oend: Int,
        nstart: Int, nend: Int
    ) {
        // The selection markers are zero-length spans, so nstart equals nend here, and getSpans
        // over that point finds the kClass spans touching the caret end.
        if (what === Selection.SELECTION_END) {
            if (selectionEnd != nstart) {
                selectionEnd = nstart
                text.getSpans(nstart, nend, kClass.java)
                    .firstOrNull()?.let {
                        val spanStart = text.getSpanStart(it)
                        val spanEnd = text.getSpanEnd(it)
                        // Ties go to spanEnd. For a span from 4 to 10, an end at 7 is 3 from both
                        // edges and snaps to 10, while an end at 6 snaps to 4.
                        val newSelEnd = if (abs(selectionEnd - spanEnd) <= abs(selectionEnd - spanStart)) {
                            spanEnd
                        } else {
                            spanStart
                        }
                        // Moving the end back past the current start collapses the selection to a
                        // caret at newSelEnd, because the start is clamped down to it.
                        val newSelStart = min(Selection.getSelectionStart(text), newSelEnd)
                        // The snapped selection is set only when it is ordered and lies within 0
                        // to text.length.
                        if (isValidRange(newSelStart, newSelEnd, text.length)) {
                            Selection.setSelection(text, newSelStart, newSelEnd)
                        }
                    }
            }
        }

        // Snaps the start endpoint the same way; here the existing end is raised to at least
        // newSelStart.
        if (what === Selection.SELECTION_START) {
            if (selectionStart != nstart) {
                selectionStart = nstart
                text.getSpans(nstart, nend, kClass.java)
                    .firstOrNull()?.let {
                        val spanStart = text.getSpanStart(it)
                        val spanEnd = text.getSpanEnd(it)
                        val newSelStart = if (abs(selectionStart - spanEnd) <= abs(selectionStart - spanStart)) {
                            spanEnd
                        } else {
                            spanStart
                        }
                        // For example, with the end at 5 and the start snapped forward to 10, the
                        // selection becomes a caret at 10.
                        val newSelEnd = max(Selection.getSelectionEnd(text), newSelStart)
                        if (isValidRange(newSelStart, newSelEnd, text.length)) {
                            Selection.setSelection(text, newSelStart, newSelEnd)
                        }
                    }
            }

        }
    }

    /**
     * Requires start ≤ end and both ends within 0 to length inclusive, since a caret may sit at
     * the very end of the text.
     */
    private fun isValidRange(start: Int, end: Int, length: Int): Boolean {
        return end >= start && start <= length && end <= length && start >= 0 && end >= 0
    }
}
