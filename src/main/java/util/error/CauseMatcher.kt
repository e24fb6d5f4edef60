/*
 * Reports whether the deepest cause of a throwable has a method whose name contains any keyword,
 * ignoring case, within its top ten stack frames.
 */
package util.error

import java.util.Locale

internal object CauseMatcher {

    @JvmStatic
    fun hasCauseMethodNamed(throwable: Throwable, keywords: Array<String>): Boolean {

        val keys = keywords.map { it.lowercase(Locale.ROOT) }

        // Walk down to the deepest cause, stopping if the chain loops back
        val root = throwable.cause
        var c = root
        while (c != null) {
            val next = c.cause
            // If the chain loops back to the first cause, the walk stops at the cause just before
            // that repeat.
            if (next == null || next === root) break
            c = next
        }
        // A throwable with no cause returns false.
        if (c == null) return false

        val frames = c.stackTrace
        val n = minOf(frames.size, 10)
        for (i in 0 until n) {
            val m = frames[i].methodName.lowercase(Locale.ROOT)
            if (keys.any { m.contains(it) }) return true
        }
        return false
    }
}
