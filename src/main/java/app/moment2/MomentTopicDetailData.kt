/*
 * Response wrapper holding one topic's detail, filled by Gson through reflection since the setter
 * is private.
 */
package app.moment2

import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.google.gson.annotations.SerializedName

class MomentTopicDetailData {
    @SerializedName("topicDetailInfo")
    lateinit var topicDetailInfo: TopicDetailInfo
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentTopicDetailData) return false

        if (topicDetailInfo != other.topicDetailInfo) return false

        return true
    }

    /**
     * topicDetailInfo is lateinit, so this method, equals and toString throw if it was never set,
     * for example when the response lacked the field.
     */
    override fun hashCode(): Int {
        return topicDetailInfo.hashCode()
    }

    override fun toString(): String {
        return "MomentTopicDetailData(topicDetailInfo=$topicDetailInfo)"
    }
}
