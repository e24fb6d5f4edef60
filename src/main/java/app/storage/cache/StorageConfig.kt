/*
 * Settings a storage cache reads: space limit, path, event sink and key prefix.
 */
package app.storage.cache

import app.startup.callback.ParamsCallback
import com.lanlatix.frame.storage.file.StorageSpaceSource

interface StorageConfig {
  val fileConfig: StorageSpaceSource
  val filePath: String?
  val eventTracker: ParamsCallback
  val prefix: String
}
