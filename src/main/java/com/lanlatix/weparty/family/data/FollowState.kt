package com.lanlatix.weparty.family.data

/**
 * Whether the current user follows a family member shown in a row.
 */
enum class FollowState {
    UnFollow,
    HasFollow,
    HasFollowCanCancel
}
