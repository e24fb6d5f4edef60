/*
 * Tracks two remote settings for the video room entrance, whether it is enabled and the minimum
 * user level, and exposes them through the PlaybackController interface: isPlaying reports the
 * enabled flag and getProgress reports the level limit. On construction it subscribes to three
 * global config types and reads their current values; later updates arrive in onConfigGet. Changes
 * to either setting are pushed to registered listeners through onPlayStateChanged and onProgress.
 * The player load type config is passed straight to PlayerConfigManager.
 */
package com.lanlatix.weparty.youtube

import app.common.data.AppBaseHolder
import app.player.PlaybackController
import app.youtube.player.PlayerConfigManager
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.data.json.gson
import com.lanlatix.weparty.config.ApprovingVersionConfig
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.google.gson.reflect.TypeToken

class YoutubeConfigManager : PlaybackController, GlobalConfigListener {
    /**
     * Same default that parseUserLevelLimit falls back to.
     */
    private var userLevelLimit: Int = 10
    private val listeners = SyncList<PlaybackController.PlaybackListener>()

    /**
     * The setter notifies listeners only when the value actually changes.
     */
    private var entranceEnabled: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyEntranceEnableChanged()
            }
        }

    init {
        globalConfigService().addConfigListener(GlobalConfigType.GLOBAL_APPROVING_VERSION, this)
        globalConfigService().addConfigListener(GlobalConfigType.GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT, this)
        globalConfigService().addConfigListener(GlobalConfigType.GLOBAL_VIDEO_ROOM_PLAYER_LOAD_TYPE, this);

        // Listeners are registered first. No playback listeners can exist yet during init, so
        // these initial assignments notify nobody, and userLevelLimit is set directly without the
        // change check.
        entranceEnabled = parseEntranceEnabled(
            globalConfigService().getGlobalConfig(GlobalConfigType.GLOBAL_APPROVING_VERSION)?.firstOrNull()
        )
        userLevelLimit = parseUserLevelLimit(
            globalConfigService().getGlobalConfig(GlobalConfigType.GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT)?.firstOrNull()
        )
        PlayerConfigManager.loadConfigFromJson(
            globalConfigService().getGlobalConfig(GlobalConfigType.GLOBAL_VIDEO_ROOM_PLAYER_LOAD_TYPE)?.firstOrNull()
        )
    }

    private fun applyApprovingVersion(config: String?) {
        entranceEnabled = parseEntranceEnabled(config)
    }

    override fun addListener(listener: PlaybackController.PlaybackListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: PlaybackController.PlaybackListener) {
        listeners.remove(listener)
    }

    override fun isPlaying(): Boolean {
        return entranceEnabled
    }

    override fun getProgress(): Int {
        return userLevelLimit
    }

    // A missing or unparsable config leaves the entrance enabled
    private fun parseEntranceEnabled(config: String?): Boolean {
        val configBean: ApprovingVersionConfig? = try {
            gson.fromJson<ApprovingVersionConfig>(config, object : TypeToken<ApprovingVersionConfig>(){}.type)
        } catch (e: Exception) {
            AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        // With a parsed config the entrance is enabled exactly when needsUpdate() returns true; a
        // null config string makes Gson return null, which also lands on true.
        return configBean?.needsUpdate() ?: true
    }

    private fun parseUserLevelLimit(config: String?): Int {
        // For example "15" gives 15, while null, "" or "abc" gives 10.
        return config?.toIntOrNull() ?: 10
    }

    private fun applyUserLevelLimit(config: String?) {
        val limit = parseUserLevelLimit(config)
        // Notifies only on change, so a repeated value such as "10" after "10" sends nothing.
        if (limit != userLevelLimit) {
            userLevelLimit = limit
            notifyUserLevelLimitChanged()
        }
    }

    private fun notifyEntranceEnableChanged() {
        listeners.forEach { it.onPlayStateChanged(entranceEnabled) }
    }

    private fun notifyUserLevelLimitChanged() {
        listeners.forEach { it.onProgress(userLevelLimit) }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        // Only the first string of each config list is used; other config types are ignored.
        when (configType) {
            GlobalConfigType.GLOBAL_APPROVING_VERSION -> {
                applyApprovingVersion(config.firstOrNull())
            }
            GlobalConfigType.GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT -> {
                applyUserLevelLimit(config.firstOrNull())
            }
            GlobalConfigType.GLOBAL_VIDEO_ROOM_PLAYER_LOAD_TYPE -> {
                PlayerConfigManager.loadConfigFromJson(config.firstOrNull())
            }
            else -> {}
        }
    }
}
