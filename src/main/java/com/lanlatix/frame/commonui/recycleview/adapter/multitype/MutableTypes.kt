/*
 * Keeps registered types in a list and finds the index for an item class, preferring an exact
 * class match over a supertype match.
 */
package com.lanlatix.frame.commonui.recycleview.adapter.multitype

open class MutableTypes(
    capacity: Int = 0,
    open val types: MutableList<Type<out Any>> = ArrayList(capacity),
) : Types {
    override fun indexOf(clazz: Class<*>): Int {
        val index = types.indexOfFirst { it.clazz == clazz }
        if (index != -1) return index
        // With no exact match, the first registered supertype of clazz wins, so registration order
        // decides; -1 means no match.
        for ((i, type) in types.withIndex()) {
            if (type.clazz.isAssignableFrom(clazz)) return i
        }
        return -1
    }

    override fun <T : Any> register(type: Type<T>) {
        types += type
    }

    override fun unregister(clazz: Class<*>): Boolean {
        return types.removeAll { it.clazz == clazz }
    }

    override fun <T : Any> getType(i: Int): Type<T> {
        @Suppress("UNCHECKED_CAST")
        return types[i] as Type<T>
    }
}
