package com.lanlatix.weparty.level.data

/**
 * Description 等级奖励的获得情况
 */
enum class LevelStatus {
    /**
     * There are no explicit codes; GiftItemData.receiveStatus defaults to NOT_REACHED.
     */
    NOT_REACHED, // 未达成
    ALREADY_GET, // 已经领取
    WAIT_GET // 待领取
}
