package com.lanlatix.weparty.medal.manager

/**
 * Created on first access; Kotlin's default lazy is synchronized, so all callers share one
 * instance.
 */
val medalManager: MedalManager2 by lazy { MedalManager() }
