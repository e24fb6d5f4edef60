/*
 * Checks whether a String, Int or Long exactly equals -1.
 */
package app.sentinel

internal fun String.isMinusOneText(): Boolean = this == "-1"

internal fun isMinusOneInt(value: Int): Boolean = value == -1

internal fun isMinusOneLong(value: Long): Boolean = value == -1L
