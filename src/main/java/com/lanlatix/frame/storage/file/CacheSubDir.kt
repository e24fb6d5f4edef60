/*
 * Names one sub-directory, which getCacheSubDirPath places under the cache dir.
 */
package com.lanlatix.frame.storage.file

interface CacheSubDir {
    val subDirName: String
}
