/*
 * Appends strings, floats and ints into a growable ByteBuffer in big-endian order. toByteArray
 * returns the whole backing array, including unused bytes past position.
 */
package io.bytes

import java.nio.ByteBuffer

internal class ByteWriter(initialBufferSize: Int) {
    /**
     * A floor of 16 keeps the capacity positive, so doubling in ensureCapacity always grows it.
     */
    private var buffer: ByteBuffer = ByteBuffer.allocate(if (initialBufferSize > 16)  initialBufferSize else 16)

    fun writeString(value: String?) {
        // Null or empty strings write nothing; other strings are encoded as UTF-8.
        val bytes = value?.takeIf { it.isNotEmpty() }?.toByteArray() ?: return
        ensureCapacity(bytes.size)
        buffer.put(bytes)
    }

    fun toByteArray(): ByteArray = buffer.array()

    private fun ensureCapacity(needed: Int) {
        val requiredSize = buffer.position() + needed
        val currentCapacity = buffer.capacity()
        if (requiredSize > currentCapacity) {

            var newCapacity = currentCapacity
            // Example: at position 14 with capacity 16, writing 4 bytes needs 18, so the capacity
            // doubles once to 32.
            while (requiredSize > newCapacity) {
                newCapacity = newCapacity shl 1
            }

            buffer = ByteBuffer.allocate(newCapacity).also {
                // flip sets the limit to the old position, so only the bytes already written are
                // copied into the new buffer.
                buffer.flip()
                it.put(buffer)
            }
        }
    }

    val position: Int get() = buffer.position()

    fun writeFloat(value: Float) {
        ensureCapacity(4)
        buffer.putFloat(value)
    }

    fun writeInt(value: Int) {
        ensureCapacity(4)
        buffer.putInt(value)
    }
}
