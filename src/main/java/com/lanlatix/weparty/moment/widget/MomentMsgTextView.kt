/*
 * Writes a one-line activity summary for a topic item. When there are likes, it shows up to two
 * liker names followed by a like label. Otherwise it shows the first reply's author followed by a
 * reply or comment label. The name part and the rest get two different colours.
 */
package com.lanlatix.weparty.moment.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.moment.text.ReplyTextUtils
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.data.TopicDetailInfo

class MomentMsgTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Three labels begin with a space to separate them from the names. likeMoreLabel is used as it
     * stands.
     */
    private val replyLabel = " " + ResourceUtil.getString(R.string.moment_topic_comment_reply_self_label)
    private val commandLabel = " " + ResourceUtil.getString(R.string.moment_topic_comment_command_self_label)
    private val likeLabel = " " + ResourceUtil.getString(R.string.moment_topic_comment_like_self_label)
    private val likeMoreLabel = ResourceUtil.getString(R.string.moment_topic_comment_like_self_more_label)

    /**
     * style collects the whole line, while name holds only the name part, whose length marks where
     * the colours change.
     */
    fun setMsgContent(item: TopicDetailInfo) {
        val style = StringBuffer()
        val name = StringBuffer()
        val label: String

        val likeList = item.likeInfoList
        if (!likeList.isNullOrEmpty()) {
            val listSize = likeList!!.size

            // The first name is limited to 10 characters; the second to the default 16.
            if (listSize > 1) {
                name.append(ReplyTextUtils.buildTruncatedLabel(likeList[0].userInfo?.name, 10))
                name.append(",")
                name.append(ReplyTextUtils.buildTruncatedLabel(likeList[1].userInfo?.name))
            } else {
                name.append(ReplyTextUtils.buildTruncatedLabel(likeList[0].userInfo?.name, 10))
            }
            style.append(name.toString())

            // One or two likers get likeLabel; three or more get likeMoreLabel.
            if (likeList.size > 2) {
                label = likeMoreLabel
            } else {
                label = likeLabel
            }
            style.append(label)
        } else if (!item.replyInfo.isNullOrEmpty()) {
            val replyInfo = item.replyInfo!!
            val info = replyInfo[0]
            name.append(ReplyTextUtils.buildTruncatedLabel(info.replyUserInfo?.name , 10))

            style.append(name.toString())

            val replyLabel: String
            // An answerUid that is present and non-zero selects the reply label, for example 42. A
            // null or 0 answerUid selects the comment label.
            if (info.answerUid != null) {
                val answerUid = info.answerUid
                if (answerUid == null || answerUid != 0L) {
                    replyLabel = this.replyLabel
                } else {
                    replyLabel = this.commandLabel
                }
            } else {
                replyLabel = this.commandLabel
            }

            style.append(replyLabel)
        }

        // With neither likes nor replies, both texts stay empty and the view shows nothing.
        val spannableString = SpannableString(style)
        val colorSpan = ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF3F918D))
        spannableString.setSpanSafe(colorSpan, 0 , name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF777777)), name.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannableString
    }
}
