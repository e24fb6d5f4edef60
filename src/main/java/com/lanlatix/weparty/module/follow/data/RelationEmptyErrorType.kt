package com.lanlatix.weparty.module.follow.data

/**
 * Why a relation list shows its empty row: nothing followed, no fans, or the load failed.
 */
enum class RelationEmptyErrorType {
    FollowEmpty,
    FansEmpty,
    NetError
}
