// Stand-in for the SVGA player's (com.opensource.svgaplayer, not served by any registry) shared
// reference: a value with a reference count, handed to its releaser when the count drops to 0.
package com.opensource.svgaplayer.refrence

class SharedReference<T>(value: T, private val releaser: ResourceReleaser<T>) {
    private var value: T? = value
    private var refCount = 1

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun get(): T {
        check(refCount > 0) { "the shared value is released" }
        return value as T
    }

    @Synchronized
    fun isValid(): Boolean = refCount > 0

    @Synchronized
    fun addReference() {
        check(refCount > 0) { "the shared value is released" }
        refCount++
    }

    /** The releaser runs outside the lock, once, when the last reference is deleted. */
    @Suppress("UNCHECKED_CAST")
    fun deleteReference() {
        val released = synchronized(this) {
            check(refCount > 0) { "the shared value is released" }
            refCount--
            if (refCount > 0) return
            value.also { value = null }
        }
        releaser.release(released as T)
    }
}
