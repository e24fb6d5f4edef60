package app.svga.support

/**
 * Replacement for [android.util.Pair] that avoids all boxing concerns.
 */
class IntPair(
    val first: Int,
    val second: Int
)
