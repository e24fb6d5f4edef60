/*
 * Indexes every lucky game type by its integer type code, in declaration order.
 */
package com.lanlatix.weparty.module.game.data

internal object LuckyGameTypeTypeMap : Function0<Map<Int, LuckyGameType>> {
    override fun invoke(): Map<Int, LuckyGameType> {
        val map = LinkedHashMap<Int, LuckyGameType>().apply {
            LuckyGameType.entries.forEach {
                // A repeated code keeps the last declared entry.
                put(it.type, it)
            }
        }
        return map
    }
}
