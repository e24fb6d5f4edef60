/*
 * Sets up an AppCompatEditText for template keyword spans. init clears the text, installs a
 * SpanEditableFactory matching DataBindingSpanItem, and sends key events to handleBackspace. On a
 * backspace key-down, deleteSpanAtCursor looks for a DataBindingSpan ending exactly at the
 * selection start and selects its whole range. Because the listener returns false, the EditText
 * still handles the key, so the backspace then acts on that selection. applySpans and toSpannable
 * build spanned text from DataBindingSpanItem objects.
 */
package com.lanlatix.frame.commonui.text

import span.DataBindingSpan
import span.DataBindingSpanItem
import span.SpanEditableFactory
import matcher.FilteredTypeMatcher
import matcher.TypeMatcher
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText

/**
 * 绑定模板关键字 DataBindingSpan 的帮助类
 */
object DataBindingSpanHelper {

    // 退格键事件，始终返回 false，不拦截按键
    @JvmStatic
    fun handleBackspace(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            // The view is cast to EditText, and the boolean from deleteSpanAtCursor is not used
            // here.
            val editable = (v as EditText).text
            deleteSpanAtCursor(editable)
        }
        return false
    }

    /**
     * 将 DataBindSpan 应用到文本中
     * @param sourceText 原始文本
     * @param spans 绑定模板关键字对象
     * @return 应用了 Span 的文本
     */
    fun applySpans(sourceText: CharSequence, vararg spans: DataBindingSpanItem): Spannable {
        // The spans go onto a copy, so sourceText itself is left unchanged.
        val spannable = SpannableStringBuilder(sourceText)
        spans.forEach {
            // Each item supplies its own start and end index within the text.
            it.applyTo(spannable, startPos = it.startIndex(), endPos = it.endIndex())
        }
        return spannable
    }

    fun init(editText: AppCompatEditText) {
        // 清空全部文本内容
        editText.setText(null)
        // 设置 Editable 工厂，按 DataBindingSpanItem 类型匹配 span
        val inputFilterHelper = SpanEditableFactory(
            TypeMatcher(DataBindingSpanItem::class),
            FilteredTypeMatcher(DataBindingSpanItem::class) { true }
        )
        // The factory is installed after the text is cleared.
        editText.setEditableFactory(inputFilterHelper)

        // 添加删除动作监听
        editText.setOnKeyListener { view: View, keyCode: Int, event: KeyEvent ->
            handleBackspace(view, keyCode, event)
        }
    }

    //这里实现删除绑定模板的 Span
    fun deleteSpanAtCursor(editable: Spannable): Boolean {
        val start = Selection.getSelectionStart(editable)
        val end = Selection.getSelectionEnd(editable)

        var willDismiss = false

        //找到结束位置恰好在光标处的 DataBindingSpan
        val spans = editable.getSpans(start, end, DataBindingSpan::class.java)
        // Only a span whose end equals the selection start counts, and the first match wins.
        var targetSpan: DataBindingSpan? = null
        for (span in spans) {
            if (editable.getSpanEnd(span) == start) {
                targetSpan = span
                break
            }
        }

        // Example: the cursor is at 7 with no selection and a span covers 3..7. The selection
        // becomes 3..7 and the method returns true. With a range selected, the selection is still
        // widened to the span, but the method returns false.
        targetSpan?.let {
            val hasSelection = start != end

            //选中整个 Span
            Selection.setSelection(editable, editable.getSpanStart(it), editable.getSpanEnd(it))

            // 光标未选中文本时返回 true
            willDismiss = !hasSelection
        }

        return willDismiss
    }

    /**
     * 将 DataBindSpan 转换成 Spannable, 方便拼接使用
     */
    fun toSpannable(span: DataBindingSpanItem): Spannable {
        return span.toSpannable()
    }

}
