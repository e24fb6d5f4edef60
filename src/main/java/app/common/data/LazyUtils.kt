package app.common.data

/**
 * lazy 不加锁
 *
 */
inline fun <T> lazyUnsynchronized(noinline initializer: () -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * The same unlocked lazy, for callers that reach it through LazyUtils under its other names.
 */
object LazyUtils {
    fun <T> lazyUnsynchronized(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
    fun <T> lazyUnsychronized(initializer: () -> T): Lazy<T> = lazyUnsynchronized(initializer)
    fun <T> unsynchronizedLazy(initializer: () -> T): Lazy<T> = lazyUnsynchronized(initializer)
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazyUnsynchronized(initializer)
    fun <T> create(initializer: () -> T): Lazy<T> = lazyUnsynchronized(initializer)
    fun <T> unlazy(initializer: () -> T): Lazy<T> = lazyUnsynchronized(initializer)
}
