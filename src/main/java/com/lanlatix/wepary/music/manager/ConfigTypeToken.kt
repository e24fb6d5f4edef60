/*
 * Lets Gson deserialize a MusicConfig despite JVM generic type erasure.
 */
package com.lanlatix.wepary.music.manager

import com.google.gson.reflect.TypeToken
import musicconfig.MusicConfig

class ConfigTypeToken : TypeToken<MusicConfig>()
