/*
 * Profile actions a host implements: a self check, friend and CP requests, unlocking and removing
 * friend slots, and room status and user details. The last two are delivered through completion
 * lambdas, and the user details may arrive as null.
 */
package app.couple.callback

import com.lanlatix.weparty.module.profile.data.UserInfo

interface ProfileActionCallback {
    //用户是否为自己
    fun isUserSelf(): Boolean
    //加好友点击
    fun onAddFriendClick()
    //申请CP
    fun onAddCoupleClick()
    //好友位置解封
    fun onUnlockFriendPositionClick()
    //解除好友
    fun onRelieveFriendClick(position: Long, uid: String)

    //是否在房间中
    fun getUserInRoomStatus(uid: Long, completion: (uid: Long) -> Unit)

    //用户详情数据
    fun getUserInfo(uid: Long, completion: (userInfo: UserInfo?) -> Unit)
}
