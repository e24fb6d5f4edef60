@file:JvmName("o0000Ooo")

package kotlinx.coroutines.internal

/** Creates a new [ThreadLocal]. */
fun <T> OooO00o(name: o000000_2): ThreadLocal<T> = ThreadLocal()
