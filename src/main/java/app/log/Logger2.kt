package app.log

/**
 * Logs by tag; the exception passed to e defaults to null.
 */
interface Logger2 {
    fun e(tag: String, msg: String, e: Exception? = null)
    fun d(tag: String, msg: String)
    fun i(tag: String, msg: String)
}
