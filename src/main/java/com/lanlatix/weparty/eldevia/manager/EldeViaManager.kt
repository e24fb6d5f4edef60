package com.lanlatix.weparty.eldevia.manager

/**
 * One shared instance, built on first access under Kotlin's default synchronized lazy lock.
 */
val eldeViaManager: EldeViaManagerApi by lazy { EldeViaManager() }
