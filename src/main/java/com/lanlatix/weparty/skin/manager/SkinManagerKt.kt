package com.lanlatix.weparty.skin.manager

/**
 * Created once on first access, guarded by lazy's default synchronized lock.
 */
val skinManager: ISkinManager by lazy { SkinManager() }
