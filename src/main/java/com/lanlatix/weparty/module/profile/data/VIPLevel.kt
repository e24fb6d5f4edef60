package com.lanlatix.weparty.module.profile.data

/**
 * VIP levels; NONE is a user without VIP.
 */
enum class VIPLevel(val level: Int) {
    NONE(0), ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6)
}
