/*
 * Hands out sequential, zero-padded ten-digit ids under a lock, optionally prefixed with ten 'z'
 * or '0' characters.
 */
package app.effect.anim

import java.util.Locale

object IdGenerator {

    private var counter: Int = 0

    @Synchronized
    fun nextId(): String {
        return String.format(Locale.ENGLISH, "%010d", counter++)
    }

    fun nextLastId(): String {
        return "zzzzzzzzzz${nextId()}"
    }

    fun nextFirstId(): String {
        return "0000000000${nextId()}"
    }
}
