/*
 * Exposes one process-wide StorageService, created on first request; setConfig replaces the shared
 * config, affecting only reads made after it.
 */
package com.lanlatix.frame

import app.storage.cache.StorageConfig
import com.lanlatix.frame.storage.StorageProvider

private val storageServiceLazy = lazy { StorageService() }

fun getStorageService(): StorageProvider = storageServiceLazy.value

fun setConfig(config: StorageConfig) {
    StorageService.config = config
}
