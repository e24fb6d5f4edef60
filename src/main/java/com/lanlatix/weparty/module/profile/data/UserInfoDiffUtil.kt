package com.lanlatix.weparty.module.profile.data

/**
 * Whether two profiles of the same user show the same: list rows redraw only when this is false.
 */
object UserInfoDiffUtil {
    fun isContentsTheSame(old: UserInfo, new: UserInfo): Boolean = old == new
}
