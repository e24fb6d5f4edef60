/*
 * Fixed storage settings with a size cap, the default path, a no-op event sink and no key prefix.
 */
package app.storage.cache

import app.startup.callback.ParamsCallback
import com.lanlatix.frame.storage.file.StorageSpaceSource
import com.lanlatix.frame.storage.file.getDefaultSpPath

class StorageConfigImpl : StorageConfig {

  override val fileConfig: StorageSpaceSource = MaxCacheSizeProvider()

  /**
   * A getter, so the default path is looked up again on each read.
   */
  override val filePath: String?
    get() = getDefaultSpPath()

  override val eventTracker: ParamsCallback = NoopEventTracker()

  override val prefix: String = ""

  private class MaxCacheSizeProvider : StorageSpaceSource {
    /**
     * 500 × 1024 × 1024 = 524,288,000 bytes, reported as the total space.
     */
    private val maxCacheSize = 500L * 1024 * 1024
    override fun getTotalSpace() = maxCacheSize
  }

  private class NoopEventTracker : ParamsCallback {
    /**
     * Drops every event it is given.
     */
    override fun collect(events: Map<String, String>) {
    }
  }

}
