package com.lanlatix.weparty.moment.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.moment.R

/**
 * A reply's text in a moment's comment list. A reply that answers another user reads
 * "<reply label> <name>: <content>", the name tappable (onReplyClick with the answered user);
 * a reply to the moment itself (replyUid 0) is its content alone.
 */
class MomentReplyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    interface OnReplyClickListener {
        fun onReplyClick(uid: Long)
    }

    private var replyClickListener: OnReplyClickListener? = null

    fun setOnReplyClickListener(listener: OnReplyClickListener) {
        replyClickListener = listener
    }

    fun setReplyContent(replyUid: Long, userName: String, content: String?, answerUid: Long?) {
        if (replyUid == 0L) {
            text = content.orEmpty()
            return
        }
        val prefix = ResourceUtil.getString(R.string.moment_topic_comment_reply_label) + " "
        val builder = SpannableStringBuilder(prefix).append(userName).append(": ").append(content.orEmpty())
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                replyClickListener?.onReplyClick(answerUid ?: 0L)
            }
        }, prefix.length, prefix.length + userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = builder
        movementMethod = LinkMovementMethod.getInstance()
    }
}
