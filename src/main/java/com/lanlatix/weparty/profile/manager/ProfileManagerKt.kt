package com.lanlatix.weparty.profile.manager

/**
 * Default lazy is synchronized, so concurrent first calls still create one manager.
 */
@JvmField
val profileManagerLazy: Lazy<ProfileManager> = lazy { createProfileManager() }

public fun getProfileManager(): UserProfileManager = profileManagerLazy.value

/** The one profile manager (the profile service and view models use its own members too). */
val profileManager: ProfileManager get() = profileManagerLazy.value

fun createProfileManager(): ProfileManager = ProfileManager()
