/*
 * Receives log messages that passed the level filter; the throwable defaults to null when none is
 * given.
 */
package apm.log

import com.lanlatix.frame.apm.utils.ApmLogLevel

interface LogSink {
    fun log(level: ApmLogLevel, tag: String, msg: String, e: Throwable? = null)
}
