package com.lanlatix.weparty.couple.manager

/**
 * Kotlin's lazy is synchronized by default, so every caller shares the one instance built on first
 * access.
 */
val coupleManagerLazy: Lazy<CoupleService> = lazy { createCoupleManager() }

fun getCoupleManager(): CoupleService = coupleManagerLazy.value

private fun createCoupleManager(): CoupleService = CoupleManager()

// Its getter takes its own JVM name: getCoupleManager() above already has the default one.
val coupleManager: CoupleService
    @JvmName("coupleManager") get() = coupleManagerLazy.value
