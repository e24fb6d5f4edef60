/*
 * Manages three cache directories. clearCache deletes each one whose path is not null and then
 * recreates all three, and getCacheSize adds up the sizes of those that are not null.
 */
package com.lanlatix.weparty.imageselect.util

import com.lanlatix.frame.storage.file.getClipImagePath
import com.lanlatix.frame.storage.file.getImageProgressPath
import com.lanlatix.frame.storage.file.getVideoProgressPath
import com.lanlatix.frame.util.createDirectoryByPath
import com.lanlatix.frame.util.getDirSize
import java.io.File

fun clearCache() {
    getClipImagePath()?.let { File(it).deleteRecursively() }
    getImageProgressPath()?.let { File(it).deleteRecursively() }
    getVideoProgressPath()?.let { File(it).deleteRecursively() }
    // The directories are recreated after deletion so that later writes find them in place.
    createDirectoryByPath(getClipImagePath())
    createDirectoryByPath(getImageProgressPath())
    createDirectoryByPath(getVideoProgressPath())
}

fun getCacheSize(): Long {
    var size: Long = 0
    getClipImagePath()?.let {
        size += getDirSize(File(it))
    }
    getImageProgressPath()?.let {
        size += getDirSize(File(it))
    }
    getVideoProgressPath()?.let {
        size += getDirSize(File(it))
    }
    return size
}
