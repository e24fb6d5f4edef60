/*
 * A FileLoader rooted at rootDir that also returns a WeFile for each URL.
 */
package com.lanlatix.frame.storage.file

interface FileStore : FileLoader {
    val rootDir: String

    fun getFile(url: String): WeFile
}
