/*
 * Reply action callbacks with empty defaults; onReplyOperationDismiss passes in a callback that
 * the implementer decides whether to invoke.
 */
package app.moment.listener

import app.moment2.MomentReportExtraParam

interface ReplyActionListener {
    // 删除评论
    fun onReplyDelete(topicId: Long, replyId: Long, userId: Long) {}

    fun onReplyOperationDismiss(callback: () -> Unit) {}

    // 举报评论
    fun onReplyReport(replyId: Long, momentReportExtraParam: MomentReportExtraParam) {}
}
