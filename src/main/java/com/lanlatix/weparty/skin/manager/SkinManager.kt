/*
 * Applies a skin. It records the chosen SkinInfo and saves it as JSON, downloads its zip or reuses
 * a file already downloaded, and unzips it into a cache directory keyed by id and version. It then
 * builds a resource map from the unzipped files and publishes each resource and the color style to
 * observers and listeners. Control runs useSkin → downloadSkinAndApply → addDownloadSkinTask →
 * unzipSkin → notifySkinResourceReady → notifySkinChanged, with most steps in their own launched
 * coroutine. currentSkin, the skin reported by the server or set through setCurrentTheme, drives
 * the goods and in-use queries, while localSkin, colorStyle and resourceMap hold what is being
 * applied.
 */
package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.weparty.widget.skin.SkinStyleEntity as SkinStyle
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.storage.file.CacheSubDir
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getCacheSubDirPath
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.getFileName
import com.lanlatix.weparty.App
import com.lanlatix.weparty.skin.data.SkinColorStyle
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.skin.data.SkinResourceType
import com.lanlatix.weparty.module.store.data.GoodUseStatus as SkinUseStatus
import com.lanlatix.weparty.skin.data.SkinUnzipError
import com.lanlatix.weparty.skin.datasource.local.SkinLocalService
import com.lanlatix.weparty.storage.AppCacheResource
import com.lanlatix.weparty.widget.skin.*
import app.download.listener.TaskListener
import java.util.EnumMap
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger3 as Logger
import app.common.data.Result2 as OpResult
import app.common.data.ServerError
import skinlistener.SkinChangeListener
import skinmodel.SkinInfo
import skinmodel.SkinResource
import skinmodel.defaultSkinInfo
import skinmodel.isSameSkin

class SkinManager : BaseFrame<SkinChangeListener>(), SkinManager2 {
    /**
     * Built lazily, so the factory is only created when getRegionSkin or getRemoteSkin first runs.
     */
    private val skinHttpService by lazy { SkinHttpServiceFactory() }

    /**
     * Skin the server reports for this region, or the one passed to setCurrentTheme; null is
     * treated the same as the default skin by the query methods below.
     */
    private var currentSkin: SkinInfo? = null

    /**
     * Reapplies the skin saved by the previous run as soon as the manager is constructed, so its
     * resources can be restored without a network call.
     */
    init {
        loadCurrentSkinFromLocal()
    }

    override fun reload() {
        resetSkin()
    }

    /**
     * Skin currently being applied and persisted; notifySkinResourceReady drops results for any
     * skin that no longer matches this value.
     */
    private var localSkin: SkinInfo? = null
    private var colorStyle: SkinColorStyle? = null
    /**
     * Stays null until the first notifySkinResourceReady finishes, and after resetSkin; it is
     * always replaced whole, never edited in place.
     */
    private var resourceMap: EnumMap<SkinResourceType, SkinResource>? = null

    /**
     * Reads from the in-memory map first; if the map is null, or has no entry for the type, it
     * parses the SkinEntity JSON that notifySkinChanged last stored for that type, and a parse
     * failure yields null.
     */
    override fun getResource(type: SkinResourceType): SkinResource? {
        return resourceMap?.get(type) ?: run {
            when (type) {
                SkinResourceType.AppHomeBg -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.appHomeBgSkin)?.resource
                }

                SkinResourceType.AppOtherBg -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.otherBgSkin)?.resource
                }

                SkinResourceType.AppHomeTabBg -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.homeTabBgSkin)?.resource
                }

                SkinResourceType.AppHomeTabHomeIc -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.homeTabIcSkin)?.resource
                }

                SkinResourceType.AppHomeTabMomentIc -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.momentTabIcSkin)?.resource
                }

                SkinResourceType.AppHomeTabSquareIc -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.squareTabIcSkin)?.resource
                }

                SkinResourceType.AppHomeTabMessageIc -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.messageTabIcSkin)?.resource
                }

                SkinResourceType.AppHomeTabMeIc -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.meTabIcSkin)?.resource
                }

                SkinResourceType.FeedBackIc -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.feedbackIcSkin)?.resource
                }

                SkinResourceType.SignInEntry -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.signInEntrySkin)?.resource
                }

                SkinResourceType.SignInTopBg -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.signInTopBgSkin)?.resource
                }

                SkinResourceType.LanguageIc -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.languageIcSkin)?.resource
                }

                SkinResourceType.SettingIc -> {
                    froJsonErrorNull<SkinEntity>(SkinLocalService.settingIcSkin)?.resource
                }
            }
        }
    }

    /**
     * Passes no failure callback, so a failed download or unzip leaves the previous resources and
     * observers untouched.
     */
    private fun downloadSkinAndApply(skinInfo: SkinInfo) {
        launch {
            addDownloadSkinTask(
                skinInfo,
                success = {
                    notifySkinResourceReady(skinInfo)
                },
                failed = null
            )
        }
    }

    private fun addDownloadSkinTask(
        skinInfo: SkinInfo,
        success: ((String) -> Unit)?,
        failed: ((ServerError) -> Unit)?
    ) {
        // The save path is derived only from the URL, so a skin URL seen before resolves to the
        // same file and the check below can skip the download.
        val destPath = getUrlCachePath(skinInfo.url)
        val downloadedFile = getStorageService().fileStorage.getFile(destPath)
        // Already downloaded: unzip it directly instead of downloading again
        if (!downloadedFile.use().isNullOrEmpty()) {
            // Unzipping runs on the IO dispatcher, and both callbacks are invoked from that
            // coroutine, not from the caller's.
            launch(Dispatcher.io) {
                when (val result = unzipSkin(skinInfo, downloadedFile)) {
                    is OpResult.Success -> success?.invoke(result.data)
                    is OpResult.Failure -> failed?.invoke(result.error)
                }
            }
            return
        }

        // The task id is the file name taken from the URL, or an empty string if none can be
        // extracted.
        val task = Task(
            id = skinInfo.url.getFileName().orEmpty(),
            url = skinInfo.url,
            savePath = destPath,
            priority = TaskPriority.normalize(TaskPriority.LOW)
        )
        task.listeners.add(object : TaskListener {
            override fun onError(task: Task, error: ServerError) {
                super.onError(task, error)
                failed?.invoke(error)
                Logger.log("tag_skin_download", "addDownloadSkinTask, task:$task, error:$error")
            }

            // Unzips through the same downloadedFile handle obtained before the task was queued,
            // since the task saves to destPath.
            override fun onComplete(task: Task) {
                super.onComplete(task)
                launch(Dispatcher.io) {
                    when (val result = unzipSkin(skinInfo, downloadedFile)) {
                        is OpResult.Success -> success?.invoke(result.data)
                        is OpResult.Failure -> failed?.invoke(result.error)
                    }
                }
            }
        })
        App.instance.downloadService.addTask(task)
    }

    /**
     * With null the skin and color style are cleared and the empty state is saved, but nothing is
     * downloaded and notifySkinChanged is not called here.
     */
    override fun useSkin(skinInfo: SkinInfo?) {
        launch {
            localSkin = skinInfo
            colorStyle = skinInfo?.colorStyle
            saveLocalSkinInfo()
            if (skinInfo == null) return@launch
            downloadSkinAndApply(skinInfo)
        }
    }

    /**
     * With forceNet false the stored localSkin is simply reapplied. With true, currentSkin is
     * refreshed from the region endpoint (null on failure), and then the skin from the separate
     * getSkin endpoint is applied, so a failed remote call clears the applied skin.
     */
    override fun getCurrentSkin(forceNet: Boolean) {
        launch {
            currentSkin = if (forceNet) {
                when (val result = getRegionSkin()) {
                    is OpResult.Failure -> null
                    is OpResult.Success -> result.data
                }
            } else {
                currentSkin
            }
            if (!forceNet) {
                useSkin(localSkin)
                return@launch
            }
            val remoteSkin = when (val result = getRemoteSkin()) {
                is OpResult.Failure -> null
                is OpResult.Success -> result.data
            }
            useSkin(remoteSkin)
        }
    }

    /**
     * A null or default current skin maps to goods id -1. Otherwise the duration is endTime minus
     * startTime floored at zero, e.g. start 100 and end 50 give 0 rather than -50.
     */
    override fun getGoodInfo(useStatus: SkinUseStatus):SkinGoodInfo {
        val skinInfo = currentSkin
        if (skinInfo != null) {
            return if (skinInfo.isDefault ) {
                SkinGoodInfo(-1,useStatus.status)
            }else{
                val skinGoodInfo = SkinGoodInfo(
                    skinInfo.id,
                    useStatus.status,
                    skinInfo.thumbUrl,
                    skinInfo.thumbUrl,
                    skinInfo.url,
                    max(0L,skinInfo.endTime - skinInfo.startTime),
                    skinInfo.version,
                    skinInfo.extra
                )
                skinGoodInfo
            }
        }
        return SkinGoodInfo(-1,useStatus.status)
    }

    /**
     * A null id is never in use. When currentSkin is null or default, only -1 matches; otherwise
     * the id must equal currentSkin.id.
     */
    override fun isSkinInUse(skinId: Long?): Boolean {
        if(skinId == null) return false
        return currentSkin?.let {
            if(it.isDefault) {
                skinId == -1L
            }else {
                val curId = it.id
                skinId == curId
            }
        } ?: kotlin.run {
            skinId == -1L
        }
    }

    /**
     * Sets currentSkin synchronously, so queries see it at once, while applying resources happens
     * later in coroutines.
     */
    override fun setCurrentTheme(skinInfo: SkinInfo?) {
        currentSkin = skinInfo
        useSkin(skinInfo)
    }

    /**
     * Enabling refetches from the network; disabling reapplies the stored local skin.
     */
    override fun setSkinEnabled(enabled: Boolean) {
        getCurrentSkin(enabled)
    }

    /**
     * -1 is the id used throughout this class for the default skin.
     */
    override fun isDefaultSkin(goodsId: Long): Boolean = goodsId == -1L

    /**
     * Never returns null; a missing or default current skin both become defaultSkinInfo().
     */
    override fun getCurrentTheme(): SkinInfo {
        return currentSkin?.let {
            if(it.isDefault){
                defaultSkinInfo()
            }else {
                it
            }
        } ?: defaultSkinInfo()
    }

    /**
     * A successful response whose data field is null is turned into a NetworkResDataNullError
     * failure; every outcome is logged before being returned.
     */
    private suspend fun getRegionSkin(): OpResult<SkinInfo> {
        return withContext(coroutineContext) {
            when (val result = skinHttpService.getRegionSkin()) {
                is OpResult.Success -> {
                    val skinInfo = result.data.data
                    if (skinInfo == null) OpResult.Failure(NetworkResDataNullError()) else OpResult.Success(skinInfo)
                }

                is OpResult.Failure -> result
            }
        }.also { result ->
            Logger.logResult("tag_skin", "getRegionSkin", result)
        }
    }

    /**
     * Same unwrapping as getRegionSkin, but against the getSkin endpoint, whose result is what
     * gets applied.
     */
    private suspend fun getRemoteSkin(): OpResult<SkinInfo> {
        return withContext(coroutineContext) {
            when (val result = skinHttpService.getSkin()) {
                is OpResult.Success -> {
                    val skinInfo = result.data.data
                    if (skinInfo == null) OpResult.Failure(NetworkResDataNullError()) else OpResult.Success(skinInfo)
                }

                is OpResult.Failure -> result
            }
        }.also { result ->
            Logger.logResult("tag_skin", "getRemoteSkin", result)
        }
    }

    /**
     * Each id and version pair gets its own directory, so a new version unzips fresh while an
     * existing directory is returned as-is without unzipping again.
     */
    private fun unzipSkin(skinInfo: SkinInfo, downloadedFile: WeFile): OpResult<String> {
        val cacheSubDir = getCacheDir(skinInfo.id, skinInfo.version)
        val cacheSubDirPath = getCachePath(skinInfo.id, skinInfo.version)
        val cacheFile = getStorageService().fileStorage.getFile(cacheSubDirPath)
        if (cacheFile.exists() && cacheFile.isDirectory()) {
            return OpResult.Success(cacheSubDirPath)
        }

        val path = downloadedFile.unzipTo(cacheSubDir)
        // A null or empty path from unzipTo is reported as SkinUnzipError.
        if (path.isNullOrEmpty()) {
            return OpResult.Failure(SkinUnzipError())
        }

        return OpResult.Success(path)
    }

    /**
     * Clears the in-memory state and the saved skin JSON. The notify then stores a null-resource
     * entity for every type, so getResource's fallback also returns null afterwards.
     */
    private fun resetSkin() {
        localSkin = null
        colorStyle = null
        resourceMap = null

        SkinLocalService.currentSkinInfo = ""

        notifySkinChanged()
    }

    /**
     * Runs in a coroutine; a missing or malformed saved JSON parses to null, which useSkin handles
     * as no skin.
     */
    private fun loadCurrentSkinFromLocal() {
        launch {
            val skinInfoJson = SkinLocalService.currentSkinInfo
            val skinInfo = froJsonErrorNull<SkinInfo>(skinInfoJson)
            useSkin(skinInfo)
        }
    }

    /**
     * toJson may give null, in which case an empty string is stored, and loadCurrentSkinFromLocal
     * later parses that back to null.
     */
    private suspend fun saveLocalSkinInfo() {
        withContext(coroutineContext) {
            SkinLocalService.currentSkinInfo = localSkin.toJson().orEmpty()
        }
    }

    private fun notifySkinResourceReady(skinInfo: SkinInfo) {
        launch {
            val current = localSkin
            // Guards against slow downloads: if another skin was applied or the skin was cleared
            // meanwhile, this result is discarded.
            if (current == null || !isSameSkin(current, skinInfo)) {
                return@launch
            }

            val tempResourceMapNew = EnumMap<SkinResourceType, SkinResource>(SkinResourceType::class.java)
            /** 非默认皮肤才需要加载资源 **/
            if (skinInfo.id != -1L) {
                val cacheSubDirPath = getCachePath(skinInfo.id, skinInfo.version)
                val cacheDirFile = getStorageService().fileStorage.getFile(cacheSubDirPath)
                val path = cacheDirFile.use()
                // Files are only read when the cache path resolves and is a directory; otherwise
                // the new map stays empty.
                if (!path.isNullOrEmpty() && cacheDirFile.isDirectory()) {
                    val files = cacheDirFile.listFiles().orEmpty()
                    withContext(Dispatcher.io) {
                        fillResourceMap(files, tempResourceMapNew)
                    }
                }
            }
            // The default skin, or a missing directory, still replaces the map with an empty one,
            // so getResource no longer uses the previous skin's resources.
            resourceMap = tempResourceMapNew

            notifySkinChanged()
        }
    }

    /**
     * Posts the color style first, then stores and posts one SkinEntity per resource type, with a
     * null resource where the map has none, and finally tells every registered listener.
     */
    private fun notifySkinChanged() {
        launch {
            getSkinStyleObserveData().postEntity(SkinStyle(colorStyle))

            // The stored JSON written here is what getResource reads back whenever resourceMap is
            // null, for example right after a restart.
            for (type in SkinResourceType.values()) {
                val skinEntity = SkinEntity(type, resourceMap?.get(type))
                when (type) {
                    SkinResourceType.AppHomeBg -> {
                        SkinLocalService.appHomeBgSkin = skinEntity.toJson().orEmpty()
                        appHomeBgObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.AppOtherBg -> {
                        SkinLocalService.otherBgSkin = skinEntity.toJson().orEmpty()
                        otherBgObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.AppHomeTabBg -> {
                        SkinLocalService.homeTabBgSkin = skinEntity.toJson().orEmpty()
                        homeTabBgObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.AppHomeTabHomeIc -> {
                        SkinLocalService.homeTabIcSkin = skinEntity.toJson().orEmpty()
                        homeTabIcObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.AppHomeTabMomentIc -> {
                        SkinLocalService.momentTabIcSkin = skinEntity.toJson().orEmpty()
                        momentTabIcObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.AppHomeTabSquareIc -> {
                        SkinLocalService.squareTabIcSkin = skinEntity.toJson().orEmpty()
                        squareTabIcObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.AppHomeTabMessageIc -> {
                        SkinLocalService.messageTabIcSkin = skinEntity.toJson().orEmpty()
                        messageTabIcObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.AppHomeTabMeIc -> {
                        SkinLocalService.meTabIcSkin = skinEntity.toJson().orEmpty()
                        meTabIcObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.FeedBackIc -> {
                        SkinLocalService.feedbackIcSkin = skinEntity.toJson().orEmpty()
                        feedbackIcObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.SignInEntry -> {
                        SkinLocalService.signInEntrySkin = skinEntity.toJson().orEmpty()
                        signInEntryObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.SignInTopBg -> {
                        SkinLocalService.signInTopBgSkin = skinEntity.toJson().orEmpty()
                        signInTopBgObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.LanguageIc -> {
                        SkinLocalService.languageIcSkin = skinEntity.toJson().orEmpty()
                        languageIcObserve().postEntity(skinEntity)
                    }

                    SkinResourceType.SettingIc -> {
                        SkinLocalService.settingIcSkin = skinEntity.toJson().orEmpty()
                        settingIcObserve().postEntity(skinEntity)
                    }
                }
            }
            // Runs only after every type has been stored and posted, so listeners see a complete
            // set.
            notifyListeners { it.onSkinChanged() }
        }
    }

    private companion object {
        /**
         * The directory name joins id and version, e.g. id 12 and version 3 give "12_3" under the
         * skin cache.
         */
        fun getCacheDir(skinId: Long, skinVersion: Long): CacheSubDir {
            return AppCacheResource.SKIN.getCacheSubDir("${skinId}_${skinVersion}")
        }

        fun getCachePath(skinId: Long, skinVersion: Long): String {
            return getCacheSubDirPath(getCacheDir(skinId, skinVersion))
        }
    }
}
