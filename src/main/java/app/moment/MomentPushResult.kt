/*
 * Wraps only the result code the push page returned.
 */
package app.moment

data class MomentPushResult(
    val resultCode: Int
)
