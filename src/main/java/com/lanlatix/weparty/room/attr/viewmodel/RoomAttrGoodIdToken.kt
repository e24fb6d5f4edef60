/*
 * Gson TypeToken subclass capturing RoomGoodIdConfig as the generic type for deserialization.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.room.notify.RoomGoodIdConfig
import com.google.gson.reflect.TypeToken

class RoomAttrGoodIdToken : TypeToken<RoomGoodIdConfig>()
