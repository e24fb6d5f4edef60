package com.lanlatix.weparty.level.manager

/**
 * Built on first access, and Kotlin's default synchronized lazy yields a single LevelManager.
 */
val levelManager: LevelService by lazy { LevelManager() }
