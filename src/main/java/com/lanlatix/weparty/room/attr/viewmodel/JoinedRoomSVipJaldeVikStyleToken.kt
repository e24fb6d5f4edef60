package com.lanlatix.weparty.room.attr.viewmodel

import app.room.notify.RoomJaldeVikSVipEffectConfig
import com.google.gson.reflect.TypeToken

/**
 * Gson reads RoomJaldeVikSVipEffectConfig from the superclass type argument here.
 */
@Suppress("ClassName", "PackageDirectoryMismatch")
class JoinedRoomSVipJaldeVikStyleToken : TypeToken<RoomJaldeVikSVipEffectConfig>()
