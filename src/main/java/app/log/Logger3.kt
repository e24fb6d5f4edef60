/*
 * Every public level method funnels into the private write. write builds one text from the message
 * and the optional extra, prints it to logcat, and, while an Xlog is set, also appends it at the
 * same level. setEnabled turns all output on or off, and flush pushes buffered file lines out. The
 * fields are volatile, so a value set on one thread is seen by writers on other threads.
 */
package app.log

import android.os.Looper
import android.os.Process
import android.util.Log
import com.tencent.mars.xlog.Xlog

/**
 * The app's logger: every line goes to logcat and, once XlogHelper has opened it, to the xlog file.
 * The third argument of a line is a throwable (logged with its stack) or any result object
 * (logged with its text).
 */
object Logger3 {

    // logcat cuts a line near 4 KB
    private const val SPLIT_LENGTH = 3000

    /**
     * This is null until setXlog is called and again after release; while it is null, write stops
     * after logcat.
     */
    @Volatile
    private var xlog: Xlog? = null

    /**
     * When this is false, write returns before logcat too, so nothing is logged anywhere.
     */
    @Volatile
    private var enabled = true

    @Volatile
    private var services: FrameServices? = null

    @JvmStatic
    fun setXlog(xlog: Xlog) {
        this.xlog = xlog
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Hands the logger the frame's services (App's LogServiceConfig); release() drops them.
     */
    @JvmStatic
    fun setLogger(services: FrameServices) {
        this.services = services
    }

    @JvmStatic
    fun flush(isSync: Boolean) {
        // Does nothing before setXlog or after release.
        xlog?.appenderFlush(0, isSync)
    }

    /**
     * Flushes and closes the log file; later lines go to logcat only.
     */
    @JvmStatic
    fun release() {
        services = null
        // Returns early when no file is open, but the services have already been dropped by then.
        val current = xlog ?: return
        // The synchronous flush runs before close so buffered lines are written before the
        // appender shuts; xlog is cleared last.
        current.appenderFlush(0, true)
        current.appenderClose()
        xlog = null
    }

    /**
     * Cuts a long text into pieces logcat shows whole.
     */
    @JvmStatic
    fun splitLog(text: String): List<String> = text.chunked(SPLIT_LENGTH).ifEmpty { listOf("") }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, msg: String?, extra: Any? = null) = write(Log.DEBUG, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, msg: String?, extra: Any? = null) = write(Log.DEBUG, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, msg: String?, extra: Any? = null) = write(Log.INFO, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, msg: String?, extra: Any? = null) = write(Log.INFO, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun log(tag: String, msg: String?, extra: Any? = null) = write(Log.INFO, tag, msg, extra)

    @JvmStatic
    fun logI(tag: String, msg: String?) = write(Log.INFO, tag, msg, null)

    @JvmStatic
    fun logInfo(tag: String, msg: String?) = write(Log.INFO, tag, msg, null)

    @JvmStatic
    fun it(tag: String, msg: String?, result: Any?) = write(Log.INFO, tag, msg, result)

    @JvmStatic
    fun infoRlt(tag: String, msg: String?, result: Any?) = write(Log.INFO, tag, msg, result)

    @JvmStatic
    fun infoResult(tag: String, msg: String?, result: Any?) = write(Log.INFO, tag, msg, result)

    @JvmStatic
    fun logResult(tag: String, msg: String?, result: Any?) = write(Log.INFO, tag, msg, result)

    @JvmStatic
    fun w(tag: String, msg: String?) = write(Log.WARN, tag, msg, null)

    @JvmStatic
    fun wn(tag: String, msg: String?) = write(Log.WARN, tag, msg, null)

    @JvmStatic
    fun warn(tag: String, msg: String?) = write(Log.WARN, tag, msg, null)

    @JvmStatic
    fun logWarning(tag: String, msg: String?) = write(Log.WARN, tag, msg, null)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String?, tr: Any? = null) = write(Log.ERROR, tag, message, tr)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String?, extra: Any? = null) = write(Log.ERROR, tag, msg, extra)

    /**
     * Takes the throwable before the message, unlike e and error, but builds the same text.
     */
    @JvmStatic
    fun errorWithThrowable(tag: String, throwable: Throwable, msg: String?) = write(Log.ERROR, tag, msg, throwable)

    @JvmStatic
    fun logE(tag: String, msg: String?) = write(Log.ERROR, tag, msg, null)

    @JvmStatic
    fun logError(tag: String, msg: String?) = write(Log.ERROR, tag, msg, null)

    @JvmStatic
    fun logException(tag: String, msg: String?, tr: Throwable?) = write(Log.ERROR, tag, msg, tr)

    @JvmStatic
    fun logFailure(tag: String, msg: String?, result: Any?) = write(Log.ERROR, tag, msg, result)

    private fun write(level: Int, tag: String, msg: String?, extra: Any?) {
        if (!enabled) return
        // Example: msg "load" with an IOException gives "load", a newline and the stack trace.
        // With a result object 7 it gives "load, result:7". A null msg with no extra gives the
        // empty string.
        val text = when (extra) {
            null -> msg ?: ""
            is Throwable -> "${msg ?: ""}\n${Log.getStackTraceString(extra)}"
            else -> "${msg ?: ""}, result:$extra"
        }
        // The whole text goes to logcat as a single entry; splitLog is not applied here.
        Log.println(level, tag, text)
        val out = xlog ?: return
        val pid = Process.myPid()
        val tid = Thread.currentThread().id
        // If there is no main looper, this falls back to the caller's thread id, so the value
        // passed as the main thread id is never null.
        val mainTid = Looper.getMainLooper()?.thread?.id ?: tid
        // Each level goes to the matching Xlog call. ERROR, the only other level the public
        // methods pass, takes the else branch.
        when (level) {
            Log.DEBUG -> out.logD(0, tag, "", "", 0, pid, tid, mainTid, text)
            Log.INFO -> out.logI(0, tag, "", "", 0, pid, tid, mainTid, text)
            Log.WARN -> out.logW(0, tag, "", "", 0, pid, tid, mainTid, text)
            else -> out.logE(0, tag, "", "", 0, pid, tid, mainTid, text)
        }
    }
}
