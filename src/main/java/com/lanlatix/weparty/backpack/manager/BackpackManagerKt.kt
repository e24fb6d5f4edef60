/*
 * Exposes one lazily created `BackpackManager` as the shared `backpackManager`.
 */
@file:JvmName("BackpackManagerKt")

package com.lanlatix.weparty.backpack.manager

val backpackManager: BackpackService by lazy { BackpackManager() }
