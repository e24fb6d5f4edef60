package app.svga.support

/**
 * A fun interface, so a Kotlin lambda can implement it directly.
 */
fun interface Supplier<T> {
    fun get():T
}
