/*
 * Two game room states, preparing and in play, from which a member dialog can be opened.
 */
package com.lanlatix.weparty.module.room.data

// 房间内成员的来源，用于处理房间内加入身弹窗显示
enum class MemberInfoDialogSource {
    RoomGamePrepare, // 游戏房玩法准备中的资料弹窗
    RoomGaming// 游戏房玩法中的资料弹窗
}
