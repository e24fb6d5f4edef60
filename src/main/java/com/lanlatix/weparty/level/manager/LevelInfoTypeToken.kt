/*
 * Gson TypeToken that captures the SvipPrivilegeMinLevelConfig type for deserialization.
 */
package com.lanlatix.weparty.level.manager

import com.google.gson.reflect.TypeToken
import app.level.config.SvipPrivilegeMinLevelConfig

class LevelInfoTypeToken : TypeToken<SvipPrivilegeMinLevelConfig>()
