package com.lanlatix.frame.aab

/**
 * 当前类用于实现模块功能的链式调用，模块实现类继承这个类后，通过 impl 访问实现
 */
interface ChainedService<T : ChainedService<T>> {
    /**
     * Null when no implementation is present, and BaseDynamicModule then keeps its fallback. A
     * module's real service is its own implementation, the default.
     */
    @Suppress("UNCHECKED_CAST")
    val impl: T? get() = this as T
}
