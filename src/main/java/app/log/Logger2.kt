package app.log

/**
 * Logs by tag; the exception passed to e (error) defaults to null.
 */
interface Logger2 {
    fun error(tag: String, msg: String, e: Throwable? = null)
    fun e(tag: String, msg: String, e: Throwable? = null) = error(tag, msg, e)
    fun d(tag: String, msg: String)
    fun i(tag: String, msg: String)
}
