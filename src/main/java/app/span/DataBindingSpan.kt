/*
 * Serializable base for typed spans, with Gson parsing routed through DataBindingSpanParser by the
 * JsonAdapter annotation. Subclasses supply the display text and the styling, and start and end
 * record where the span sits in a larger text.
 */
package app.span

import android.text.SpannableString
import com.lanlatix.weparty.commonui.text.span.DataBindingSpanParser
import com.lanlatix.weparty.commonui.text.span.DataBindingSpanType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * span文本的基类，需要序列化
 */
@JsonAdapter(DataBindingSpanParser::class)
abstract class DataBindingSpan(
    @SerializedName("spanType") val spanType: DataBindingSpanType
) : SpannableContent {

    /**
     * 在文本中的起始位置
     */
    @SerializedName("start")
    var start: Int = 0

    /**
     * 在文本中的结束位置
     */
    @SerializedName("end")
    var end: Int = 0

    open fun toSpannableString(): SpannableString {
        return SpannableString(getDisplayText()).apply {
            applySpan(this, 0, length)
        }
    }
}
