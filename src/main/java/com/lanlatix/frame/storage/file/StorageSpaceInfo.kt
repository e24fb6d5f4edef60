/*
 * Pairs total and available storage space, compared by value as a data class.
 */
package com.lanlatix.frame.storage.file

data class StorageSpaceInfo(val totalSpace: Long, val availableSpace: Long)
