/*
 * Supplies the cache directory path and maximum cache size for effects.
 */
package app.effect.config

interface EffectConfig {
    /// 主要是缓存配置
    fun getCachePath(): String
    fun getMaxCacheSize(): Int
}
