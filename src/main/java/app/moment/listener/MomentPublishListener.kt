/*
 * Extends FrameCallback, adding one abstract method that receives a TopicDetailInfo.
 */
package app.moment.listener

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.moment.data.TopicDetailInfo

interface MomentPublishListener : FrameCallback {
    fun onMomentPublished(topicDetail: TopicDetailInfo)
}
