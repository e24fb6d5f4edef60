/*
 * Exposes one lazily built ZalriRelManager, typed as HelpNotifyRegistry, to Kotlin and Java
 * callers.
 */
@file:JvmName("ZalriRelManagerKt")

package com.lanlatix.weparty.zalrirel.manager

import report.HelpNotifyRegistry

val zalriRelManager: HelpNotifyRegistry by lazy { ZalriRelManager() }
