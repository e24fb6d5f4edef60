/*
 * Gson TypeToken subclass whose superclass type argument lets Gson deserialize JSON into
 * RoomLevelConfig.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfig
import com.google.gson.reflect.TypeToken

@Suppress("ClassName", "PackageDirectoryMismatch")
class JoinedRoomLevelConfigToken : TypeToken<RoomLevelConfig>()
