package com.lanlatix.weparty.follow.manager

/**
 * Created on first access only; the default lazy mode is synchronized, so every caller shares one
 * FollowManager.
 */
val followManager: FollowService by lazy {
    FollowManager()
}
