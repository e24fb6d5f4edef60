/*
 * Callback contract for moment actions where only onUserFollow and getFollowState are abstract;
 * the rest have empty default bodies, so implementers override just what they handle. Both
 * abstract methods report their result through a Boolean callback instead of a return value, so
 * the answer can arrive later.
 */
package app.moment.listener

import android.view.View
import com.lanlatix.weparty.moment.data.ReplyInfo
import com.lanlatix.weparty.moment.data.TopicContentInfo
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.widget.GiftTextView

interface MomentActionListener {

    // 对朋友圈的操作回调
    fun onMomentOperation(type: Int, item: TopicDetailInfo) {}

    // 对朋友圈评论操作
    fun onMomentAddComment(type: Int, topicId: Long, replyId: Long, content: String?, replyUid: Long? = 0) {}

    // 对朋友圈点赞操作
    fun onMomentAddLike(type: Int, topicId: Long, like: Boolean) {}

    // 礼物回调
    fun onGiftCallback(giftBtnView: View, tvGiftNum: GiftTextView, topicContentInfo: TopicContentInfo) {}

    // 关注操作
    fun onUserFollow(userId: Long, follow: Boolean, callback: (isFollow: Boolean) -> Unit)

    // 获取用户的关注状态
    fun getFollowState(userId: Long, callback: (hasFollow: Boolean) -> Unit)

    // 长按评论
    fun onLongCallback(v: View, replyInfo: ReplyInfo, topicContentInfo: TopicContentInfo) {}
}
