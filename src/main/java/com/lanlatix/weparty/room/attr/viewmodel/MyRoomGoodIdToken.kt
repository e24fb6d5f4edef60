/*
 * Gson TypeToken subclass that preserves RoomGoodIdConfig as the deserialization target type.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.room.notify.RoomGoodIdConfig
import com.google.gson.reflect.TypeToken

@Suppress("ClassName", "PackageDirectoryMismatch")
class MyRoomGoodIdToken : TypeToken<RoomGoodIdConfig>()
