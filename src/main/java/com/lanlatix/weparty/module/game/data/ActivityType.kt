package com.lanlatix.weparty.module.game.data

/**
 * 活动的来源类型
 * @property type Int 类型
 */
enum class ActivityType(val type: Int) {
    /**
     * The only source type declared. Its numeric code is 3.
     */
    TYPE_GAME(3)
}
