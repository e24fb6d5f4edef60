/*
 * Gson TypeToken that captures a HashMap of Int to SVipConfig for deserialization.
 */
package com.lanlatix.weparty.level.manager

import com.google.gson.reflect.TypeToken
import app.level.config.SVipConfig

class LevelMapTypeToken : TypeToken<HashMap<Int, SVipConfig>>()
