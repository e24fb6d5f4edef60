package com.lanlatix.weparty.module.level.data

// The level systems the common level API serves (levelType of CommonLevelInfoReq and of the configs it returns)
enum class LevelType(val value: Int) {
    LEVEL_WEALTH_HONOR(1),
    LEVEL_ROOM(2),
    LEVEL_ROOM_MEMBER(3)
}
