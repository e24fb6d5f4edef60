/*
 * Two ordered stages for loading room member info, each with an integer index.
 */
package com.lanlatix.weparty.room.member.data

enum class RoomMemberInfoStage(val stage: Int) {
    BASE_INFO(0),
    OTHER_INFO(1)
}
