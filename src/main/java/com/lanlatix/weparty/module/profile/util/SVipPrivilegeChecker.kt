package com.lanlatix.weparty.module.profile.util

import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.level.config.SVipConfig

object SVipPrivilegeChecker {

    // 拥有概率游戏房特权的最低等级，不存在时为 0
    val minProbabilityGameRoomLevel: Int
        get() { return minLevelMatchingOrZero { it.probabilityGameRoom } }

    // 判断当前用户的等级是否满足特定要求
    fun meetsLevelRequirement(
        info: UserInfo?,
        hasPrivilege: (SVipConfig) -> Boolean
    ): Boolean {
        // 检查 info 是否为 null，如果为 null 则返回 false
        if (info == null) {
            return false
        }

        val currentLevel = info.sVipLevel
        // When no level has the privilege, the threshold is Int.MAX_VALUE, so this is false for
        // every user.
        val privilegeLevel = currentLevel >= minLevelMatching(hasPrivilege)
        return privilegeLevel
    }

    // 通用函数，用于查找满足特定条件的最低等级，如果不存在则返回默认值
    // 输入: hasPrivilege - 一个函数，用于检查 SVipConfig 是否具有特定特权。
    // 输出: 满足条件的最低等级，如果不存在则返回 Int.MAX_VALUE。
    fun minLevelMatching(hasPrivilege: (SVipConfig) -> Boolean): Int {
        // 首先，从 LevelModule 中获取所有的等级定义，然后通过 filter 函数筛选出所有满足条件的等级。
        // 接着，通过 minByOrNull 函数找到这些等级中的最低等级。
        // 如果 filter 后的集合为空（即没有等级满足条件），minByOrNull 将返回 null。
        // 最后，使用 elvis 操作符 (?:) 来提供一个默认值。如果没有找到满足条件的等级，返回 Int.MAX_VALUE。
        return LevelModule.getLevelInfoMap().values.filter { hasPrivilege(it) }.minByOrNull { it.level }?.level ?: Int.MAX_VALUE
    }

    // 通用的函数，用于查找满足特定条件的最低等级，如果不存在则返回默认值
    fun minLevelMatchingOrZero(hasPrivilege: (SVipConfig) -> Boolean): Int {
        // Unlike minLevelMatching, this returns 0 when nothing matches. A check against it would
        // then pass for any level of 0 or more.
        return LevelModule.getLevelInfoMap().values.filter { hasPrivilege(it) }.minByOrNull { it.level }?.level ?: 0
    }

    // 判断用户是否拥有概率游戏房特权
    fun hasProbabilityGameRoom(info: UserInfo?): Boolean {
        return meetsLevelRequirement(info) { it.probabilityGameRoom }
    }
}
