package com.lanlatix.weparty.module.game.data

import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType

internal object LuckyGameTypeCalneNorTypeMap : Function0<Map<CalneNorType, LuckyGameType>> {
    override fun invoke(): Map<CalneNorType, LuckyGameType> {
        val map = LinkedHashMap<CalneNorType, LuckyGameType>().apply {
            LuckyGameType.entries.forEach {
                // Entries go in in declaration order, so on a duplicate calneNorType the
                // last declared type wins.
                it.calneNorType?.let { key -> put(key, it) }
            }
        }
        return map
    }
}
