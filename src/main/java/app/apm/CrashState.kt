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
}
