/*
 * Holds a message-feed response for moments: a score plus three maps keyed by topic id, holding
 * likes, replies and topic content. toTopicDetailList flattens these into one list of
 * TopicDetailInfo rows, one per liked topic and one per reply, each with a timestamp. It then
 * sorts the rows newest first. The maps are lateinit with private setters, so reading one that was
 * never filled throws.
 */
package app.moment2

import com.lanlatix.weparty.moment.data.LikeUserInfo
import com.lanlatix.weparty.moment.data.ReplyInfo
import com.lanlatix.weparty.moment.data.TopicContentInfo
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.google.gson.annotations.SerializedName

class MomentMsgInfoList {
    @SerializedName("score")
    var score = 0L
        private set

    @SerializedName("topicId2LikeInfosMap")
    lateinit var topicId2LikeInfoMap: HashMap<String, List<LikeUserInfo>>
        private set

    @SerializedName("topicId2ReplyInfosMap")
    lateinit var topicId2ReplyInfoMap: HashMap<String, List<ReplyInfo>>
        private set

    @SerializedName("topicId2TopicInfoMap")
    lateinit var topicId2TopicInfoMap: HashMap<String, TopicContentInfo>
        private set

    fun toTopicDetailList(): List<TopicDetailInfo> {
        val list = ArrayList<TopicDetailInfo>()
        // A liked topic whose id is missing from topicId2TopicInfoMap yields no row: info stays
        // null and every later step on it is skipped.
        for ((key, value) in topicId2LikeInfoMap) {
            val date = topicId2TopicInfoMap[key]
            var info: TopicDetailInfo? = null
            if (date != null) {
                TopicDetailInfo(0L, null, 0L, null, date).also { info = it }
            }
            info?.status = date?.status ?: 0
            info?.likeInfoList = value
            // createTime becomes the newest positive like timestamp. For example, likes at 0, 500
            // and 300 give 500, and no positive timestamps give 0.
            var maxtime = 0L
            for (likeUserInfo in value) {
                if (likeUserInfo.createTs > 0 && likeUserInfo.createTs > maxtime)
                    maxtime = likeUserInfo.createTs
            }
            info?.createTime = maxtime
            info?.let { list.add(it) }
        }

        /***
         * 回复的话 视为新数据
         */
        for ((key, value) in topicId2ReplyInfoMap) {
            val date = topicId2TopicInfoMap[key]
            // Each reply becomes its own row holding just that reply, so a topic with three
            // replies adds three rows.
            for (replyInfo in value) {
                var info: TopicDetailInfo? = null
                if (date != null) {
                    TopicDetailInfo(0L, null, 0L, null, date).also { info = it }
                }
                info?.status = date?.status ?: 0
                val arrayList = ArrayList<ReplyInfo>()
                arrayList.add(replyInfo)
                info?.replyInfo = arrayList
                // A null reply timestamp becomes 0, which sorts the row last.
                info?.createTime = replyInfo.createTs ?: 0L
                info?.let { list.add(it) }
            }
        }

        /***
         * 	按时间倒序排列
         */
        if (list.size > 1) {
            // Rows are sorted by createTime, descending. sortWith is stable, so rows with equal
            // times keep insertion order, and like rows come before reply rows with the same time.
            list.sortWith(TopicDetailComparator())
        }
        return list
    }

    /**
     * 排序方法
     */
    class TopicDetailComparator : Comparator<TopicDetailInfo> {
        override fun compare(o1: TopicDetailInfo, o2: TopicDetailInfo): Int {
            return o2.createTime.compareTo(o1.createTime)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentMsgInfoList) return false

        if (score != other.score) return false
        if (topicId2LikeInfoMap != other.topicId2LikeInfoMap) return false
        if (topicId2ReplyInfoMap != other.topicId2ReplyInfoMap) return false
        if (topicId2TopicInfoMap != other.topicId2TopicInfoMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = score.hashCode()
        result = 31 * result + topicId2LikeInfoMap.hashCode()
        result = 31 * result + topicId2ReplyInfoMap.hashCode()
        result = 31 * result + topicId2TopicInfoMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "MomentMsgInfoList(score=$score, topicId2LikeInfoMap=$topicId2LikeInfoMap, topicId2ReplyInfoMap=$topicId2ReplyInfoMap, topicId2TopicInfoMap=$topicId2TopicInfoMap)"
    }

}
