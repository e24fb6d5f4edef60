/*
 * Extra details for a report: a topic's id and content, and optionally a reply's id and content.
 * All four are compared and hashed together.
 */
package app.moment2

import com.lanlatix.weparty.moment.data.ContentInfo
import com.google.gson.annotations.SerializedName

/**
 * replyId and replyContent default to null, so a topic-only instance needs just topicId and
 * topicContent. topicContent itself may also be null.
 */
class MomentReportExtraParam (
    @SerializedName("topicId")
    private val topicId: Long,
    @SerializedName("topicContent")
    private val topicContent: ContentInfo?,
    @SerializedName("replyId")
    private val replyId: Long? = null,
    @SerializedName("replyContent")
    private val replyContent: ContentInfo? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentReportExtraParam) return false

        if (topicId != other.topicId) return false
        if (topicContent != other.topicContent) return false
        if (replyId != other.replyId) return false
        if (replyContent != other.replyContent) return false

        return true
    }

    /**
     * Each nullable field adds 0 when null, so two instances with the same topicId and every other
     * field null hash the same.
     */
    override fun hashCode(): Int {
        var result = topicId.hashCode()
        result = 31 * result + (topicContent?.hashCode() ?: 0)
        result = 31 * result + (replyId?.hashCode() ?: 0)
        result = 31 * result + (replyContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MomentReportExtraParam(topicId=$topicId, topicContent=$topicContent, replyId=$replyId, replyContent=$replyContent)"
    }
}
