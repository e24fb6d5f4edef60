/*
 * Declares a single source for the total storage space figure.
 */
package com.lanlatix.frame.storage.file

interface StorageSpaceSource {
    /**
     * 获取总空间大小
     */
    fun getTotalSpace(): Long
}
