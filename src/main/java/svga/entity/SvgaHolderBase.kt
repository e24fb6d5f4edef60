package svga.entity

import java.io.Closeable

/**
 * What a CloseableReference of the player holds: closing it lets go of the parsed animation.
 */
abstract class SvgaHolderBase : Closeable {
    abstract override fun close()
}
