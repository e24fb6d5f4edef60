/*
 * Builds short display strings for comment replies: names longer than 16 characters are cut and
 * followed by an ellipsis string from resources. Every builder goes through truncate to do the
 * cutting. The two label strings are read from resources once, when the object is first used.
 */
package app.moment.text

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.moment.R
import app.util.resource.ResourceUtil

object ReplyTextUtils {

    /**
     * Starts with a space so it can follow a name directly.
     */
    val replyLabel: String = " ${ResourceUtil.getString(R.string.moment_topic_comment_reply_label)}"
    val addReplyEllipsis: String = ResourceUtil.getString(R.string.moment_topic_add_reply_ellipse)

    fun truncate(original: String, maxLength: Int): String {
        var result = original
        if (original.isEmpty()) {
            result = ""
        } else if (maxLength > 0 && original.length > maxLength) {
            // Cuts at maxLength code points rather than chars, so a surrogate pair is kept whole.
            // For example, a plain 20-char name with maxLength 16 gives its first 16 chars plus
            // the ellipsis. If the string holds fewer code points than maxLength, say ten emoji
            // making 20 chars, offsetByCodePoints throws and the catch returns the original
            // unchanged.
            try {
                result = original.substring(
                    original.offsetByCodePoints(0, 0),
                    original.offsetByCodePoints(0, maxLength)
                ) + addReplyEllipsis
            } catch (e: Exception) {
            }
        }
        return result
    }

    /**
     * 回复文本： replyName(回复一级评论昵称) 【回复】 来源评论昵称
     */
    fun buildReplyPrefix(replyName: UserInfo?, originalName: UserInfo?): String {
        val stringBuffer = StringBuffer()
        var newReplyName = UserNameTextView.getDisplayName(
            replyName?.uid,
            replyName?.name ?: ""
        )
        var newOriginalName = UserNameTextView.getDisplayName(
            originalName?.uid,
            originalName?.name ?: ""
        )
        if (newReplyName.isEmpty()) {
            newReplyName = ""
        } else if (newReplyName.length > 16) {
            newReplyName = truncate(newReplyName, 16)
        }
        if (newOriginalName.isEmpty()) {
            newOriginalName = ""
        } else if (newOriginalName.length > 16) {
            newOriginalName = truncate(newOriginalName, 16)
        }

        stringBuffer.append(newReplyName)
        // The label and the second name are added whenever originalName is non-null, even if its
        // display name came back empty.
        originalName?.let {
            stringBuffer.append(replyLabel).append(" ").append(newOriginalName)
        }
        stringBuffer.append(": ")
        return stringBuffer.toString()
    }

    /**
     * 昵称（超过16个字符截断）后接冒号
     */
    fun buildNameLabel(name: String?): String {
        val stringBuffer = StringBuffer()
        var newReplyName = name
        if (newReplyName.isNullOrEmpty()) {
            newReplyName = ""
        } else if (newReplyName.length > 16) {
            newReplyName = truncate(newReplyName, 16)
        }

        // Unlike buildReplyPrefix, the colon here has no space after it.
        return stringBuffer.append(newReplyName).append(":").toString()
    }

    /**
     * 默认截取前16个字符
     */
    fun buildTruncatedLabel(name: String?, maxLength: Int = 16): String {
        val sb = StringBuffer()
        val newReplyName = if (name.isNullOrEmpty()) {
            ""
        } else if (name.length > maxLength) {
            // A maxLength of zero or less returns the name as it is, since truncate only cuts for
            // positive limits.
            truncate(name, maxLength)
        } else {
            name
        }

        return sb.append(newReplyName).toString()
    }
}
