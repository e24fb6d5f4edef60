package app.moment2

import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.moment.data.LikeUserInfo
import com.lanlatix.weparty.moment.data.TopicDetailInfo

/**
 * Returns null for both null and 0, so a zero id can be treated as absent.
 */
fun Long?.zeroToNull() = this.takeIf {
    it != 0L
}

/**
 * Mutates topicItem in place and returns the same object. Unliking drops the current user's entry,
 * where liking inserts the current user, and clamps the count at zero.
 */
fun toggleLike(
    item: MomentLikeOperation,
    topicItem: TopicDetailInfo,
): TopicDetailInfo {
    val userList = mutableListOf<LikeUserInfo>().apply {
        topicItem.likeInfoList?.let { this.addAll(it) }
    }
    if (item.liked) {
        userList.add(0, LikeUserInfo(0, ProfileModule.getCurrentUserInfo()))
        topicItem.likeCount += 1
    } else {
        topicItem.likeCount -= 1L
        if (topicItem.likeCount < 0)
            topicItem.likeCount = 0
        val index = userList.indexOfFirst { it.userInfo?.uid == ProfileModule.getCurrentUid() }
        if (index >= 0)
            userList.removeAt(index)
    }
    topicItem.likeInfoList = userList.toList()
    return topicItem
}
