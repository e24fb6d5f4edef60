/*
 * Adds a list of DataBindingSpan records to text-based message payloads. collectSpans fills it
 * from a SpannableStringBuilder and stores each span's current offsets in the span itself, and
 * findSpansByType later filters it. Only collectSpans or Gson write spans.
 */
package app.chat.message

import android.text.SpannableStringBuilder
import app.span.DataBindingSpan
import com.lanlatix.weparty.commonui.text.span.DataBindingSpanType
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

abstract class SpanMessageContent(type: MessageType) : MessageContent(type) {

    @SerializedName("spans")
    var spans: List<DataBindingSpan>? = null
        private set

    fun findSpansByType(spanType: DataBindingSpanType): List<DataBindingSpan> {
        // Returns an empty list while spans is null, for example before collectSpans has run.
        return spans?.filter { it.spanType == spanType } ?: emptyList()
    }

    // Records the current start/end positions of all data binding spans in the text
    fun collectSpans(sequence: CharSequence?) {
        if (sequence.isNullOrEmpty()) {
            spans = null
            return
        }
        // Any other CharSequence, such as a plain String, returns early and leaves the earlier
        // spans untouched; so does a builder that holds no data binding spans.
        val stringBuilder = sequence as? SpannableStringBuilder ?: return
        val dataSpans = stringBuilder.getSpans(0, stringBuilder.length, DataBindingSpan::class.java)
        if (!dataSpans.isNullOrEmpty()) {
            val spanList = mutableListOf<DataBindingSpan>()
            dataSpans.forEach { span ->
                val start = stringBuilder.getSpanStart(span)
                val end = stringBuilder.getSpanEnd(span)
                if (start != -1 && end != -1) {
                    span.start = start
                    span.end = end
                    spanList.add(span)
                }
            }
            spans = spanList
        }
    }
}
