package com.lanlatix.weparty.module.operation.roomactivity.data

/**
 * Where the user stands with a team of the World Cup room activity: already supporting it, not
 * supporting it yet, or unable to support it (the condition to support is not reached).
 */
enum class WorldCupSupportStatus {
    SUPPORTED_TEAM,
    UN_SUPPORT_TEAM,
    UN_REACH_SUPPORT_TEAM
}
