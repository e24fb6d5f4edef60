/*
 * Adapts a KotlinClassLinker into a function mapping a position and item to the delegate's Java
 * class.
 */
package com.lanlatix.frame.commonui.recycleview.adapter.multitype

internal class KotlinClassLinkerFunction(
    private val classLinker: KotlinClassLinker<Any>,
) : (Int, Any) -> Class<out ItemViewDelegate<Any, *>> {
    override fun invoke(position: Int, item: Any) = classLinker.link(position, item).java
}
