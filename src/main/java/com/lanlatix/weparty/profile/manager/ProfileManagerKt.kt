package com.lanlatix.weparty.profile.manager

/**
 * Default lazy is synchronized, so concurrent first calls still create one manager.
 */
@JvmField
val profileManagerLazy: Lazy<UserProfileManager> = lazy { createProfileManager() }

public fun getProfileManager(): UserProfileManager = profileManagerLazy.value
