package com.lanlatix.weparty.module.game.data

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType

/**
 * Binding configuration for a Luck game: its decor, play center, notify and global config types.
 */
data class LuckGameBindings(
    val decor: DecorType? = null,
    val playCenter: CalneNorType? = null,
    val notify: RoomNotifyType? = null,
    val global: GlobalConfigType? = null
)
