package com.lanlatix.weparty.game.miccharmpk.manager

@JvmField
val micCharmPKManagerLazy: Lazy<MicCharmPKManager2> = lazy { MicCharmPKManager() }

fun getMicCharmPKManager(): MicCharmPKManager2 = micCharmPKManagerLazy.value
