package app.apm

class CrashState {
    /**
     * Set by Apm's uncaught-exception handler before any plugin handles the crash.
     */
    var error: Throwable? = null

    var reported: Boolean = false

    /**
     * 是否已崩溃
     */
    val hasError: Boolean
        get() = error != null

    /** A Java crash: the uncaught-exception handler recorded an error. */
    val isJavaCrashed: Boolean
        get() = hasError

    /** A native crash; Apm's own handler sees Java exceptions only, so it stays false unless set. */
    var isNativeCrashed: Boolean = false
}
