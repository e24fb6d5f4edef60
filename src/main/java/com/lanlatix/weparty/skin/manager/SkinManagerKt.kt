/*
 * Exposes one lazily created SkinManager as the shared SkinManager2 instance.
 */
package com.lanlatix.weparty.skin.manager

@get:JvmName("skinManagerValue")
val skinManager: SkinManager2 by lazy { SkinManager() }

fun getSkinManager(): SkinManager2 = skinManager
