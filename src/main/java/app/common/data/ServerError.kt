package app.common.data

/**
 * The error a failed server call or local operation carries: the text to show, the server's code
 * (or a local one such as 1003 for a disconnected socket), the response's data and the cause.
 * The secondary constructors give the other parameter names callers use.
 */
open class ServerError(
    message: String = "",
    code: Int = 0,
    data: Any? = null,
    throwable: Throwable? = null
) {
    open val msg: String = message
    open var serverCode: Int = code
    open var data: Any? = data
    open val exception: Throwable? = throwable

    constructor(msg: String) : this(msg, 0)

    constructor(errorMsg: CharSequence = "", errorCode: Int) : this(errorMsg.toString(), errorCode)

    constructor(errorMsg: CharSequence) : this(errorMsg.toString(), 0)

    constructor(msg: String, cause: Throwable?) : this(msg, 0, null, cause)

    constructor(exception: Throwable?) : this("", 0, null, exception)

    /** What stats report for this error: its kind and its code. */
    val statError: String
        get() = "${javaClass.simpleName}_$serverCode"

    override fun toString(): String {
        return "${javaClass.simpleName}(msg=$msg, serverCode=$serverCode, data=$data, exception=$exception)"
    }
}
