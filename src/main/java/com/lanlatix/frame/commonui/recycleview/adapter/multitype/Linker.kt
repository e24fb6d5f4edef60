package com.lanlatix.frame.commonui.recycleview.adapter.multitype

/**
 * Picks, for an item, the index among the delegates registered for its class (0 for a one-to-one
 * registration).
 */
fun interface Linker<T> {
    fun index(position: Int, item: T): Int
}

/**
 * Picks the delegate class for an item among those registered for its class.
 */
fun interface ClassLinker<T> {
    fun index(position: Int, item: T): Class<out ItemViewDelegate<T, *>>
}

fun interface KotlinClassLinker<T> {
    fun link(position: Int, item: T): kotlin.reflect.KClass<out ItemViewDelegate<T, *>>
}
