package svga.log

/**
 * SVGA 日志接口
 */
interface SvgaLogger {

    /**
     * 输出 verbose 级别日志
     */
    fun verbose(tag: String, msg: String)

    /**
     * 输出 debug 级别日志
     */
    fun debug(tag: String, msg: String)

    /**
     * 输出 error 级别日志
     */
    fun error(tag: String, msg: String, throwable: Throwable)

    /**
     * 输出 info 级别日志
     */
    fun info(tag: String, msg: String)

    /**
     * 输出异常信息
     */
    fun exception(tag: String, throwable: Throwable)

    /**
     * 输出 warn 级别日志
     */
    fun warn(tag: String, msg: String)

    /**
     * 输出 fatal 级别日志
     */
    fun fatal(tag: String, msg: String)
}
