/*
 * An EditText that checks its content after every text change. If the first DeletableSpan found
 * reports that it should be deleted, the text that span covers is removed. Only that one span is
 * examined on each change.
 */
package com.lanlatix.frame.commonui.text

import span.DeletableSpan
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class DataBindingSpanEditText : AppCompatEditText {
    companion object {}

    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defAttr: Int) : super(context, attr, defAttr)

    // 监听文字改变事件
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // The text can be null, and then there is nothing to check.
        val spannable = this.text ?: return

        val spans = spannable.getSpans(0, spannable.length, DeletableSpan::class.java)
        // Spans after the first one are ignored on this pass.
        spans?.firstOrNull()?.let { deletableSpan ->
            val shouldDelete = deletableSpan.shouldDelete(spannable)
            if (shouldDelete) {
                // span 判定需要删除时，移除其覆盖的文本
                val spanStart = spannable.getSpanStart(deletableSpan)
                val spanEnd = spannable.getSpanEnd(deletableSpan)
                // Deleting changes the text, so onTextChanged runs again and re-checks the next
                // span.
                spannable.delete(spanStart, spanEnd)
            }
        }
    }

}
