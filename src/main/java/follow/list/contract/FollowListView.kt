/*
 * Screen contract that receives follow and special-attention state per user id.
 */
package follow.list.contract

import com.lanlatix.frame.frame.FrameCallback

interface FollowListView : FrameCallback {
    fun updateFollowState(uid: Long, isFollowed: Boolean, isSpecialAttention: Boolean)
}
