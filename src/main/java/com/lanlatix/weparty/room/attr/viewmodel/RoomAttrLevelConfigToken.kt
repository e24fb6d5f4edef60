/*
 * Gson TypeToken subclass capturing RoomLevelConfig as the target type of deserialization.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfig
import com.google.gson.reflect.TypeToken

class RoomAttrLevelConfigToken : TypeToken<RoomLevelConfig>()
