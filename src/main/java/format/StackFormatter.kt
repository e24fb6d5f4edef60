package format

/**
 * Stack traces as APM report text, and the tag that groups reports of the same stack.
 */
object StackFormatter {
    /** Set by FormatInitializer; a plain newline until then. */
    var lineSeparator: String = "\n"

    /** Frames the tag is made of, from the top of the stack. */
    private const val TAG_FRAMES = 3

    @JvmStatic
    fun format(elements: Array<StackTraceElement>?): String =
        elements?.joinToString(lineSeparator) { "at $it" } ?: ""

    /**
     * The top frames' class and method names: the same blocked or waiting place gives the same
     * tag (e.g. one that names nativePollOnce when the main looper was only waiting).
     */
    @JvmStatic
    fun buildHashTag(elements: Array<StackTraceElement>?): String =
        elements?.take(TAG_FRAMES)?.joinToString("|") { "${it.className}.${it.methodName}" } ?: ""
}
