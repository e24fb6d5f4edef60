package svga.reference

import com.opensource.svgaplayer.refrence.SharedReference
import svga.log.Logger2
import java.io.Closeable
import java.io.IOException

class CloseableReference<T> : Cloneable, Closeable {

    private val sharedReference: SharedReference<T>

    private var closed = false

    /**
     * Each clone calls OooO0O0 on the shared reference here, and close() later calls OooO0Oo once.
     */
    private constructor(sharedReference: SharedReference<T>) {
        this.sharedReference = sharedReference
        sharedReference.OooO0O0()
    }

    /**
     * Creates a new SharedReference that owns the value and its releaser.
     */
    private constructor(value: T, resourceReleaser: ResourceReleaser<T>) {
        sharedReference = SharedReference(value, resourceReleaser)
    }

    @Synchronized
    override fun clone(): CloseableReference<T> {
        // Cloning a closed reference throws IllegalStateException.
        check(isValid()) { "Check failed." }
        return CloseableReference(sharedReference)
    }

    @Synchronized
    fun get(): T {
        check(!closed) { "Check failed." }
        return sharedReference.OooO0o()
    }

    @Synchronized
    fun cloneOrNull(): CloseableReference<T>? {
        return if (isValid()) clone() else null
    }

    @Synchronized
    fun isValid(): Boolean {
        return !closed
    }

    /**
     * Only the first close gets past the lock and reaches OooO0Oo, and that call runs outside the
     * lock.
     */
    override fun close() {
        synchronized(this) {
            if (closed) {
                return
            }
            closed = true
        }
        sharedReference.OooO0Oo()
    }

    /**
     * A reference left open is logged with both identity hashes, then closed.
     */
    protected fun finalize() {
        synchronized(this) {
            if (closed) {
                return
            }
        }
        Logger2.debug(
            "[SVGA]_closeable_reference",
            "Finalized without closing: "
                    + System.identityHashCode(this)
                    + " "
                    + System.identityHashCode(sharedReference)
        )
        close()
    }

    companion object {
        private val closeableReleaser: ResourceReleaser<Closeable> = ResourceReleaser { closeable ->
            try {
                CloseHelper.close(closeable, true)
            } catch (_: IOException) {
                // Catching and ignoring IOException because the safe close method should not throw.
            }
        }

        private fun isValidRef(ref: CloseableReference<*>?): Boolean {
            return ref != null && ref.isValid()
        }

        fun <T> cloneOf(ref: CloseableReference<T>?): CloseableReference<T>? {
            return ref?.cloneOrNull()
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Closeable> wrap(valueArg: T?): CloseableReference<T>? {
            return if (valueArg != null) CloseableReference(
                valueArg,
                closeableReleaser as ResourceReleaser<T>
            ) else null
        }

        fun <T> of(valueArg: T, resourceReleaser: ResourceReleaser<T>): CloseableReference<T> {
            return CloseableReference(valueArg, resourceReleaser)
        }

        fun closeReference(ref: CloseableReference<*>?) {
            ref?.close()
        }
    }

}
