@file:JvmName("LazyUtils")

package app.common.data

/**
 * lazy 不加锁
 *
 */
inline fun <T> lazyUnsynchronized(noinline initializer: () -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE, initializer)
