/*
 * Keeps one shared YouTube player configuration and resolves it into a load type and URL for a
 * user and region. Resolution tries the user lists first, then the region map, then the global
 * values. Any level whose load type name does not parse is skipped, and if nothing matches the
 * result falls back to assets HTML with no URL.
 */
package app.youtube.player

import app.common.data.AppBaseHolder
import app.log.Logger3
import app.youtube.data.ResolvedPlayerConfig
import app.youtube.data.YoutubePlayerConfig
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.youtube.data.PlayerLoadType
import com.google.gson.reflect.TypeToken

object PlayerConfigManager {

    private class ConfigTypeToken : TypeToken<YoutubePlayerConfig>()

    /**
     * Volatile so that a value set on one thread is seen by readers on other threads; it is null
     * until set or after clearConfig.
     */
    @Volatile
    private var config: YoutubePlayerConfig? = null
    /**
     * 设置配置
     */
    fun setConfig(config: YoutubePlayerConfig) {
        this.config = config
    }

    /**
     * 获取兜底配置
     */
    fun getDefaultConfig(): ResolvedPlayerConfig {
        return ResolvedPlayerConfig(
            loadType = PlayerLoadType.ASSETS_HTML,
            url = null
        )
    }

    /**
     * 解析 loadType 字符串
     */
    fun parseLoadType(loadTypeStr: String?): PlayerLoadType? {
        return loadTypeStr?.let { PlayerLoadType.findByType(it) }
    }

    fun resolvePlayerConfig(uid: Long?, regionCode: String?): ResolvedPlayerConfig {
        val currentConfig = config ?: return getDefaultConfig()

        // 1. uid 优先级最高
        if (uid != null) {
            // The first entry that lists the uid and has a parsable load type wins; an entry with
            // an unknown type is skipped and not treated as a match.
            for (userConfig in currentConfig.user) {
                if (userConfig.uids.contains(uid)) {
                    val loadType = parseLoadType(userConfig.loadType)
                    if (loadType != null) {
                        return ResolvedPlayerConfig(loadType, userConfig.url)
                    }
                }
            }
        }

        // 2. 其次按 country 匹配
        if (regionCode != null) {
            // The lookup uses the exact key, so regionCode must match the map's keys exactly as
            // given.
            val countryConfig = currentConfig.country[regionCode]
            if (countryConfig != null) {
                val loadType = parseLoadType(countryConfig.loadType)
                if (loadType != null) {
                    return ResolvedPlayerConfig(loadType, countryConfig.url)
                }
            }
        }

        // 3. 全局默认
        val globalLoadType = parseLoadType(currentConfig.loadType)
        if (globalLoadType != null) {
            return ResolvedPlayerConfig(globalLoadType, currentConfig.url)
        }
        Logger3.info("tag_youtube_player_config", "No valid config found, using system default")
        return getDefaultConfig()
    }

    fun loadConfigFromJson(json: String?) {
        val config: YoutubePlayerConfig? = try { getGson().fromJson<YoutubePlayerConfig>(json, ConfigTypeToken().type) } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        // A failed parse or null input gives null here, so the configuration loaded earlier stays
        // in place.
        config?.let{ setConfig(it) }
    }

    /**
     * 清除配置
     */
    fun clearConfig() {
        this.config = null
    }
}
