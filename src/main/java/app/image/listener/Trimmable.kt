package app.image.listener

/**
 * Callbacks of a prefetch into the bitmap cache: onKeyTrimmed(url) when the image is cached,
 * reset() when the prefetch failed.
 */
interface Trimmable {
    fun onKeyTrimmed(url: String) {}

    fun reset() {}
}
