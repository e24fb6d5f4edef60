/*
 * Java-callable log calls for the player, where d and i are aliases; every call reads
 * SvgaLogConfig afresh, so a new logger or debug flag applies from the next line.
 */
package svga.log

/**
 * The player's log calls: they go to [SvgaLogConfig.logger]; verbose and debug lines only while
 * [SvgaLogConfig.debugEnabled].
 */
object Logger2 {
    @JvmStatic
    fun d(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) {
        if (SvgaLogConfig.debugEnabled) SvgaLogConfig.logger.debug(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) = info(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) {
        SvgaLogConfig.logger.info(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        SvgaLogConfig.logger.warn(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        // Error with no cause: a new IllegalStateException is made so the line still carries a
        // stack trace of this call.
        SvgaLogConfig.logger.error(tag, msg, IllegalStateException(msg))
    }

    @JvmStatic
    fun error(tag: String, msg: String, throwable: Throwable) {
        SvgaLogConfig.logger.error(tag, msg, throwable)
    }
}
