/*
 * Maps seat invitation events to the integer codes 1 to 3.
 */
package com.lanlatix.weparty.module.room.data

enum class SeatInviteNotifyType(val type: Int) {
    INVITE(1),
    ACCEPT_INVITE(2),
    REJECT_INVITE(3),

}
