/*
 * Serves SharedPreferences requests from MMKV, moving each named file's existing SharedPreferences
 * data into MMKV the first time that name is requested in the process. MMKV is initialised on the
 * first getPrefs call, and if that fails callers keep getting the SharedPreferences they passed
 * in. The service is also MMKV's handler, so MMKV log lines, CRC failures and file-length errors
 * arrive here and are logged or sent to the event tracker. The companion's config is read at MMKV
 * initialisation and at first file-storage access, so it must be set before either happens.
 */
package com.lanlatix.frame

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import app.common.data.AppBaseHolder
import app.prefs.MmkvPreferences
import app.storage.cache.StorageConfig
import app.storage.cache.StorageConfigImpl
import com.lanlatix.frame.storage.StorageProvider
import com.lanlatix.frame.storage.constant.Action
import com.lanlatix.frame.storage.constant.Type
import com.lanlatix.frame.storage.file.FileStorageService
import com.lanlatix.frame.storage.file.FileStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.NativeLibLoader
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic

internal class StorageService : StorageProvider, MMKVHandler {

    /**
     * Three states: null means initialisation has not been attempted, and it stays null when no
     * app context exists, so the next call retries. True means MMKV is ready. False means
     * initialisation failed, and getPrefs falls back for the rest of the process.
     */
    @Volatile
    private var initialized: Boolean? = null

    /**
     * Names whose SharedPreferences data has already been moved in this process; reads and writes
     * are guarded by this set's own monitor.
     */
    private val hookedNames = hashSetOf<String>()

    /**
     * Built on first access from config.fileConfig, so later config changes do not reach it.
     */
    private val file by lazy { FileStorageService(config.fileConfig) }

    override val fileStorage: FileStore get() = file

    @SuppressLint("CommitPrefEdits")
    override fun getPrefs(
        name: String,
        mode: Int,
        sp: SharedPreferences,
    ): SharedPreferences {
        if (initialized == null) initMmkv()
        if (initialized != true) return sp

        // A new wrapper is created on every call; only the import below is limited to once per
        // name.
        val prefs = MmkvPreferences(MMKV.mmkvWithID(name, mode))
        synchronized(hookedNames) {
            // The name is recorded before importing, so repeated or concurrent calls for the same
            // name skip both the import and the clear.
            if (name !in hookedNames) {
                hookedNames.add(name)

                // 将SharedPreferences中的数据导入到MMKV
                val beginTime = SystemClock.elapsedRealtime()
                prefs.importFrom(sp)
                // 清空SharedPreferences中的数据
                sp.edit().clear().apply()

                print("hookSharedPreferences, name:$name, import time:" + (SystemClock.elapsedRealtime() - beginTime))
            }
        }

        // 返回新的SharedPreferences
        return prefs
    }

    private fun initMmkv() {
        val ctx: Context? = AppUtil.appContext
        if (ctx == null) {
            AppBaseHolder.instance.logger.error(TAG, "init, ctx is null")
            return
        }

        try {
            val libLoader = MMKV.LibLoader { loadLibrary(it) }
            // A null or empty filePath lets MMKV use its default root directory.
            if (config.filePath.isNullOrEmpty()) {
                MMKV.initialize(ctx, libLoader)
            } else {
                MMKV.initialize(ctx, config.filePath, libLoader)
            }
            // Registering the handler turns on the log redirection and error callbacks implemented
            // below.
            MMKV.registerHandler(this)

            initialized = true
        } catch (e: Throwable) {
            AppBaseHolder.instance.logger.error(TAG, "init, e:$e")
            initialized = false
        }

        print("init, isInit:$initialized")
    }

    private fun print(msg: String) {
        AppBaseHolder.instance.logger.i(TAG, msg)
    }

    companion object {
        private const val TAG = "tag_storage_sp"

        internal var config: StorageConfig = StorageConfigImpl()

        private fun loadLibrary(name: String) {
            NativeLibLoader.loadLibrary(name)
        }
    }

    override fun mmkvLog(
        level: MMKVLogLevel?,
        file: String?,
        line: Int,
        function: String?,
        message: String?,
    ) {
        // Only error-level messages go to the event tracker. Warnings are logged at info level,
        // debug and info at debug level, and any other level, including null, is dropped.
        when (level) {
            MMKVLogLevel.LevelError -> {
                config.eventTracker.collect(
                    mapOf(
                        "action" to Action.MMKV.action,
                        "type" to Type.LOG_ERROR.type,
                        "file" to (file ?: ""),
                        "line" to line.toString(),
                        "function" to (function ?: ""),
                        "message" to (message ?: ""),
                        "device_id" to config.prefix,
                    )
                )
                AppBaseHolder.instance.logger.error(TAG, "mmkvLog, file:$file line:$line function:$function msg:$message")
            }

            MMKVLogLevel.LevelWarning -> {
                AppBaseHolder.instance.logger.i(TAG, "mmkvLog, file:$file line:$line function:$function msg:$message")
            }

            MMKVLogLevel.LevelDebug -> {
                AppBaseHolder.instance.logger.d(TAG, "mmkvLog, file:$file line:$line function:$function msg:$message")
            }

            MMKVLogLevel.LevelInfo -> {
                AppBaseHolder.instance.logger.d(TAG, "mmkvLog, file:$file line:$line function:$function msg:$message")
            }

            else -> {}
        }
    }

    override fun onMMKVCRCCheckFail(mmapId: String?): MMKVRecoverStrategic {
        config.eventTracker.collect(
            mapOf(
                "action" to Action.MMKV.action,
                "type" to Type.CRC_CHECK_FAIL.type,
                "mmap_id" to (mmapId ?: ""),
                "device_id" to config.prefix,
            )
        )
        // After reporting, the damaged data is discarded rather than recovered.
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    override fun onMMKVFileLengthError(mmapId: String?): MMKVRecoverStrategic {
        config.eventTracker.collect(
            mapOf(
                "action" to Action.MMKV.action,
                "type" to Type.FILE_LENGTH_ERROR.type,
                "mmap_id" to (mmapId ?: ""),
                "device_id" to config.prefix,
            )
        )
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    /**
     * Returning true makes MMKV pass its log output to mmkvLog.
     */
    override fun wantLogRedirecting(): Boolean {
        return true
    }
}
