/*
 * Null-safe positivity check: null, zero and negatives all give false.
 */
package app.util

object LongUtil {

    @JvmStatic
    fun isPositive(value: Long?): Boolean {
        return value != null && value > 0
    }
}
