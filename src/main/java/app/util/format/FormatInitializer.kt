package app.util.format

import format.StackFormatter

/**
 * Readies the formatters the APM reports use (Apm.init runs it before any plugin).
 */
object FormatInitializer {
    fun init() {
        StackFormatter.lineSeparator = System.lineSeparator()
    }
}
