/*
 * Exposes LuckyGameType's decor, global config, room notify and CalneNor type properties as
 * extension getters, each returning the property unchanged, null included.
 */
package com.lanlatix.weparty.module.game.data

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType

fun LuckyGameType.getDecorType(): DecorType? {
    return decorType
}

fun LuckyGameType.getGlobalConfigType(): GlobalConfigType? {
    return globalConfigType
}

fun LuckyGameType.getRoomNotifyType(): RoomNotifyType? {
    return roomNotifyType
}

fun LuckyGameType.getCalneNorType(): CalneNorType? {
    return calneNorType
}
