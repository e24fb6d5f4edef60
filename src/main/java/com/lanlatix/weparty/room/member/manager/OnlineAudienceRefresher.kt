/*
 * Holds online audience listeners through the frame interface and exposes refresh to trigger a new
 * update.
 */
package com.lanlatix.weparty.room.member.manager

import com.lanlatix.frame.frame.IFrame as ListenerHolder
import com.lanlatix.weparty.room.member.listener.OnlineAudienceListener

// 更新在线观众列表的接口
interface OnlineAudienceRefresher : ListenerHolder<OnlineAudienceListener> {

    fun refresh()
}
