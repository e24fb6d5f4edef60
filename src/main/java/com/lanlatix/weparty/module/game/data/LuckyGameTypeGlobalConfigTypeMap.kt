/*
 * Maps global config types to the lucky game types that name them.
 */
package com.lanlatix.weparty.module.game.data

import com.lanlatix.weparty.config.GlobalConfigType

internal object LuckyGameTypeGlobalConfigTypeMap : Function0<Map<GlobalConfigType, LuckyGameType>> {
    override fun invoke(): Map<GlobalConfigType, LuckyGameType> {
        // Types without one are dropped; toMap keeps the last pair per key.
        return LuckyGameType.entries
            .mapNotNull { type -> type.globalConfigType?.let { it to type } }
            .toMap()
    }
}
