package com.lanlatix.weparty.room.attr.viewmodel

import app.room.notify.RoomJaldeVikSVipEffectConfig
import com.google.gson.reflect.TypeToken

/**
 * Gson reads RoomJaldeVikSVipEffectConfig from this subclass's generic superclass at runtime.
 */
@Suppress("ClassName", "PackageDirectoryMismatch")
class RoomAttrSVipJaldeVikStyleToken : TypeToken<RoomJaldeVikSVipEffectConfig>()
