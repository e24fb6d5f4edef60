/*
 * Supplies helpers for EditText content made of DataBindingSpan pieces. applySpans and toSpannable
 * build spanned text. init clears the field, installs an editable factory carrying a selection
 * snapper and a span remover, and adds a delete-key hook. That hook selects a whole span ending at
 * the cursor, and because the listener returns false, default delete handling then acts on that
 * selection.
 */
package com.lanlatix.weparty.commonui.text

import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import app.span.DataBindingSpan
import app.span.SpanEditableFactory
import app.span.SpannableContent
import app.couple.span.PredicateSpanRemover
import app.couple.span.SelectionSpanSnapper

object DataBindingSpanHelper {

    /**
     * Works on a copy of the text. Each span is attached at its own start and end.
     */
    fun applySpans(text: CharSequence, vararg spans: DataBindingSpan): Spannable {
        val spannable = SpannableStringBuilder(text)
        spans.forEach {
            it.applySpan(spannable, it.start, it.end)
        }
        return spannable
    }

    fun init(editText: AppCompatEditText) {
        editText.setText(null as? String)

        val selectionSpanSnapper = SelectionSpanSnapper(DataBindingSpan::class)
        // The predicate accepts every DataBindingSpan.
        val spanRemover = PredicateSpanRemover(DataBindingSpan::class) {
            true
        }
        editText.setEditableFactory(
            SpanEditableFactory(
            selectionSpanSnapper,
            spanRemover
            )
        )

        editText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                (v as EditText).text.selectSpanAtCursor()
            }
            false
        }
    }

    /**
     * Handle the selection of span when clicking delete
     *
     * @return 是否选择了span
     */
    private fun Spannable.selectSpanAtCursor(): Boolean {
        val selectionStart = Selection.getSelectionStart(this)
        val selectionEnd = Selection.getSelectionEnd(this)
        // Matches only a span whose end sits exactly at the selection start, that is, one just
        // before the cursor.
        val oldSpan = getSpans(selectionStart, selectionEnd, SpannableContent::class.java).find { span ->
            getSpanEnd(span) == selectionStart
        }

        oldSpan?.let { span ->
            val hasInterval = selectionStart == selectionEnd
            Selection.setSelection(
                this,
                getSpanStart(span),
                getSpanEnd(span)
            )
            return hasInterval
        }
        return false
    }

    fun toSpannable(span: DataBindingSpan): Spannable = span.toSpannableString()
}
