/*
 * Keeps an in-memory cache of server config lists keyed by integer type, seeded from a locally
 * stored JSON copy and refreshed through GlobalConfigApi. Full refreshes request every
 * GlobalConfigType and save the whole map back to GlobalConfigLocalService, while single-type
 * fetches only update memory. Freshness uses a 15-minute window, tracked by lastRefreshTime for
 * the full set and configUpdateTimes per type. A self-rescheduling runnable repeats the full
 * refresh. Listeners hear of values after full refreshes and live-data reads, and
 * suspendGetConfigResult turns a game's version config and downloaded resource folder into a play
 * or upgrade result.
 */
package com.lanlatix.weparty.config

import app.common.data.AppBaseHolder
import app.common.data.Result2 as Rlt
import app.log.Logger3 as Logger
import app.common.net.ApiResponse
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.data.json.fromJson as froJson
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.App
import com.lanlatix.weparty.constant.ProductFlavor
import com.lanlatix.weparty.module.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.weparty.module.game.data.GameAppVersionOldNeedUpgradeError
import com.lanlatix.weparty.module.game.data.GameInfoLostError
import com.lanlatix.weparty.module.game.data.GameVersion
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import com.lanlatix.weparty.storage.file.FilePath
import java.io.File
import java.io.FileReader
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalConfigManager: GlobalConfigService, BaseFrame<FrameCallback>() {

    /**
     * Parsed once at construction from the saved JSON; a parse exception or a null result leaves
     * an empty map, so a missing or corrupt saved copy only means the next reads go to the
     * network.
     */
    private val configMap = try {
        gson.fromJson<HashMap<Int, List<String>>>(GlobalConfigLocalService.configMap, GlobalConfigMapTypeToken().type)
    } catch (e: Exception) {
        AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
        null
    } ?: hashMapOf()

    private val configHttpServiceDelegate = lazy {
        App.instance.networkService.getService(GlobalConfigApi::class.java)
    }
    private val configHttpService : GlobalConfigApi get() = configHttpServiceDelegate.value

    /**
     * Last successful single-type fetch time per type, read by getConfigLiveData; a type with no
     * entry counts as time 0 and is always stale.
     */
    private val configUpdateTimes = ConcurrentHashMap<GlobalConfigType, Long>()
    /**
     * Time of the last successful full refresh; 0 forces the next non-forced getAllGlobalConfig to
     * fetch.
     */
    private var lastRefreshTime: Long = 0
    private val configListeners = ConcurrentHashMap<GlobalConfigType, SyncList<GlobalConfigListener>>()

    private val configTypeValues = GlobalConfigType.values().map {
        it.value
    }


    /**
     * Forces a refresh and then reschedules itself, which makes a repeating 15-minute
     * loop.
     */
    private val getConfigRunnableDelegate = lazy {
        Runnable {
            getAllGlobalConfig(true)
            scheduleRefresh()
        }
    }

    private val getConfigRunnable: Runnable get() = getConfigRunnableDelegate.value

    /**
     * A forced call restarts the 15-minute timer. The fetch itself runs when forced or when the
     * last success is over 15 minutes old. lastRefreshTime moves only on success, so a failed
     * fetch is retried on the next call. Listeners are still notified from a snapshot when the
     * fetch failed.
     */
    fun getAllGlobalConfig(forceNet: Boolean) {
        if (forceNet) {
            scheduleRefresh()
        }
        launch {
            if (forceNet || System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000) {
                val result = suspendGetGlobalConfig(configTypeValues)
                if (result is Rlt.Success) {
                    lastRefreshTime = System.currentTimeMillis()
                }
                notifyAllConfigs(copyConfigs())
            }
        }
    }

    /**
     * On: fetches every config type now and again every 15 minutes. Off: stops the refresh.
     */
    override fun setAutoRefresh(autoRefresh: Boolean) {
        if (autoRefresh) {
            getAllGlobalConfig(true)
        } else {
            removeRunnable(getConfigRunnable)
        }
    }

    override fun clearConfig() {
        launch {
            removeRunnable(getConfigRunnable)
            // Resetting to 0, together with clearing the per-type times, makes every later
            // non-forced read treat its data as stale.
            lastRefreshTime = 0
            configUpdateTimes.clear()
            configMap.clear()
        }
    }

    override fun getConfigList(configType: GlobalConfigType): List<String>? {
        return configMap[configType.value]
    }

    /**
     * With a type last updated 10 minutes ago, no request is made and the cached list is posted.
     * At 16 minutes it is refetched first. The posted value can be null, but listeners are called
     * only for a non-null list.
     */
    override fun getConfigLiveData(forceNet: Boolean, configType: GlobalConfigType): SingleLiveData<List<String>> {
        val onceMutableLiveData = SingleLiveData<List<String>>()
        launch {
            val needNetRefresh = if (forceNet) true else {
                val lastUpdateTime = configUpdateTimes[configType] ?: 0L
                System.currentTimeMillis() - lastUpdateTime > 15 * 60 * 1000L
            }
            if (needNetRefresh) {
                val result = suspendGetGlobalConfig(listOf(configType.value))
                if (result is Rlt.Success) {
                    configUpdateTimes[configType] = System.currentTimeMillis()
                }
            }
            val cfg = configMap[configType.value]
            onceMutableLiveData.postValue(cfg)
            cfg?.let { notifyConfigs(configType, it) }
        }
        return onceMutableLiveData
    }

    /**
     * Without forceNet, a cached list that is null or empty counts as missing and is fetched
     * remotely.
     */
    override suspend fun suspendGetConfig(type: GlobalConfigType, forceNet: Boolean): List<String>? {
        return if (!forceNet) {
            val localConfig = configMap[type.value]
            if (!localConfig.isNullOrEmpty()) localConfig else suspendGetRemoteConfig(type)
        } else {
            suspendGetRemoteConfig(type)
        }
    }

    override suspend fun <T> suspendGetConfigList(
        type: GlobalConfigType,
        clazz: Class<T>,
        forceNet: Boolean
    ): List<T> {
        val list = suspendGetConfig(type, forceNet)
        return if (!list.isNullOrEmpty()) {
            // Entries for which froJson gives null are dropped rather than failing the whole list.
            list.mapNotNull { froJson(it, clazz) }.toList()
        } else {
            emptyList()
        }
    }

    override suspend fun <T> suspendGetConfigOf(
        type: GlobalConfigType,
        clazz: Class<T>,
        forceNet: Boolean
    ): T? {
        val list = suspendGetConfig(type, forceNet)
        return if (!list.isNullOrEmpty()) {
            // Only the first entry of the list is parsed.
            froJson(list.firstOrNull(), clazz)
        } else {
            null
        }
    }

    override fun removeConfigListener(
        configType: GlobalConfigType,
        listener: GlobalConfigListener
    ) {
        // A list is created when none exists and is put back into the map, so a first listener for
        // a type gets registered.
        val list = configListeners[configType] ?: SyncList()
        list.remove(listener)
        configListeners[configType] = list
    }

    override fun addConfigListener(
        configType: GlobalConfigType,
        listener: GlobalConfigListener
    ) {
        val list = configListeners[configType] ?: SyncList()
        list.addIfAbsent(listener)
        configListeners[configType] = list
    }

    /**
     * The local entry is read before the remote fetch, which also updates configMap, so a type not
     * yet cached fails with GameInfoLostError even if the server has it. A null remote version is
     * treated as playable.
     */
    override suspend fun suspendGetConfigResult(type: GlobalConfigType): Rlt<Any>{
        val localConfig = froJson(configMap[type.value]?.firstOrNull(), GameVersionConfig::class.java)
        val remoteConfig = froJson(suspendGetRemoteConfig(type)?.firstOrNull(), GameVersionConfig::class.java)
        val versionInfo = getGameInfo(type, remoteConfig)
        // 没有get到数据
        if (localConfig == null){
            return Rlt.Failure(GameInfoLostError())
        }
        val remoteData = versionInfo.remoteVersion
        if (remoteData == null){
            return Rlt.Success(Any())
        }
        // For example, with a required minimum of 120 and versionCode 118, an existing local game
        // folder gives GameAppVersionOldCanPlayGameError, otherwise
        // GameAppVersionOldNeedUpgradeError; with versionCode 120 the result is success.
        return if (ProductFlavor.isLite){
            // LITE客户端比较 minLiteClientVersion
            if (remoteData.minLiteClientVersion > AppContextHolder.versionCode){
                // 本地无资源，需要更新版本
                if (!versionInfo.isLocalResourceExists(type)){
                    Rlt.Failure(GameAppVersionOldNeedUpgradeError())
                }else{
                    // 本地有资源，但是客户端版本过低
                    Rlt.Failure(GameAppVersionOldCanPlayGameError())
                }
            }else{
                Rlt.Success(Any())
            }
        }else{
            // 其他客户端比较 minClientVersion
            if (remoteData.minClientVersion > AppContextHolder.versionCode){
                // 本地无资源，需要更新版本
                if (!versionInfo.isLocalResourceExists(type)){
                    Rlt.Failure(GameAppVersionOldNeedUpgradeError())
                }else{
                    // 本地有资源，但是客户端版本过低
                    Rlt.Failure(GameAppVersionOldCanPlayGameError())
                }
            }else{
                Rlt.Success(Any())
            }
        }
    }

    private fun notifyConfigs(configType: GlobalConfigType, configs: List<String>) {
        configListeners[configType]?.forEach { it.onConfigGet(configType, configs) }
    }

    /**
     * Keys with no matching GlobalConfigType are skipped silently.
     */
    private fun notifyAllConfigs(config: Map<Int, List<String>>) {
        config.entries.forEach { entry ->
            val configType = GlobalConfigType.fromValue(entry.key)
            if (configType != null) {
                configListeners[configType]?.forEach { it.onConfigGet(configType, entry.value) }
            }
        }
    }

    // 在框架协程上下文中复制当前配置快照
    private suspend fun copyConfigs(): Map<Int, List<String>> = withContext(frameContext()) {
        // Listeners iterate this copy, so later writes to configMap do not change what one
        // notification pass sees.
        val map = LinkedHashMap<Int, List<String>>()
        map.putAll(configMap)
        map
    }

    private suspend fun suspendGetGlobalConfig(configs: List<Int>) : Rlt<ApiResponse<GetGlobalConfigRes>> {
        val result = configHttpService.getGlobalConfig(GetGlobalConfigReq(configs))
        Logger.logResult("tag_global_config", "suspendGetGlobalConfig", result)
        if (result is Rlt.Success) {
            val resData = result.data.data
            // Every requested key is overwritten; a type the response omits becomes an empty list
            // rather than keeping its old value.
            configs.forEach {
                configMap[it] = resData?.configsMap?.get(it) ?: emptyList()
            }
            // The whole map is serialized and saved only after a successful request.
            withContext(frameContext()) {
                val configsData = configMap.toJson()
                GlobalConfigLocalService.configMap = configsData ?: ""
            }
        }
        return result
    }

    /**
     * Starts from the cached value. A successful response with a list caches and returns it; a
     * successful response without this type returns null but keeps the cache. A failure result
     * returns the cached value, and a thrown exception returns null.
     */
    private suspend fun suspendGetRemoteConfig(type: GlobalConfigType): List<String>? {
        var config = configMap[type.value]
        val configs = listOf(type.value)
        try {
            val result = configHttpService.getGlobalConfig(GetGlobalConfigReq(configs))
            Logger.logResult("tag_global_config", "suspendGetConfig,type:${type.value}", result)
            if (result is Rlt.Success) {
                val resData = result.data.data
                config = resData?.configsMap?.get(type.value)
                if (config != null) {
                    configMap[type.value] = config
                }
            }
        } catch (e: Exception) {
            return null
        }
        return config
    }

    private fun scheduleRefresh() {
        // Removing first keeps at most one pending refresh, so repeated forced refreshes do not
        // stack timers.
        removeRunnable(getConfigRunnable)
        scheduleRunnable(getConfigRunnable, 15 * 60 * 1000L)
    }

    /**
     * The game folder is resourceRoot plus "game-" plus the decor type value, or -1 when the type
     * maps to no lucky game. Its version.txt is parsed as GameVersion on the IO dispatcher. A
     * missing folder, missing file or parse error all give a null local version.
     */
    private suspend fun getGameInfo(type: GlobalConfigType,remoteConfig: GameVersionConfig?): GameVersionInfo {
        val luckyType = LuckyGameType.fromConfigType(type)
        val decorType = luckyType?.getDecorType()?.value ?: -1
        val destPath = FilePath.resourceRoot + "game-" + decorType
        val destDir = File(destPath)
        if (destDir.exists() && destDir.isDirectory) {
            val localGameInfo = withContext(Dispatcher.IO) {
                val versionFile = File(destPath + File.separator + "version.txt")
                if (versionFile.exists() && versionFile.isFile) {
                    try {
                        FileReader(versionFile).use { reader ->
                            gson.fromJson(reader, GameVersion::class.java)
                        }
                    } catch (e: Exception) {
                        Logger.log("tag_game", "getLocalGameInfo version fail, for ${e.message}")
                        null
                    }
                } else null
            }
            return if (localGameInfo == null) GameVersionInfo(null, remoteConfig)
            else GameVersionInfo(localGameInfo, remoteConfig)
        } else {
            // 目标文件夹不存在 || 目标文件夹不是 dir
            return GameVersionInfo(null, remoteConfig)
        }
    }
}
