package com.lanlatix.weparty.level.data

/**
 * Description 等级变化
 *
 * @property value 0  没有变化 1 升级 2 降级
 */
enum class LevelChange(val value: Int) {
    /**
     * Codes 0 to 2 follow declaration order and the documented meanings.
     */
    LEVEL_NO_CHANGE(0),
    LEVEL_UP(1),
    LEVEL_DOWN(2),
}
