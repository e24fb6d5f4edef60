/*
 * Callback contract that hands one TopicDetailInfo to the implementer.
 */
package app.moment.listener

import com.lanlatix.weparty.moment.data.TopicDetailInfo

interface GoToDetailListener {
    fun onGoToDetail(topicDetail: TopicDetailInfo)
}
