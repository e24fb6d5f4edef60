/*
 * Resolves a directory path ending in a separator, creating the directory if needed, or falls back
 * to getPrivateCachePath when that fails.
 */
package com.lanlatix.frame.storage.file

import com.lanlatix.frame.util.createOrExistsDirByPath
import java.io.File

class StoragePath(val path: String, private val baseDir: String?) {

    private val cachedPath = ""

    val fullPath: String get() {
        if (cachedPath.isNotEmpty()) return cachedPath
        val sb = StringBuilder()
        // A null or empty baseDir gives just path plus a separator, e.g. "logs/".
        if (!baseDir.isNullOrEmpty()) {
            sb.append(baseDir).append(File.separator)
        }
        sb.append(path).append(File.separator)
        val dir = sb.toString()
        return if (dir.createOrExistsDirByPath()) dir else getPrivateCachePath()
    }
}
