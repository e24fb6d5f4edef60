package com.lanlatix.weparty.entereffect.manager

/**
 * Built once, on first access; lazy's default mode synchronizes that creation.
 */
val enterEffectManager = lazy { EnterEffectManager() }

fun getEnterEffectManager(): EnterEffectManager2 = enterEffectManager.value
