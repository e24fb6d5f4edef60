/*
 * One page of a topic list as Gson reads it: the topics, whether more follow, and the score,
 * offset and optional version returned with the page. Every setter is private, so the values come
 * only from deserialization.
 */
package app.moment2

import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class MomentTopicInfo {
    @SerializedName("hasMore")
    var hasMore: Boolean = false
        private set

    @SerializedName("score")
    var score: Long = 0L
        private set

    /**
     * Because topicDetailInfos is lateinit, the response must contain it. Otherwise equals,
     * hashCode and toString throw when they read it.
     */
    @SerializedName("topicDetailInfos")
    lateinit var topicDetailInfos: List<TopicDetailInfo>
        private set

    @SerializedName("offset")
    var offset: Long = 0
        private set

    @SerializedName("version")
    @GsonNullable
    var version: String? =null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentTopicInfo) return false

        if (hasMore != other.hasMore) return false
        if (score != other.score) return false
        if (topicDetailInfos != other.topicDetailInfos) return false
        if (offset != other.offset) return false
        if (version != other.version) return false

        return true
    }

    /**
     * hasMore seeds the hash, then each later field is folded in declaration order with 31. A null
     * version adds 0.
     */
    override fun hashCode(): Int {
        var result = hasMore.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + topicDetailInfos.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MomentTopicInfo(hasMore=$hasMore, score=$score, topicDetailInfo=$topicDetailInfos, offset=$offset, momentListVersion=$version)"
    }
}
