/*
 * Keeps the room's theme state and pushes it to attached RoomThemeView listeners. Theme lists come
 * from the room theme HTTP service, are filtered into `themes`, and reach views only as copies
 * through showThemes. Room info and update notices become a ThemeResource; a dynamic resource is
 * downloaded first when present, and the result goes to showThemeResult. Custom theme level
 * configs and the update cost arrive through global config, are cached in memory and are persisted
 * through ThemeLocalService. Both listeners are registered in init, so they are active from
 * construction.
 */
package com.lanlatix.weparty.theme.manager

import symetia.RoomSymeTia
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.data.json.toJson2
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.module.theme.data.ThemeResource
import com.lanlatix.weparty.module.theme.data.ThemeStatus
import com.lanlatix.weparty.module.theme.data.ThemeType
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.theme.datasource.local.ThemeLocalService
import app.common.data.Result2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger3
import app.theme.model.CustomThemeConfig
import app.theme.model.CustomThemeLevelConfig
import app.theme.model.ThemeExpireNotify
import app.theme.model.ThemeUpdateNotify
import app.theme.data.AddThemeReq as AddThemeRequest
import app.theme.data.UpdateThemeInfo as ThemeUpdateInfo
import app.theme.data.convert
import themeview.RoomThemeView

class ThemeManager: BaseFrame<RoomThemeView>(), ThemeManager2, GlobalConfigListener {

    /**
     * The HTTP service is created on the first getThemeHttpService call, not when the manager is
     * built.
     */
    private val themeHttpServiceLazy = lazy {
        App.instance.networkService.create(RoomSymeTia::class.java)
    }

    /**
     * Holds the filtered list from the last successful remote fetch. updateThemes replaces it as a
     * whole and never edits it in place.
     */
    private var themes = arrayListOf<ThemeInfo>()
    /**
     * This empty resource is what views receive when an expire notice is handled.
     */
    private val themeResource = ThemeResource.EMPTY

    /**
     * Handles "URI_ROOM_THEME_EXPIRE" pushes. isValid rejects null payloads, so dispatch always
     * gets a non-null notice.
     */
    private val roomThemeExpireListener = object : TypedMessage<ThemeExpireNotify>() {
        override fun getMessageType(): String = "URI_ROOM_THEME_EXPIRE"

        override fun isValid(data: ThemeExpireNotify?): Boolean = data != null

        override fun dispatch(data: ThemeExpireNotify) {
            // The notice is handled only when the owner uid equals its roomId; notices for other
            // rooms are ignored.
            val isOwner = RoomModule.getOwnerUid() == data.roomId
            if (isOwner) {
                handleThemeExpireNotify(data)
            }
        }
    }

    /**
     * Expire notices and custom theme config can arrive before any other method is called.
     */
    init {
        App.instance.networkService.addMessageListener(roomThemeExpireListener)
        globalConfigManager().addGlobalConfigListener(GlobalConfigType.GLOBAL_CUSTOM_THEME_CONFIG, this)
    }

    /**
     * 删除一项主题
     */
    override suspend fun fetchThemeById(themeId: Long): Result2<Any> {
        // Sends a delete request for themeId. On success the response data is dropped and a
        // placeholder Any is returned; on failure the error is passed through convert.
        return when (val result = getThemeHttpService().deleteRoomTheme(themeId)) {
            is Result2.Success -> Result2.Success(Any())
            is Result2.Failure -> {
                Result2.Failure(convert(result.error))
            }
        }
    }

    override fun getCurrentTheme(): ThemeInfo? {
        // Returns the first theme flagged in use. It is null when no theme is flagged or no list
        // has been fetched yet.
        return themes.find { it.isInUse }
    }

    /**
     * 根据房间信息设置当前主题
     */
    override fun setRoomTheme(info: WPRoomInfo?) {
        // Null info, or a room whose id differs from the owner uid, leaves the views untouched.
        if (info == null) return
        val roomId = info.roomId
        val isOwner = RoomModule.getOwnerUid() == roomId
        if (!isOwner) return
        launch {
            val dynamicUrl = info.themeDynamicResource
            val theme = ThemeResource(
                staticResourceUrl = info.themeImg,
                dynamicResourceUrl = dynamicUrl,
                themeExtraConfigInfo = info.themeExtraConfigInfo
            )
            // With no dynamic URL, the static resource is shown at once and nothing is downloaded.
            if (dynamicUrl.isNullOrEmpty()) {
                // 说明没有动态资源
                notifyRoomThemeUpdate(theme)
                return@launch
            }
            // A failed download is not reported. The theme is still shown, but its savePath stays
            // unset.
            downloadThemeFile(dynamicUrl).let { result ->
                if (result is Result2.Success) {
                    theme.savePath = result.data
                }
            }
            notifyRoomThemeUpdate(theme)
        }
    }

    /**
     * Stays null until the first getThemeList call or until onConfigGet stores new configs.
     */
    private var cachedThemes: List<CustomThemeLevelConfig>? = null
    override fun getThemeList(): List<CustomThemeLevelConfig> {
        val themes = cachedThemes ?: run {
            // If the persisted JSON is absent or cannot be parsed, the result is an empty list,
            // and that empty list is also cached.
            ThemeLocalService.customThemeLevelConfig.fromJson2<List<CustomThemeLevelConfig>>(object : TypeToken<List<CustomThemeLevelConfig>>() {}.type).orEmpty().also {
                cachedThemes = it
            }
        }
        return themes
    }

    override fun getThemeCost(): Long {
        // This value is written by onConfigGet from updateCostCoins.
        return ThemeLocalService.updateCustomThemeCost
    }

    /**
     * Follows the same owner check and download-then-show flow as setRoomTheme, but is fed by a
     * theme update notice.
     */
    override fun addThemeListener(notify: ThemeUpdateNotify) {
        val roomId = notify.roomId
        val isOwner = RoomModule.getOwnerUid() == roomId
        if (!isOwner) return
        launch {
            val dynamicUrl = notify.dynamicResourceUrl
            val theme = ThemeResource(
                staticResourceUrl = notify.themeImg,
                dynamicResourceUrl = dynamicUrl,
                themeExtraConfigInfo = notify.themeExtraConfigInfo
            )
            if (dynamicUrl.isNullOrEmpty()) {
                // 没有动态资源
                notifyRoomThemeUpdate(theme)
                return@launch
            }

            downloadThemeFile(dynamicUrl).let { result ->
                if (result is Result2.Success) {
                    theme.savePath = result.data
                }
            }
            notifyRoomThemeUpdate(theme)
        }
    }

    private fun preFetchThemeImages(type: ThemePreFetchType) {
        launch {
            (when (type) {
                ThemePreFetchType.ALL -> themes
                else -> themes.subList(0, if (themes.size < 4) themes.size else 4)
            }).forEach {
                // Removes each theme image from the image cache.
                getImageService().removeCache(it.themeImage)
            }
        }
    }

    /**
     * 获取主题列表，优先获取远程
     */
    override fun preFetchThemes(type: ThemePreFetchType?) {
        launch {
            // A successful fetch already notifies views inside updateThemes. The call after it
            // notifies again, so views get the current list even when the fetch fails.
            getRemoteThemes()
            notifyThemes(copyThemes())
            type?.let {
                preFetchThemeImages(it)
            }
        }
    }

    override suspend fun checkThemeUsable(info: ThemeInfo): Result2<Boolean> {
        // Asks the server to mark this theme as IN_USE. The response is logged under tag_theme,
        // and success is mapped to true.
        val requestData = ThemeUpdateInfo(
            id = info.id,
            status = ThemeStatus.IN_USE.status,
            type = info.type
        )
        return getThemeHttpService().updateRoomTheme(requestData).run {
            Logger3.logResult("tag_theme", "updateRoomTheme", this)
            when (this) {
                is Result2.Success -> {
                    Result2.Success(true)
                }
                is Result2.Failure -> {
                    Result2.Failure(this.error)
                }
            }
        }
    }
    override suspend fun queryThemes(
        type: String,
        pid: String,
        wall: Boolean?
    ): Result2<List<ThemeInfo>> {
        // Only wall == true adds buyUpdateNum = 1. Both null and false build the plain request.
        val request = if (wall == true) {
            AddThemeRequest(imgUrl = type, dynamicResourceUrl = pid, buyUpdateNum = 1)
        } else {
            AddThemeRequest(imgUrl = type, dynamicResourceUrl = pid)
        }
        return getThemeHttpService().addRoomTheme(request).run {
            when (this) {
                is Result2.Success -> {
                    val themes = data.data
                    // A successful response with null data is turned into CommonDataNullError.
                    if (themes == null) {
                        Result2.Failure(CommonDataNullError())
                    } else {
                        Result2.Success(themes)
                    }
                }
                is Result2.Failure -> {
                    this
                }
            }
        }
    }
    override suspend fun downloadThemeFile(themeResUrl: String): Result2<WeFile> {
        // Delegates to the resource downloader on coroutineContext. Its Result2 carries the local
        // file on success.
        return withContext(coroutineContext) {
            getResourceDownloader().downloadResource(themeResUrl)
        }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        launch {
            if (configType == GlobalConfigType.GLOBAL_CUSTOM_THEME_CONFIG) {
                // Only the first config entry is read. An empty list or unparsable JSON ends the
                // handler without any change.
                val firstConfig = config.firstOrNull() ?: return@launch
                val configure = firstConfig.fromJson2<CustomThemeConfig>(CustomThemeConfig::class.java) ?: return@launch
                configure.levelConfigs?.apply {
                    val toJson2 = toJson2()
                    // The in-memory cache and the persisted JSON are updated together, and only
                    // when serialization succeeds, so the two stay consistent.
                    if (toJson2 != null) {
                        cachedThemes = this
                        ThemeLocalService.customThemeLevelConfig = toJson2
                    }
                }
                configure.updateCostCoins?.apply {
                    // The cost is converted to Long before it is stored.
                    ThemeLocalService.updateCustomThemeCost = this.toLong()
                }
            }
        }
    }

    private suspend fun copyThemes(): List<ThemeInfo> {
        return withContext(coroutineContext) {
            // Builds a fresh list so views never hold a reference to `themes` itself.
            arrayListOf<ThemeInfo>().apply {
                addAll(themes)
            }
        }
    }
    private suspend fun getRemoteThemes(): Result2<List<ThemeInfo>> {
        val result1: Result2<List<ThemeInfo>> = withContext(coroutineContext) {
            when (val result = getThemeHttpService().getRoomThemes()) {
                is Result2.Success -> {
                    // Null response data returns NetworkResDataNullError and leaves `themes`
                    // unchanged.
                    val list = result.data.data ?: return@withContext Result2.Failure(
                        NetworkResDataNullError()
                    )
                    // The filtered list is stored and pushed to views, but the unfiltered list is
                    // what this method returns.
                    updateThemes(list)
                    Result2.Success(list)
                }
                is Result2.Failure -> {
                    result
                }
            }
        }
        // Both outcomes are logged under tag_theme.
        Logger3.logResult("tag_theme", "getRemoteThemes", result1)
        return result1
    }


    private fun isAvailableType(info: ThemeInfo): Boolean {
        // FREE, ACTIVITY, PAY and DECORATION are the four types kept by updateThemes even when
        // their status is UNABLE.
        return info.type == ThemeType.FREE.type || info.type == ThemeType.ACTIVITY.type
                || info.type == ThemeType.PAY.type || info.type == ThemeType.DECORATION.type
    }

    private fun getThemeHttpService(): RoomSymeTia {
        return themeHttpServiceLazy.value
    }

    private fun handleThemeExpireNotify(data: ThemeExpireNotify) {
        notifyListeners {
            it.showThemeResult(themeResource)
        }
    }

    private fun notifyRoomThemeUpdate(theme: ThemeResource) {
        notifyListeners {
            it.showThemeResult(theme)
        }
    }

    private suspend fun updateThemes(newThemeList: List<ThemeInfo>) {
        withContext(coroutineContext) {
            val list = arrayListOf<ThemeInfo>()
            newThemeList.forEach {
                // A theme is dropped only if it is UNABLE and also not one of the four types. So
                // UNABLE with FREE is kept, UNABLE with any other type is dropped, and every
                // non-UNABLE theme is kept.
                if (it.status == ThemeStatus.UNABLE.status && !isAvailableType(it)) {
                    return@forEach
                }
                list.add(it)
            }
            // The list is replaced before notifying, so the copy sent to views reflects the new
            // list.
            themes = list
            notifyThemes(copyThemes())
        }
    }

    private fun notifyThemes(themes: List<ThemeInfo>) {
        notifyListeners {
            it.showThemes(themes)
        }
    }
}

/**
 * Returns a new instance typed as ThemeManager2. Each call registers its own message and config
 * listeners.
 */
internal fun createThemeManager(): ThemeManager2 = ThemeManager()
