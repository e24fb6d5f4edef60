package com.lanlatix.weparty.module.follow.data

/**
 * What a user/follow request does (its followType): the same values a relation reply's followType
 * reads back, 1 following and 0 not.
 */
enum class FollowOpType(val op: Int) {
    FOLLOW(1),
    UN_FOLLOW(0),
}
