package app.level.listener

import app.level.dashboard.RoomMemberInfo
import com.lanlatix.frame.frame.FrameCallback

/**
 * 用户状态监听
 */
interface UserStateListener : FrameCallback {
    /**
     * 用户状态更新
     *
     * @param uid 用户ID
     * @param userStatus 用户状态
     */
    fun onUserStateChanged(uid: Long, userStatus: Boolean)
    /**
     * Delivers many users at once, keyed by uid, unlike the single-user onUserStateChanged.
     */
    fun onUsersUpdated(userItems: Map<Long, RoomMemberInfo>)
}
