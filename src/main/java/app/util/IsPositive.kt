package app.util

// Long.isPositive as the seat templates and the room member view model write it, as a property
// and as a call: LongUtil.isPositive on the receiver (0 and below give false).

@get:JvmName("isPositiveValue")
val Long.isPositive: Boolean get() = LongUtil.isPositive(this)

fun Long.isPositive(): Boolean = LongUtil.isPositive(this)
