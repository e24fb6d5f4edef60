/*
 * Lists the actions that grant level experience, each with its integer code.
 */
package com.lanlatix.weparty.level.data

enum class AddLevelExpType(val type: Int) {
    ENTER_ROOM(1), // 进房
    SHARE_ROOM(2), // 分享
}
