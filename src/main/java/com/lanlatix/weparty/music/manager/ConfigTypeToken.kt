/*
 * Subclassing TypeToken captures the generic MusicConfig type, so Gson can deserialize into it.
 */
package com.lanlatix.weparty.music.manager

import app.music2.MusicConfig
import com.google.gson.reflect.TypeToken

class ConfigTypeToken : TypeToken<MusicConfig>()
