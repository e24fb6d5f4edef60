/*
 * Lets callers give a class linker as a lambda returning a KClass, which is turned into a Java
 * class and wrapped by ClassLinker for setClassLinker.
 */
package com.lanlatix.frame.commonui.recycleview.adapter.multitype

import kotlin.reflect.KClass

public interface OneToManyEndpoint<T : Any> {
    public fun setClassLinker(classLinker: ClassLinker<T>)

    private fun setClassLinkerFunction(classLinker: (Int, T) -> Class<out ItemViewDelegate<T, *>>) {
        setClassLinker(ClassLinker(classLinker))
    }

    public fun withClassLinker(classLinker: (Int, T) -> KClass<out ItemViewDelegate<T, *>>) {
        setClassLinkerFunction { position, item -> classLinker(position, item).java }
    }
}
