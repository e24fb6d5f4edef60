package app.member.callback

import app.common.data.Result2
import app.level.dashboard.RoomMemberInfo
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.room.data.MemberRoomRole

/**
 * 用户数据回调
 */
interface MemberDataCallback {
    /**
     * 根据用户id获取在房间内的角色
     * @param callback 回调
     */
    fun getMemberRole(uid: Long, callback: (MemberRoomRole) -> Unit) {}

    /**
     * 获取钻石
     * @param uid 用户uid
     * @param callback 获取钻石数量成功后回调
     */
    fun getDiamonds(uid: Long, callback: (Long) -> Unit) {}

    /**
     * 获取用户在房间的信息
     */
    fun getRoomMemberInfo(uid: Long, callback: (RoomMemberInfo) -> Unit) {}

    /**
     * 获取用户的基础信息
     */
    fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {}

    /**
     * 批量获取用户的基础信息
     */
    fun getMemberInfos(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {}

    /**
     * 获取用户的许愿礼物信息
     */
    fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) {}

    /**
     * 获取用户的头像框信息
     */
    fun getAvatarFrame(uid: Long, callback: (Result2<DecorItem>) -> Unit) {}

    /**
     * 获取用户的波纹装扮信息
     */
    fun getUserRipple(uid: Long, callback: (Result2<DecorItem>) -> Unit) {}

    /**
     * 获取消息气泡地址
     */
    fun getMsgBubbleUrl(uid: Long, callback: (String) -> Unit) {}
}
