/*
 * Supplies storage settings and schedules a one-time deletion of old cache directories. Creating
 * an instance posts a delayed task. Five minutes later that task hands the deletion to the IO
 * executor. The class is also its own event tracker, so collected parameter maps are reported as a
 * StorageEvent. The prefix comes from the device token, the total space is fixed, and the file
 * path comes from FilePath.spPath.
 */
package app.cache

import app.startup.callback.ParamsCallback
import app.statistics2.StorageEvent
import app.storage.cache.StorageConfig
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.StorageSpaceSource
import com.lanlatix.frame.util.deleteDir
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.weparty.App
import com.lanlatix.weparty.storage.file.FilePath
import java.io.File

class StorageManager : StorageConfig, ParamsCallback {

    /**
     * The delay is 5 * 60 * 1000 = 300000 ms, so cleanup starts five minutes after construction,
     * and every new instance schedules its own run.
     */
    init {
        postDelayed({
            cleanupInBackground()
        }, 5 * 60 * 1000L)
    }

    /**
     * The deletion runs on the IO executor's thread, so the calling thread never does the disk
     * work.
     */
    fun cleanupInBackground() {
        Dispatcher.ioExecutor().submit {
            deleteCacheFiles()
        }
    }

    companion object {

        /**
         * Path entries that are null are dropped by filterNotNull, so only set paths reach
         * deleteDir, one directory at a time.
         */
        private fun deleteCacheFiles() {
            val filesToDelete = arrayOf(
                FilePath.oldGiftPath,
                FilePath.oldEmotionPath,
                FilePath.oldThemePath,
                FilePath.oldSkinPath,
                FilePath.oldCarPath,
                FilePath.oldActivityPath,
                FilePath.oldRocketPath,
                FilePath.oldLevelPath,
                FilePath.oldCpPath,
                FilePath.oldFamilyPath,
                FilePath.oldEffectPath,
                FilePath.oldBackupEffectPath,
                FilePath.oldWeddingPath,
                FilePath.oldVirtualAppConfigPath,
                FilePath.oldLabelPath,
                FilePath.oldVideoPath,
                FilePath.oldAllaLixPath,
                FilePath.oldCtrlConfigPath,
                FilePath.oldReleaseXlogPath
            )

            filesToDelete.filterNotNull().forEach { deleteDir(File(it)) }
        }
    }

    /**
     * Each call builds a new StorageEvent, copies the whole map in as params and reports it at
     * once.
     */
    override fun collect(events: Map<String, String>) {
        StorageEvent().apply {
            addParams(events)
        }.report()
    }

    /**
     * The tracker is this object, so tracked parameters come back through collect.
     */
    override val eventTracker: ParamsCallback = this

    /**
     * A getter, so the token is read again on every access rather than stored.
     */
    override val prefix: String
        get() = App.instance.deviceIdService.getToken()

    class FixedSizeConfig : StorageSpaceSource {
        // 500 * 1024 * 1024 = 524288000 bytes, returned whatever space the device actually has.
        override fun getTotalSpace() = 500L * 1024L * 1024L
    }

    override val fileConfig: StorageSpaceSource = FixedSizeConfig()

    override val filePath: String?
        get() = FilePath.spPath
}
