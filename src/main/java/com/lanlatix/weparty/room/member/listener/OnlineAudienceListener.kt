/*
 * Frame callback that receives the updated list of online audience members.
 */
package com.lanlatix.weparty.room.member.listener

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.room.member.manager.OnlineAudienceMemberData

interface OnlineAudienceListener : FrameCallback {
    /**
     * 在线观众更新
     */
    fun onOnlineAudienceUpdated(members: List<OnlineAudienceMemberData>)
}
