/*
 * Gson TypeToken subclass whose type argument makes Gson deserialize into RoomUsedCoin.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.room.notify.RoomUsedCoin
import com.google.gson.reflect.TypeToken

@Suppress("ClassName", "PackageDirectoryMismatch")
class RoomAttrSVipJaldeVikStyleTokenAlt : TypeToken<RoomUsedCoin>()
