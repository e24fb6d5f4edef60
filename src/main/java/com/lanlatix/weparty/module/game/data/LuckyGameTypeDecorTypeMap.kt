/*
 * Builds a lookup from decor type to the lucky game type declaring it.
 */
package com.lanlatix.weparty.module.game.data

import com.lanlatix.weparty.module.profile.decorate.data.DecorType

internal object LuckyGameTypeDecorTypeMap : Function0<Map<DecorType, LuckyGameType>> {
    override fun invoke(): Map<DecorType, LuckyGameType> {
        val map = LinkedHashMap<DecorType, LuckyGameType>().apply {
            LuckyGameType.entries.forEach {
                // Types without a decor type are skipped; duplicates keep the last entry.
                it.decorType?.let { key -> put(key, it) }
            }
        }
        return map
    }
}
