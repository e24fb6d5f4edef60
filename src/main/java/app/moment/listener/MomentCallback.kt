/*
 * Moment event callbacks where every method has an empty default body, so implementers override
 * only the events they need.
 */
package app.moment.listener

import com.lanlatix.weparty.moment.data.TopicContentInfo

interface MomentCallback {
    // 处理动态的事件
    fun onMomentDelete(topicId: Long, replyId: Long) {}

    fun onMomentReport(topicContent: TopicContentInfo) {}

    fun onMomentSticky(topicId: Long) {}

    // 按照审核中的动态处理
    fun onMomentInspect(topicContent: TopicContentInfo) {}
}
