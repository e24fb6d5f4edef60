/*
 * Mutable holder pairing a server score with a list of topic details.
 */
package app.moment2

import com.lanlatix.weparty.moment.data.TopicDetailInfo

class TopicDetailHolder {
    //服务器返回的score
    var score = 0L
    var topicDetails = mutableListOf<TopicDetailInfo>()
}
