/*
 * Sends messages to one optional sink and drops any whose level ranks below the configured
 * minimum. When no sink is set, every call does nothing. ApmManager.init assigns both fields.
 */
package apm.log

import com.lanlatix.frame.apm.utils.ApmLogLevel

object ApmLogger {
    var sink: LogSink? = null
    var level: ApmLogLevel = ApmLogLevel.INFO

    fun debug(tag: String, msg: String) {
        if (level <= ApmLogLevel.DEBUG) {
            sink?.log(ApmLogLevel.DEBUG, tag, msg)
        }
    }

    fun info(tag: String, msg: String) {
        if (level <= ApmLogLevel.INFO) {
            sink?.log(ApmLogLevel.INFO, tag, msg)
        }
    }

    fun error(tag: String, msg: String) {
        if (level <= ApmLogLevel.ERROR) {
            sink?.log(ApmLogLevel.ERROR, tag, msg)
        }
    }

    fun errorThrowable(tag: String, msg: String, e: Throwable?) {
        if (level <= ApmLogLevel.ERROR) {
            sink?.log(ApmLogLevel.ERROR, tag, msg, e)
        }
    }
}
