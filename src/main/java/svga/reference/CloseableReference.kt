/*
 * Hands out closeable handles to one value kept in a SharedReference, calling addReference when a
 * handle is cloned and deleteReference when one is closed. Each handle closes at most once and
 * rejects get and clone after that. of() and wrap() create the first handle from a raw value, and
 * wrap() returns null for null input; cloneOf and closeReference ignore null handles.
 */
package svga.reference

import com.lanlatix.frame.util.closeQuietly
import com.opensource.svgaplayer.refrence.ResourceReleaser
import com.opensource.svgaplayer.refrence.SharedReference
import svga.log.Logger2
import java.io.Closeable

class CloseableReference<T> : Cloneable, Closeable {

    private val sharedReference: SharedReference<T>

    private var closed = false

    /**
     * Each clone adds a reference to the shared value here, and close() later deletes it once.
     */
    private constructor(sharedReference: SharedReference<T>) {
        this.sharedReference = sharedReference
        sharedReference.addReference()
    }

    private constructor(value: T, resourceReleaser: ResourceReleaser<T>) {
        // Creates a new SharedReference for the value instead of adding to an existing one.
        sharedReference = SharedReference(value, resourceReleaser)
    }

    @Synchronized
    override fun clone(): CloseableReference<T> {
        // Cloning a closed handle fails with IllegalStateException.
        check(isValid()) { "Check failed." }
        return CloseableReference(sharedReference)
    }

    @Synchronized
    fun get(): T {
        check(!closed) { "Check failed." }
        return sharedReference.get()
    }

    @Synchronized
    fun cloneOrNull(): CloseableReference<T>? {
        // The lock is reentrant, so the nested clone() runs under the same monitor and cannot see
        // the handle close in between.
        return if (isValid()) clone() else null
    }

    @Synchronized
    fun isValid(): Boolean {
        return !closed
    }

    /**
     * Only the first close gets past the lock and reaches deleteReference, and that call runs outside the
     * lock.
     */
    override fun close() {
        synchronized(this) {
            if (closed) {
                return
            }
            closed = true
        }
        sharedReference.deleteReference()
    }

    /**
     * A handle that is dropped without close() is logged and closed here, so its reference is
     * still deleted.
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
            closeQuietly(closeable)
        }

        private fun isValidRef(ref: CloseableReference<*>?): Boolean {
            return ref != null && ref.isValid()
        }

        fun <T> cloneOf(ref: CloseableReference<T>?): CloseableReference<T>? {
            return ref?.cloneOrNull()
        }

        /**
         * The cast holds at runtime because the releaser only treats its argument as a Closeable.
         */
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
