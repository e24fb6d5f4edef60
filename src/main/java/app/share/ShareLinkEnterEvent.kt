/*
 * Statistics event named click_share_link_enter_room that carries room_id and inviter properties;
 * each getter returns the same Property object its field holds.
 */
package app.share

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class ShareLinkEnterEvent(override val action: StatAction) : BaseReporter(
    "click_share_link_enter_room"
) {
    // roomId
    fun getRoomId() = roomIdParam
    val roomIdParam = Property("room_id")

    // 邀请者uid
    fun getInviter() = inviterParam
    val inviterParam = Property("inviter")
}
