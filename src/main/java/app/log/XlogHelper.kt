/*
 * Sets up and flushes the Xlog file logger. initXlog records the log path that flush checks, so
 * flush does nothing until initXlog has run. initXlog opens an async appender named by
 * buildLogFileName, then sets retention and console output and hands an Xlog instance to Logger3.
 */
package app.log

import android.util.Log
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.ProcessInfo
import com.lanlatix.frame.util.createDirectoryByPath
import com.tencent.mars.xlog.Xlog

/**
 * XLog 初始化
 *
 */
object XlogHelper {
    /**
     * Stays null until initXlog runs, and flush treats null as logging not yet set up.
     */
    private var logPath: String? = null

    fun flush() {
        logPath?.let {
            createDirectoryByPath(it)
            Xlog().appenderFlush(0, true)
        }
    }

    // 日志文件名: 应用名, 非主进程时追加 ":" 之后的进程后缀
    fun buildLogFileName(): String {
        val processName = ProcessInfo.getProcessName() ?: ""
        var fileName = AppContextHolder.getAppName()
        // Example: process "com.app:push" with app name "App" gives "App_push", while a main
        // process or a null process name keeps "App".
        if (processName.indexOf(":") != -1) {
            val extra = processName.substring(processName.indexOf(":") + 1)
            fileName = "${fileName}_${extra}"
        }
        return fileName
    }

    fun initXlog(
        level: Int,
        cachePath: String,
        logPath: String,
        consoleLogOpen: Boolean
    ) {
        this.logPath = logPath
        val CACHE_DAYS = 7
        val PUB_KEY =
            "928315444bfded2522f8a84f00cfd23327abfeeaeeee3f9e7bfa95dae5418e6e51b9ee127950dd8921b250f8c296a4463b5d6a23f29810f4406170e8442f3fd3"
        var key = PUB_KEY
        // When console logging is on, an empty string is passed to Xlog.open in place of the key.
        if (consoleLogOpen) {
            key = ""
        }
        val logFileName = buildLogFileName()
        Xlog.open(
            true, level,
            Xlog.AppednerModeAsync, cachePath, logPath, logFileName, key
        )
        val xlog = Xlog()
        // Retention is 7 × 24 × 60 × 60 = 604800 seconds.
        xlog.setMaxAliveTime(0, (CACHE_DAYS * 24 * 60 * 60).toLong())
        xlog.setConsoleLogOpen(0, consoleLogOpen)
        Logger3.setXlog(xlog)
        Log.i(
            "xlog",
            "initXlog, " +
                    "\n  level:" + level +
                    ", \n  cachePath: " + cachePath +
                    ", \n  logPath: " + logPath +
                    ", \n  logFileName: " + logFileName +
                    ", \n  consoleLogOpen: " + consoleLogOpen +
                    ", \n  CACHE_DAYS: " + CACHE_DAYS +
                    ", \n  PUB_KEY: " + (if (consoleLogOpen) "" else PUB_KEY)
        )
    }
}
