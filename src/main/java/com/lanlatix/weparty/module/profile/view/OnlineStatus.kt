package com.lanlatix.weparty.module.profile.view

/**
 * Whether a user is online, as UserOnlineStatusView shows it (the profile page's customer service
 * row, the chat screen's title).
 */
enum class OnlineStatus {
    ONLINE,
    OFFLINE
}
