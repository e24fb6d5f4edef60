/*
 * Fetches game show configs from the game HTTP service and caches them in two maps: one keyed by
 * decor type and one keyed by room-owner uid plus type. Both caches treat an entry as fresh for
 * five minutes. init warms the type cache with config flags and every lucky game type, then copies
 * two flags into WebLocalService. downloadGame routes a decor type to the H5, Cocos or BS handler
 * chain, and the opening handlers record the launched game in currentDecorType. reset empties both
 * caches so the next read goes back to the network.
 */
package com.lanlatix.weparty.game.manager

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import gameapi.GameActivityApi
import app.channel.ChannelUtil
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.log.Logger3
import app.util.resource.ResourceUtil
import app.common.net.ApiResponse
import app.game.webview.GameWebViewDialogBuilder
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.config.GameVersionConfig
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.ctrlconfig.datasource.local.CtrlConfigLocalService
import com.lanlatix.weparty.game.handlerchain.LuckGameContext
import com.lanlatix.weparty.game.handlerchain.LuckGameHandlerChain
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.module.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.weparty.module.game.data.GameShowConfig
import com.lanlatix.weparty.module.game.data.GameShowConfigReq
import com.lanlatix.weparty.module.game.data.GameVersionNotMatchError
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import com.lanlatix.weparty.module.game.data.getGlobalConfigType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import com.lanlatix.weparty.util.appendParams
import com.lanlatix.weparty.util.handleUrl
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.ToastHelper

class GameShowManager: BaseFrame<FrameCallback>(), LuckyGameShowManager {
    companion object {
    }

    /**
     * Set only by the three opening handlers once they have started a game, and read by
     * getCurrentGameDecorType; reset does not clear it.
     */
    private var currentDecorType: DecorType? = null

    /**
     * Decor types of one game family; mapNotNull drops game types that have no decor type.
     * downloadGame checks membership in these lists to pick a chain.
     */
    private val h5LuckyGames by lazy {
        LuckyGameType.h5Types().mapNotNull { it.getDecorType() }
    }

    private val cocosLuckyGames by lazy {
        LuckyGameType.cocosTypes().mapNotNull { it.getDecorType() }
    }

    private val bsLuckyGames by lazy {
        LuckyGameType.bsTypes().mapNotNull { it.getDecorType() }
    }

    /**
     * GAME_TAB_SWITCH plus all three families; init prefetches this list and
     * getAllLuckyGameShowConfigs returns configs for it.
     */
    private val allLuckyGameDecorTypeList by lazy {
        listOf(DecorType.GAME_TAB_SWITCH) + h5LuckyGames + cocosLuckyGames + bsLuckyGames
    }

    private val startChain by lazy {
        ShowConfigChain()
    }

    /**
     * The timestamps are written only when a config is stored, so a type goes stale five minutes
     * after its last successful fetch. A type with no timestamp counts as 0 and is therefore
     * always stale.
     */
    private val cachedGameShowConfigs = ConcurrentHashMap<DecorType, GameShowConfig>()
    private val cachedGameShowConfigTimes = ConcurrentHashMap<DecorType, Long>()

    // 用于房主对应服务器拉取的缓存
    private val cachedUserGameShowConfigs = ConcurrentHashMap<String, GameShowConfig>()
    /**
     * Keyed the same way as cachedUserGameShowConfigs, by the string from buildCacheKey.
     */
    private val cachedUserGameShowConfigTimes = ConcurrentHashMap<String, Long>()

    private val gameHttpService by lazy {
        App.instance.networkService.get(GameActivityApi::class.java)
    }

    /**
     * After this every type is stale, and findGameShowConfig returns null until something fetches
     * again.
     */
    override fun reset() {
        cachedGameShowConfigTimes.clear()
        cachedGameShowConfigs.clear()
        cachedUserGameShowConfigTimes.clear()
        cachedUserGameShowConfigs.clear()
    }

    /**
     * For example, uid 42 and a type whose value is 7 give "42_7".
     */
    private fun buildCacheKey(uid: Long, type: DecorType): String {
        return "${uid}_${type.value}"
    }

    /**
     * Only stale or forced types are requested. For example, with [A, B], where A was fetched two
     * minutes ago and B never, only B is sent. If the response lacks a type or the call fails, the
     * old entry and its time stay untouched, so that type is asked for again next time. The result
     * is still built from whatever is cached, even if it is older than five minutes.
     */
    override suspend fun getGameShowConfigsForUser(uid: Long, types: List<DecorType>, force: Boolean): Map<DecorType, GameShowConfig> {
        val configTypes = if (force) {
            types
        } else {
            types.filter {
                val cacheKey = buildCacheKey(uid, it)
                // With no stored time this is the whole current epoch time, far above the 300000
                // ms limit.
                val cacheTime = System.currentTimeMillis() - (cachedUserGameShowConfigTimes[cacheKey] ?: 0L)
                cacheTime > 5 * 60 * 1000L
            }
        }
        if (configTypes.isNotEmpty()) {
            val paramTypes = configTypes.map { it.value }

            val currentVersionCode = AppContextHolder.versionCode
            val curChannel = ChannelUtil.getChannelName()
            // Unlike getGameShowConfigsRemote, this request also carries the version code, the
            // channel and the room-owner uid, so answers can differ per owner.
            val req = GameShowConfigReq(
                configTypes = paramTypes,
                versionCode = currentVersionCode,
                channel = curChannel,
                roomOwnerUid = uid,
            )
            val response = gameHttpService.getGameShowConfig(req)
            if (response is Result2.Success) {
                val data = response.data.data ?: emptyMap()
                val timeNow = System.currentTimeMillis()
                configTypes.forEach { type ->
                    data[type.value]?.let {
                        val cacheKey = buildCacheKey(uid, type)
                        cachedUserGameShowConfigs[cacheKey] = it
                        cachedUserGameShowConfigTimes[cacheKey] = timeNow
                    }
                }
            }
        }
        // Built from the requested types rather than the response, so types that have never been
        // cached are left out of the map.
        return types.mapNotNull {
            val cacheKey = buildCacheKey(uid, it)
            cachedUserGameShowConfigs[cacheKey]?.let { config -> it to config }
        }.toMap()
    }

    override fun init() {
        // Runs asynchronously in the frame's scope, so callers must not assume the cache or the
        // WebLocalService flags are filled when init returns.
        launch {
            val allConfigs = getGameShowConfigs(
                types = listOf(
                    DecorType.CONFIG_ENABLE_LUCKY_COIN_SUPPORT,
                    DecorType.CONFIG_ENABLE_LUCKY_GAME_RANK,
                    DecorType.PROBABILITY_GAME_ROOM_TAB,
                ) + allLuckyGameDecorTypeList
            )

            // Becomes "true" only when a config exists and show is true; a missing config or a
            // failed fetch writes "false".
            WebLocalService.luckCoinRegionEnable =
                (allConfigs[DecorType.CONFIG_ENABLE_LUCKY_COIN_SUPPORT]?.show == true).toString()

            // The rank flags are written only when a rank config was cached, so otherwise the
            // previous values stay; a null time zone becomes "0".
            allConfigs[DecorType.CONFIG_ENABLE_LUCKY_GAME_RANK]?.let {
                WebLocalService.luckGameRankRegionEnable = it.show.toString()
                WebLocalService.luckyGameRankRegionTimeZone = it.regionTimeZone ?: "0"
            }
        }
    }

    /**
     * Cache-only lookup with no network call and no freshness check.
     */
    override fun findGameShowConfig(configType: DecorType): GameShowConfig? {
        return cachedGameShowConfigs[configType]
    }

    override fun downloadGame(gameDecorType: DecorType, extraParams: Map<String, String>?, dismissCallback: (() -> Unit)?) {
        // toMutableMap gives the handlers their own map, so ShowConfigChain can add subConfigType
        // without changing the caller's map.
        val gameContext = LuckGameContext(
            gameDecorType = gameDecorType,
            needDownload = false,
            extraParams = extraParams?.toMutableMap() ?: mutableMapOf()
        )
        // A new ShowConfigChain heads every launch, so the show-config check always runs first;
        // only the handlers attached after it differ by game family.
        if (h5LuckyGames.contains(gameDecorType)) {
            launch {
                val chain = ShowConfigChain()
                chain
                    .setNext(H5GameChain())
                chain.handle(gameContext)
            }
        } else if (cocosLuckyGames.contains(gameDecorType)) {
            launch {
                val chain = ShowConfigChain()
                chain
                    .setNext(ValidCocosChain())
                    .setNext(OpenCocosChain())
                chain.handle(gameContext)
            }
        } else if (bsLuckyGames.contains(gameDecorType)) {
            launch {
                val chain = ShowConfigChain()
                chain
                    .setNext(RoomMicMuteChain())
                    .setNext(OpenBsChain())
                chain.handle(gameContext)
            }
        }
        // Called right after launching, before the chain has finished, and also for a type that
        // matches no family and does nothing else.
        dismissCallback?.invoke()
    }

    override suspend fun getGameShowConfig(type: DecorType, force: Boolean): GameShowConfig? {
        // Same five-minute rule as getGameShowConfigs. The remote result is ignored, so on failure
        // the stale cached value, or null, is returned.
        val needRefresh = System.currentTimeMillis() - (cachedGameShowConfigTimes[type] ?: 0L) > 5 * 60 * 1000L
        if (force || needRefresh) {
            getGameShowConfigsRemote(listOf(type))
        }
        return cachedGameShowConfigs[type]
    }

    override suspend fun getAllLuckyGameShowConfigs(force: Boolean): Map<DecorType, GameShowConfig> {
        return getGameShowConfigs(allLuckyGameDecorTypeList, force)
    }

    override suspend fun getGameShowConfigs(types: List<DecorType>, force: Boolean): Map<DecorType, GameShowConfig> {
        val unCachedTypes = if (force) {
            types
        } else {
            types.filter {
                System.currentTimeMillis() - (cachedGameShowConfigTimes[it] ?: 0L) > 5 * 60 * 1000L
            }
        }
        if (unCachedTypes.isNotEmpty()) {
            getGameShowConfigsRemote(unCachedTypes)
        }
        // Filters the whole cache by the requested types; requested types that have no cached
        // config are absent from the result.
        val result = mutableMapOf<DecorType, GameShowConfig>()
        cachedGameShowConfigs.forEach {
            if (types.contains(it.key)) {
                result[it.key] = it.value
            }
        }
        return result
    }

    override fun getCurrentGameDecorType(): DecorType? {
        return currentDecorType
    }

    /**
     * Sends only the type values. A success whose data is null becomes a CommonDataNullError
     * failure and leaves the cache unchanged. Any other response is returned as is after storing
     * the types present in data.
     */
    private suspend fun getGameShowConfigsRemote(types: List<DecorType>): Result2<ApiResponse<Map<Int, GameShowConfig>>> {
        val paramTypes = types.map { it.value }
        val req = GameShowConfigReq(paramTypes)
        val response = gameHttpService.getGameShowConfig(req)
        if (response is Result2.Success) {
            val data = response.data.data ?: return Result2.Failure(CommonDataNullError())
            types.forEach {
                data[it.value]?.let { config ->
                    cachedGameShowConfigs[it] = config
                    cachedGameShowConfigTimes[it] = System.currentTimeMillis()
                }
            }
        }
        return response
    }

    /**
     * Any exception while parsing or building the Uri returns the input URL unchanged. Otherwise
     * disableHwAcc is appended only when the control flag is set, and the half-screen gameScene
     * and the dialog tag are always appended.
     */
    private fun appendGameUrlParams(url: String): String {
        return kotlin.runCatching {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon()
            if (CtrlConfigLocalService.roomH5GameDisableHwAcc) {
                builder.appendQueryParameter("disableHwAcc", "true")
            }
            builder.appendQueryParameter("gameScene", IGameService.GameScene.HalfScreenDialog.value.toString())
            builder.appendQueryParameter("dialog_tag", "game_dialog_tag")
            builder.toString()
        }.getOrDefault(url)
    }

    // 开启H5游戏
    inner class H5GameChain: LuckGameHandlerChain() {
        /**
         * Returns false when the top activity is not a FragmentActivity or the game type has no H5
         * URL. extraParams, including any subConfigType added by ShowConfigChain, are appended
         * before the dialog parameters.
         */
        override suspend fun shouldHandle(gameContext: LuckGameContext): Boolean {
            val gameDecorType = gameContext.gameDecorType
            val topActivity = AppUtil.topActivity() as? FragmentActivity ?: return false
            var url = LuckyGameType.fromDecorType(gameDecorType)?.h5Config?.url ?: return false
            url = url.appendParams(gameContext.extraParams)
            url = appendGameUrlParams(url)
            handleUrl(topActivity, url)
            currentDecorType = gameDecorType
            return true
        }
    }

    // 校验Cocos游戏
    inner class ValidCocosChain: LuckGameHandlerChain() {
        override suspend fun shouldHandle(gameContext: LuckGameContext): Boolean {
            // A success means the offline package should be downloaded. The two version errors
            // still allow play but turn off the download. Any other error shows its message and
            // returns false.
            return withContext(frameContext()) {
                val gameDecorType = gameContext.gameDecorType
                val gameType = LuckyGameType.fromDecorType(gameDecorType) ?: return@withContext false
                val luckyGame = gameType.getGlobalConfigType() ?: return@withContext false
                val rlt = globalConfigService().suspendGetConfigResult(luckyGame)
                when (rlt) {
                    is Result2.Success -> {
                        gameContext.needDownload = true
                        true
                    }
                    is Result2.Failure -> {
                        Logger3.info("tag_game", "offline game check, rlt: ${rlt.error.msg}")
                        if (rlt.error is GameAppVersionOldCanPlayGameError || rlt.error is GameVersionNotMatchError) {
                            gameContext.needDownload = false
                            true
                        } else {
                            ToastHelper.showToast(rlt.error.msg)
                            false
                        }
                    }
                }
            }
        }
    }

    // 开启cocos幸运游戏
    inner class OpenCocosChain: LuckGameHandlerChain() {
        override suspend fun shouldHandle(gameContext: LuckGameContext): Boolean {
            return withContext(frameContext()) {
                val gameDecorType = gameContext.gameDecorType
                val gameType = LuckyGameType.fromDecorType(gameDecorType) ?: return@withContext false
                val luckyGame = gameType.getGlobalConfigType() ?: return@withContext false
                // Only the first config string for the game is parsed; a parse exception is logged
                // and handled like a missing config, returning false.
                val jsonData = globalConfigService().getConfigList(luckyGame)?.firstOrNull()
                val config = try {
                    gson.fromJson<GameVersionConfig>(jsonData, object : TypeToken<GameVersionConfig>() {}.type)
                } catch (e: Exception) {
                    AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                    null
                } ?: return@withContext false
                val topActivity = AppUtil.topActivity() as? FragmentActivity ?: return@withContext false
                // Height is ratio times screen width; for example, 1.2 on a 1080 px wide screen
                // gives 1296. A game with no ratio gives 0F and so a height of 0.
                val customRatio = LuckyGameType.fromDecorType(gameDecorType)?.cocosConfig?.aspectRatio ?: 0F // 自定义比例, 高/宽
                val loadingUrl = cachedGameShowConfigs[gameDecorType]?.loadingUrl
                GameWebViewDialogBuilder()
                    .withHeight((customRatio * DensityUtil.getScreenWidth()).toInt())
                    .withLoadingUrl(loadingUrl)
                    .withDialogTag("game_dialog_tag")
                    .withScene(IGameService.GameScene.HalfScreenDialog)
                    .withOfflineGameInfo(
                        OfflineH5GameInfo(
                            config.resourceUrl,
                            gameDecorType.value,
                            gameContext.needDownload,
                            gameContext.extraParams
                        )
                    )
                    .withDismissCallback {
                        // Only MINI_SLOT closes RoomModule dialogs when its game dialog is
                        // dismissed.
                        when (gameDecorType) {
                            DecorType.MINI_SLOT -> RoomModule.dismissAll()
                            else -> Unit
                        }
                    }
                    .build()
                    ?.showUrl(topActivity.supportFragmentManager, "")
                currentDecorType = gameDecorType
                true
            }
        }
    }

    // ShowConfig校验 业务校验
    inner class ShowConfigChain: LuckGameHandlerChain() {
        override suspend fun shouldHandle(gameContext: LuckGameContext): Boolean {
            return withContext(frameContext()) {
                val gameDecorType = gameContext.gameDecorType
                // A cached config of any age is used as is; only a missing one triggers a forced
                // fetch. If that fetch fails, config is null and the check returns false.
                val config = cachedGameShowConfigs[gameDecorType] ?: getGameShowConfig(gameDecorType, true)
                val subMap = cachedGameShowConfigs[gameDecorType]?.subConfigType?.let {
                    mapOf("subConfigType" to it)
                }
                // subConfigType, when present, travels in extraParams to the later handlers that
                // open the game.
                gameContext.extraParams.putAll(subMap.orEmpty())
                config?.show == true
            }
        }
    }

    // BS游戏房间内麦位校验
    inner class RoomMicMuteChain: LuckGameHandlerChain() {
        override suspend fun shouldHandle(gameContext: LuckGameContext): Boolean {
            // Passes straight away when the room is not locked or the user is already muted;
            // otherwise the outcome depends on observeRoomState.
            if (!RoomModule.isLocked || RoomModule.isMuted) {
                return true
            }
            val roomStateRlt = RoomModule.observeRoomState()
            return when (roomStateRlt) {
                is Result2.Failure -> false
                is Result2.Success -> {
                    // On success the user sees the mic-seat mute message, and the handler still
                    // returns true.
                    ToastHelper.showToast(ResourceUtil.getString(R.string.room_mic_seat_mute))
                    true
                }
            }
        }
    }

    // 开启BS幸运游戏
    inner class OpenBsChain: LuckGameHandlerChain() {
        override suspend fun shouldHandle(gameContext: LuckGameContext): Boolean {
            val gameDecorType = gameContext.gameDecorType
            // Each supported BS game has a fixed bridge name passed to the full-screen page; any
            // other type returns false.
            val bsGameBridge = when (gameDecorType) {
                DecorType.FISHING_GAME -> {
                    "BS.1039"
                }
                DecorType.PYRAMID_SLOTS -> {
                    "BS.1042"
                }
                else -> return false
            }
            // Reads the cache only; in downloadGame ShowConfigChain heads the chain and fetches
            // the config when it is missing.
            val config = cachedGameShowConfigs[gameDecorType] ?: return false
            val url = config.url
            if (url.isNullOrEmpty()) return false
            val activity = AppUtil.topActivity() as? FragmentActivity ?: return false
            // The route to the full-screen web page is started on the main dispatcher with the
            // URL, the bridge name and the full-screen scene.
            withContext(Dispatcher.main()) {
                Router
                    .createRequest(activity, "/web/full_screen")
                    .putString("extra_url", url)
                    .putString("extra_bridge_name", bsGameBridge)
                    .putSerializable(
                        "extra_h5_game_scene",
                        IGameService.GameScene.FullScreenActivity
                    )
                    .start()
            }
            currentDecorType = gameDecorType
            return true
        }
    }
}
