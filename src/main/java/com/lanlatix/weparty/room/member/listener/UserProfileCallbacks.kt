/*
 * Asynchronous lookups of a user's medal list and profile mark list, where results arrive through
 * the passed callback rather than as return values.
 */
package com.lanlatix.weparty.room.member.listener

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.data.MarkItem
import medal.view.MedalDisplayConfig

interface UserProfileCallbacks {
    /**
     * 获取成员勋章列表
     */
    fun getMedalList(user: UserInfo, callback: (List<MedalDisplayConfig>) -> Unit)

    /**
     * 获取用户资料标签列表
     *
     * @param text 可选参数
     */
    fun getUserProfileMarkList(uid: Long, uids: List<Long>?, text: String? = null, callback: (List<MarkItem>) -> Unit)
}
