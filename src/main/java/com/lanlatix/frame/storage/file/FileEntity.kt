/*
 * Describes one file or directory: its path, its size and a changeable last-use time.
 */
package com.lanlatix.frame.storage.file

data class FileEntity(
    val path: String,
    var lastUseTs: Long,
    val size: Long,
    val isDirectory: Boolean
)
