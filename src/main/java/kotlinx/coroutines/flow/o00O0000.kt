@file:JvmName("o00O0000")

package kotlinx.coroutines.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.OooOO0_2
import kotlinx.coroutines.internal.o000000_2

/** Marker symbol for an absent value. */
@JvmField
val OooO00o = o000000_2("NO_VALUE")

/** Return ring buffer slot at specified index. */
fun Array<Any?>.OooO00o(index: Long): Any? = OooO0Oo(index)

/** Set ring buffer slot to the specified value. */
fun Array<Any?>.OooO0O0(index: Long, value: Any?) {
    OooO0o0(index, value)
}

/** Read ring buffer slot at specified index. */
fun Array<Any?>.OooO0Oo(index: Long): Any? = this[index.toInt() and (size - 1)]

/** Write ring buffer slot to the specified value. */
fun Array<Any?>.OooO0o0(index: Long, value: Any?) {
    // Masking with size - 1 wraps the index only when size is a power of two. For example, size 8
    // and index 10 give slot 2.
    this[index.toInt() and (size - 1)] = value
}

/**
 * Returns this flow unchanged for capacity 0 or -3 with the suspending strategy,
 * otherwise wraps it with the given context, capacity and overflow strategy.
 */
fun <T> o00_2<T>.OooO0OO(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
): OooO0OO_2<T> {
    // Capacity 0 or -3 with SUSPEND needs no wrapper, so the same instance comes back and no extra
    // operator is stacked.
    if ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) {
        return this
    }
    return OooOO0_2(this, context, capacity, onBufferOverflow)
}
