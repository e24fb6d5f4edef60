package com.lanlatix.weparty.call.manager

/**
 * One shared instance, built on first access; Kotlin's default lazy is synchronized across
 * threads.
 */
val callManager: CallManager2 by lazy { CallManager() }
