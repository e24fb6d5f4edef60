/*
 * Gson TypeToken subclass carrying RoomGoodIdConfig as its type argument for parsing.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.room.notify.RoomGoodIdConfig
import com.google.gson.reflect.TypeToken

@Suppress("ClassName", "PackageDirectoryMismatch")
class JoinedRoomGoodIdToken : TypeToken<RoomGoodIdConfig>()
