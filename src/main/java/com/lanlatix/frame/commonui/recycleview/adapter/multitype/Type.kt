package com.lanlatix.frame.commonui.recycleview.adapter.multitype

/**
 * One registration: the item class, its delegate, and the linker that picks among the delegates
 * registered for the same class.
 */
class Type<T>(
    val clazz: Class<out T>,
    val delegate: ItemViewDelegate<T, *>,
    val linker: Linker<T>,
)
