/*
 * Adapts each SvgaLogger level to the matching android.util.Log call one to one, passing the same
 * tag and message, with no state and no filtering; Logger2 decides which levels reach it.
 */
package svga.log

import android.util.Log

/**
 * The player's default logger: each level goes to the matching android.util.Log level.
 */
class DefaultSvgaLogger : SvgaLogger {
    override fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun error(tag: String, msg: String, throwable: Throwable) {
        Log.e(tag, msg, throwable)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun exception(tag: String, throwable: Throwable) {
        // Takes no message, so the throwable's own message, which may be null, becomes the log
        // text.
        Log.e(tag, throwable.message, throwable)
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun fatal(tag: String, msg: String) {
        Log.wtf(tag, msg)
    }
}
