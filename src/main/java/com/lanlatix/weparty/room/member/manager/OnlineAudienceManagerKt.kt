/*
 * Process-wide refresher instance, created on first access through a lazy delegate.
 */
package com.lanlatix.weparty.room.member.manager

val onlineAudienceManager: OnlineAudienceRefresher by lazy {
    OnlineAudienceManager()
}
