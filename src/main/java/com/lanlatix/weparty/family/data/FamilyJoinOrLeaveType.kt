/*
 * Gives each family join or leave action an integer code, held in type.
 */
package com.lanlatix.weparty.family.data

/**
 * 家族加入或退出类型：1加入，2退出
 */
enum class FamilyJoinOrLeaveType(val type: Int) {
    JOIN(1),
    LEAVE(2)
}
