/*
 * Exposes one lazily built manager through its interface, with a Java accessor.
 */
package com.lanlatix.weparty.brilelio.manager

@get:JvmName("brileLioManagerValue")
val brileLioManager: BrileLioManager2 by lazy {
    BrileLioManager()
}

fun getBrileLioManager(): BrileLioManager2 = brileLioManager
