/*
 * Exposes one shared LudoManager, built on first access through Kotlin's synchronized lazy.
 */
@file:JvmName("LudoManagerKt")

package com.lanlatix.weparty.ludo.manager

val ludoManager: LudoGameService by lazy { LudoManager() }
