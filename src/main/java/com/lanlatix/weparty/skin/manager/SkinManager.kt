package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson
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
import com.lanlatix.weparty.module.skin.data.SkinUseStatus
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
import results.OpResult
import app.common.data.ServerError
import skinlistener.SkinChangeListener
import skinmodel.SkinInfo
import skinmodel.SkinResource
import skinmodel.defaultSkinInfo
import skinmodel.isSameSkin

/**
 * Keeps two skins apart: currentSkin comes from the region request and drives the goods and theme
 * queries, while localSkin is the applied skin whose resources are loaded and published.
 */
class SkinManager : BaseFrame<SkinChangeListener>(), ISkinManager {
    private val skinHttpService by lazy { createSkinHttpService() }

    private var currentSkin: SkinInfo? = null

    init {
        // Reapplies the persisted skin at construction so resources are rebuilt from the cache
        // before any network refresh.
        loadCurrentSkinFromLocal()
    }

    override fun reload() {
        resetSkin()
    }

    private var localSkin: SkinInfo? = null
    private var colorStyle: SkinColorStyle? = null
    private var resourceMap: EnumMap<SkinResourceType, SkinResource>? = null

    override fun getResource(type: SkinResourceType): SkinResource? {
        // Used when resourceMap is null or has no entry for the type. It reads the per-type JSON
        // that notifySkinChanged persisted, so a resource is still available before the current
        // skin finishes loading. The when is exhaustive, so a new SkinResourceType needs a branch
        // here and in notifySkinChanged.
        return resourceMap?.get(type) ?: run {
            when (type) {
                SkinResourceType.AppHomeBg -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getAppHomeBgSkin())
                }

                SkinResourceType.AppOtherBg -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getOtherBgSkin())
                }

                SkinResourceType.AppHomeTabBg -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getHomeTabBgSkin())
                }

                SkinResourceType.AppHomeTabHomeIc -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getHomeTabIcSkin())
                }

                SkinResourceType.AppHomeTabMomentIc -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getMomentTabIcSkin())
                }

                SkinResourceType.AppHomeTabSquareIc -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getSquareTabIcSkin())
                }

                SkinResourceType.AppHomeTabMessageIc -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getMessageTabIcSkin())
                }

                SkinResourceType.AppHomeTabMeIc -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getMeTabIcSkin())
                }

                SkinResourceType.FeedBackIc -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getFeedbackIcSkin())
                }

                SkinResourceType.SignInEntry -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getSignInEntrySkin())
                }

                SkinResourceType.SignInTopBg -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getSignInTopBgSkin())
                }

                SkinResourceType.LanguageIc -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getLanguageIcSkin())
                }

                SkinResourceType.SettingIc -> {
                    froJsonErrorNull<SkinResource>(SkinLocalService.getSettingIcSkin())
                }
            }
        }
    }

    /**
     * failed is null, so a download or unzip failure leaves the previous resources in place and
     * only the download error is logged.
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
        val destPath = getUrlCachePath(skinInfo.url)
        val downloadedFile = getStorageService().fileManager.getFile(destPath)
        // Already downloaded: unzip it directly instead of downloading again
        if (!downloadedFile.use().isNullOrEmpty()) {
            launch(Dispatcher.io) {
                when (val result = unzipSkin(skinInfo, downloadedFile)) {
                    is OpResult.Success -> success?.invoke(result.data)
                    is OpResult.Failure -> failed?.invoke(result.error)
                }
            }
            return
        }

        val task = Task(
            id = skinInfo.url.getFileName(),
            url = skinInfo.url,
            destinationPath = destPath,
            priority = TaskPriority.of(TaskPriority.LOW)
        )
        task.listeners.addListener(object : TaskListener {
            override fun onError(task: Task, error: ServerError) {
                super.onError(task, error)
                failed?.invoke(error)
                Logger.log("tag_skin_download", "addDownloadSkinTask, task:$task, error:$error")
            }

            override fun onFinished(task: Task) {
                super.onFinished(task)
                // downloadedFile was created from destPath before the task was added, so it refers
                // to the file the task writes. The callbacks run on the io dispatcher.
                launch(Dispatcher.io) {
                    when (val result = unzipSkin(skinInfo, downloadedFile)) {
                        is OpResult.Success -> success?.invoke(result.data)
                        is OpResult.Failure -> failed?.invoke(result.error)
                    }
                }
            }
        })
        App.getInstance().downloadService.addTask(task)
    }

    override fun useSkin(skinInfo: SkinInfo?) {
        launch {
            // localSkin is set before the download starts so notifySkinResourceReady can drop
            // results for a skin that has since been replaced.
            localSkin = skinInfo
            colorStyle = skinInfo?.colorStyle
            saveLocalSkinInfo()
            // A null skin is still saved, but no download or notification follows.
            if (skinInfo == null) return@launch
            downloadSkinAndApply(skinInfo)
        }
    }

    override fun getCurrentSkin(forceNet: Boolean) {
        launch {
            // With forceNet, a failed region request leaves currentSkin null, so the queries below
            // treat the skin as the default.
            currentSkin = if (forceNet) {
                when (val result = getRegionSkin()) {
                    is OpResult.Failure -> null
                    is OpResult.Success -> result.data
                }
            } else {
                currentSkin
            }
            // Without forceNet, nothing is fetched and the last applied localSkin is reapplied.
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

    override fun getGoodInfo(useStatus: SkinUseStatus):SkinGoodInfo {
        val skinInfo = currentSkin
        if (skinInfo != null) {
            return if (skinInfo.isDefault ) {
                // -1 is the id for the default skin, and it is also used when there is no current
                // skin.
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

    override fun getCurrentTheme(): SkinInfo {
        return currentSkin?.let {
            if(it.isDefault){
                // A default skin is replaced by defaultSkinInfo() rather than returned as stored.
                defaultSkinInfo()
            }else {
                it
            }
        } ?: defaultSkinInfo()
    }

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

    private fun unzipSkin(skinInfo: SkinInfo, downloadedFile: WeFile): OpResult<String> {
        val cacheSubDir = getCacheDir(skinInfo.id, skinInfo.version)
        val cacheSubDirPath = getCachePath(skinInfo.id, skinInfo.version)
        val cacheFile = getStorageService().fileManager.getFile(cacheSubDirPath)
        // The cache directory is keyed by id and version, so an extracted directory is reused as
        // is. Replacing the archive's contents without raising the version has no effect here.
        if (cacheFile.exists() && cacheFile.isDirectory) {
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
     * Clears in-memory and persisted skin state but leaves currentSkin as is. notifySkinChanged
     * then posts and persists a null resource for every type.
     */
    private fun resetSkin() {
        localSkin = null
        colorStyle = null
        resourceMap = null

        SkinLocalService.setCurrentSkinInfo("")

        notifySkinChanged()
    }

    private fun loadCurrentSkinFromLocal() {
        launch {
            val skinInfoJson = SkinLocalService.getCurrentSkinInfo()
            val skinInfo = froJsonErrorNull<SkinInfo>(skinInfoJson)
            useSkin(skinInfo)
        }
    }

    private suspend fun saveLocalSkinInfo() {
        withContext(coroutineContext) {
            SkinLocalService.setCurrentSkinInfo(toJson(localSkin).orEmpty())
        }
    }

    private fun notifySkinResourceReady(skinInfo: SkinInfo) {
        launch {
            val current = localSkin
            // The download may finish after another useSkin call. Applying it only while it
            // matches localSkin stops a stale skin from overwriting a newer one.
            if (current == null || !isSameSkin(current, skinInfo)) {
                return@launch
            }

            // The map is built separately and assigned once, so readers of resourceMap never see a
            // half-filled map.
            val tempResourceMapNew = EnumMap<SkinResourceType, SkinResource>(SkinResourceType::class.java)
            /** 非默认皮肤才需要加载资源 **/
            if (skinInfo.id != -1L) {
                val cacheSubDirPath = getCachePath(skinInfo.id, skinInfo.version)
                val cacheDirFile = getStorageService().fileManager.getFile(cacheSubDirPath)
                val path = cacheDirFile.use()
                // If the extracted directory is missing, the map stays empty and every type is
                // published with no resource.
                if (!path.isNullOrEmpty() && cacheDirFile.isDirectory) {
                    val files = cacheDirFile.listFiles().orEmpty()
                    withContext(Dispatcher.io) {
                        loadSkinResources(files, tempResourceMapNew)
                    }
                }
            }
            // The default skin (id -1) gets an empty map, which clears all skinned resources.
            resourceMap = tempResourceMapNew

            notifySkinChanged()
        }
    }

    private fun notifySkinChanged() {
        launch {
            // The colour style is posted before the per-type resources, and listeners are called
            // only after every type has been posted.
            getSkinStyleObserveData().post(SkinStyle(colorStyle))

            for (type in SkinResourceType.values()) {
                val skinEntity = SkinEntity(type, resourceMap?.get(type))
                when (type) {
                    SkinResourceType.AppHomeBg -> {
                        // Each entry is persisted as well as posted so getResource can fall back
                        // to it before resourceMap is loaded, for example after a restart.
                        SkinLocalService.setAppHomeBgSkin(toJson(skinEntity).orEmpty())
                        appHomeBgObserve().post(skinEntity)
                    }

                    SkinResourceType.AppOtherBg -> {
                        SkinLocalService.setOtherBgSkin(toJson(skinEntity).orEmpty())
                        otherBgObserve().post(skinEntity)
                    }

                    SkinResourceType.AppHomeTabBg -> {
                        SkinLocalService.setHomeTabBgSkin(toJson(skinEntity).orEmpty())
                        homeTabBgObserve().post(skinEntity)
                    }

                    SkinResourceType.AppHomeTabHomeIc -> {
                        SkinLocalService.setHomeTabIcSkin(toJson(skinEntity).orEmpty())
                        homeTabIcObserve().post(skinEntity)
                    }

                    SkinResourceType.AppHomeTabMomentIc -> {
                        SkinLocalService.setMomentTabIcSkin(toJson(skinEntity).orEmpty())
                        momentTabIcObserve().post(skinEntity)
                    }

                    SkinResourceType.AppHomeTabSquareIc -> {
                        SkinLocalService.setSquareTabIcSkin(toJson(skinEntity).orEmpty())
                        squareTabIcObserve().post(skinEntity)
                    }

                    SkinResourceType.AppHomeTabMessageIc -> {
                        SkinLocalService.setMessageTabIcSkin(toJson(skinEntity).orEmpty())
                        messageTabIcObserve().post(skinEntity)
                    }

                    SkinResourceType.AppHomeTabMeIc -> {
                        SkinLocalService.setMeTabIcSkin(toJson(skinEntity).orEmpty())
                        meTabIcObserve().post(skinEntity)
                    }

                    SkinResourceType.FeedBackIc -> {
                        SkinLocalService.setFeedbackIcSkin(toJson(skinEntity).orEmpty())
                        feedbackIcObserve().post(skinEntity)
                    }

                    SkinResourceType.SignInEntry -> {
                        SkinLocalService.setSignInEntrySkin(toJson(skinEntity).orEmpty())
                        signInEntryObserve().post(skinEntity)
                    }

                    SkinResourceType.SignInTopBg -> {
                        SkinLocalService.setSignInTopBgSkin(toJson(skinEntity).orEmpty())
                        signInTopBgObserve().post(skinEntity)
                    }

                    SkinResourceType.LanguageIc -> {
                        SkinLocalService.setLanguageIcSkin(toJson(skinEntity).orEmpty())
                        languageIcObserve().post(skinEntity)
                    }

                    SkinResourceType.SettingIc -> {
                        SkinLocalService.setSettingIcSkin(toJson(skinEntity).orEmpty())
                        settingIcObserve().post(skinEntity)
                    }
                }
            }
            dispatch { it.onSkinChanged() }
        }
    }

    private companion object {
        fun getCacheDir(skinId: Long, skinVersion: Long): CacheSubDir {
            // The directory name is "<id>_<version>", e.g. id 12, version 3 gives "12_3".
            return AppCacheResource.SKIN.getCacheSubDir("${skinId}_${skinVersion}")
        }

        fun getCachePath(skinId: Long, skinVersion: Long): String {
            return getCacheSubDirPath(getCacheDir(skinId, skinVersion))
        }
    }
}
