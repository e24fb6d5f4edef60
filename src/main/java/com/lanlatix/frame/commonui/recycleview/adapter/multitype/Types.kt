package com.lanlatix.frame.commonui.recycleview.adapter.multitype

/**
 * The registrations of a MultiTypeAdapter; a view type is an index into them.
 */
interface Types {
    fun indexOf(clazz: Class<*>): Int

    fun <T : Any> register(type: Type<T>)

    fun unregister(clazz: Class<*>): Boolean

    fun <T : Any> getType(i: Int): Type<T>
}
