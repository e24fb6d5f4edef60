/*
 * After every text change, checks the first StaleCheckable span in the editable. If that span
 * reports itself stale, its whole text range is deleted, so a span broken by editing disappears as
 * a unit.
 */
package com.lanlatix.weparty.commonui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.span.StaleCheckable

class DataBindingSpanEditText : AppCompatEditText {

    companion object {}

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        val e = this.text ?: return
        // Only the first span is checked per change. The delete itself raises another text change,
        // which checks again.
        e.getSpans(0, e.length, StaleCheckable::class.java)?.firstOrNull()?.let {
            if (it.isStale(e)) {
                e.delete(e.getSpanStart(it), e.getSpanEnd(it))
            }
        }
    }
}
