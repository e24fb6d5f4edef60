/*
 * Gson type token for GhostCheckConfig, so Gson can deserialize JSON into that type.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.api2.GhostCheckConfig
import com.google.gson.reflect.TypeToken

class RoomResultTypeToken : TypeToken<GhostCheckConfig>()
