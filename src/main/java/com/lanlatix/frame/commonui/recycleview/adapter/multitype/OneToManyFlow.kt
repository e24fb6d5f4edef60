package com.lanlatix.frame.commonui.recycleview.adapter.multitype

import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter

/**
 * register(clazz).to(delegates...) then a class linker: one item class shown by several
 * delegates.
 */
interface OneToManyFlow<T : Any> {
    fun to(vararg delegates: ItemViewDelegate<T, *>): OneToManyEndpoint<T>
}

/**
 * Registers every delegate under the item class once the class linker is set; the linker's
 * delegate class is turned into the index among them.
 */
class OneToManyBuilder<T : Any>(
    private val adapter: MultiTypeAdapter,
    private val clazz: Class<T>,
) : OneToManyFlow<T>, OneToManyEndpoint<T> {

    private var delegates: Array<out ItemViewDelegate<T, *>> = emptyArray()

    override fun to(vararg delegates: ItemViewDelegate<T, *>): OneToManyEndpoint<T> {
        this.delegates = delegates
        return this
    }

    override fun setClassLinker(classLinker: ClassLinker<T>) {
        val linker = Linker<T> { position, item ->
            val delegateClass = classLinker.index(position, item)
            val index = delegates.indexOfFirst { it.javaClass == delegateClass }
            require(index != -1) { "${delegateClass.name} is not among the delegates of ${clazz.name}" }
            index
        }
        adapter.unregisterType(clazz)
        for (delegate in delegates) {
            adapter.registerType(Type(clazz, delegate, linker))
        }
    }
}
