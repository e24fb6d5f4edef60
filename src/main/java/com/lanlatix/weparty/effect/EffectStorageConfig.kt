/*
 * Points the effect cache at the app's effect cache path and caps its size at 20.
 */
package com.lanlatix.weparty.effect

import com.lanlatix.weparty.storage.file.FilePath
import app.effect.config.EffectConfig

class EffectStorageConfig : EffectConfig {

    override fun getCachePath(): String = FilePath.getEffectCachePath()
    override fun getMaxCacheSize(): Int = 20
}
