/*
 * Keeps one lazily created LogManager and hands it out as a StoreViewModel.
 */
package com.lanlatix.weparty.log.manager

private val logManager = lazy {
    LogManager()
}

fun getLogManager(): StoreViewModel = logManager.value
