/*
 * Keeps the current user's emotion packages and emotion details in memory and saves the package
 * list for each uid into EmotionLocalService as JSON. It asks the server for updates by sending
 * the id and version of every cached emotion. Package data flows from loadLocalEmotionPackages or
 * getRemoteEmotionPackages into updateEmotionPackages and registerPackage, which keep packages,
 * packagesByKind and emotionsById in step. Results reach callers only through listener callbacks.
 * Emotion resources are zip files that the download service fetches and that are unzipped into a
 * cache folder named after id and version, where the path helpers look for animation and result
 * files. Room broadcasts, uploading and updating custom emotions, and sending emotions all go
 * through the same lazily created HTTP service.
 */
package com.lanlatix.weparty.emotion.manager

import android.net.Uri
import android.util.Pair
import app.emotion.api.EmotionApi
import app.common.data.Result2 as Rlt
import app.common.data.ServerError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.storage.file.CacheSubDir
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getDirPath
import com.lanlatix.frame.storage.file.getDownloadPath
import com.lanlatix.frame.util.isFileExistsByPath
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.frame.util.UrlUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.emotion.datasource.local.EmotionLocalService
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.imageselect.util.getGifThumbnail
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionKind
import com.lanlatix.weparty.emotion.data.EmotionLocalEmotionsEmptyError
import com.lanlatix.weparty.emotion.data.EmotionLuckyNumber
import com.lanlatix.weparty.module.emotion.data.EmotionOp
import com.lanlatix.weparty.emotion.data.EmotionPackage
import com.lanlatix.weparty.emotion.data.EmotionType
import com.lanlatix.weparty.emotion.data.EmotionUnzipFailed
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNotInRoomError
import com.lanlatix.weparty.storage.AppCacheResource
import app.download.listener.TaskListener
import emotion.data.SendEmotionNotify
import emotion.data.ServerSendEmotionNotify
import activity.isGif
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import emotion.api.EmotionPackageListener
import app.log.Logger3 as Logger
import app.emotion.CustomEmotionUpdateReq
import app.emotion.CustomEmotionUploadReq
import app.emotion.EmotionVersion
import app.emotion.GetEmotionsReq
import app.emotion.SendEmotionReq
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper as ToastUtil
import java.io.File
import kotlin.coroutines.resume

class EmotionManager : BaseFrame<EmotionPackageListener>(), EmotionManagerApi {

    /** 本地存储，按用户划分的表态包列表（键：用户 id） */
    private var packagesByUid: HashMap<String, ArrayList<EmotionPackage>> = hashMapOf()

    /** 全量表态信息列表（键：表态 id） */
    private val emotionsById = hashMapOf<Int, EmotionInfo>()

    /** 按有序列表维护的表态包 */
    private var packages: ArrayList<EmotionPackage> = arrayListOf()

    /** 按 kind 维护的表态包索引 */
    private var packagesByKind: HashMap<Int, EmotionPackage> = hashMapOf()

    /** 上次拉取表态包的时间戳（ms） */
    private var lastFetchTime: Long = 0L

    /**
     * Created on first access rather than when the manager is constructed.
     */
    private val emotionHttpService: EmotionApi by lazy {
        App.instance.networkService.create(EmotionApi::class.java)
    }

    private val emotionBroadcastListener = object : TypedMessage<ServerSendEmotionNotify>() {
        override fun isValid(data: ServerSendEmotionNotify): Boolean = true

        override fun getMessageType(): String = "EMOTION_BROADCAST"

        // A room broadcast is handled only when RoomModule's owner uid equals the notify's roomId.
        // sendEmotion treats a null owner uid as not being in a room, and a null never matches
        // here.
        override fun dispatch(data: ServerSendEmotionNotify) {
            // 只有在房间内，收到房间表态才播放动画
            if (RoomModule.getOwnerUid() == data.roomId) {
                handleSendEmotionNotify(data, isLucky = false)
            }
        }
    }

    private val luckyEmotionBroadcastListener = object : TypedMessage<ServerSendEmotionNotify>() {
        override fun isValid(data: ServerSendEmotionNotify): Boolean = true

        override fun getMessageType(): String = "LUCKY_EMOTION_BROADCAST"

        // Lucky broadcasts skip the room check and are handled wherever the user is.
        override fun dispatch(data: ServerSendEmotionNotify) {
            handleSendEmotionNotify(data, isLucky = true)
        }
    }

    /**
     * Both listeners are registered once, when the manager is built, and nothing in this class
     * unregisters them.
     */
    init {
        App.instance.networkService.registerMessage(emotionBroadcastListener)
        App.instance.networkService.registerMessage(luckyEmotionBroadcastListener)
    }

    /**
     * Nothing is returned. If memory is empty and this uid has stored packages, listeners get one
     * onEmotionPackagesLoaded call from the local data. After a successful remote fetch,
     * updateEmotionPackages sends another. A remote failure produces no callback.
     */
    override fun getEmotionPackages(onlyCustom: Boolean) {
        launch {
            // 内存中没有时，先用本地缓存通知
            if (packages.isEmpty()) {
                val localRlt = loadLocalEmotionPackages()
                if (localRlt is Rlt.Success) {
                    notifyEmotionPackages(getPackageList())
                }
            }
            getRemoteEmotionPackages(onlyCustom)
        }
    }

    override fun refresh() {
        // Clears only memory, through clear. The stored JSON, packagesByUid and lastFetchTime are
        // kept.
        clear()
    }

    override suspend fun getEmotionAnimationResPath(notify: SendEmotionNotify): String? {
        return getEmotionAnimationResPath(notify.emotionInfo)
    }

    override fun clear() {
        // Runs in a launched coroutine, so the lists may still be filled right after clear
        // returns. Once they are empty, the next getEmotionPackages reloads from local storage
        // first.
        launch {
            // 清除表态包数据
            packages.clear()
            packagesByKind.clear()
            emotionsById.clear()
        }
    }

    override suspend fun getEmotionAnimationResPath(info: EmotionInfo): String? = withContext(Dispatcher.IO) {
        val emotionResPath = getEmotionResPath(info)
        val emotionResFile = getStorageService().fileStorage.getFile(emotionResPath)
        // The resource folder counts as missing when use() gives null or empty, and then no
        // animation path is returned.
        if (emotionResFile.use().isNullOrEmpty()) {
            return@withContext null
        }
        // Example: for an SVGA emotion with id 12 and version 3, this checks emotion.svga inside
        // the 12_3 cache folder. An unknown type gives an empty file name.
        val animationPath = emotionResPath + File.separator + getEmotionFileName(info.type)
        if (isFileExistsByPath(animationPath)) animationPath else null
    }

    override fun notifyEmotionAnimationPlayComplete(emotionNotify: SendEmotionNotify) {
        // The end of playback is reported through the listener's onEmotionPackageRemoved callback,
        // which carries the same notify.
        notifyListeners { it.onEmotionPackageRemoved(emotionNotify) }
    }

    override suspend fun fetchEmotionInfo(emotionId: Int, forceFetch: Boolean): Rlt<EmotionInfo> {
        // 非强制获取：先查缓存表，有则直接返回
        if (!forceFetch) {
            emotionsById[emotionId]?.let {
                return Rlt.Success(it)
            }
        }
        // 强制获取 或 缓存表未命中：从网络获取
        val result: Rlt<EmotionInfo> = withContext(coroutineContext) {
            val emotionInfo = emotionsById[emotionId]
            if (!forceFetch && emotionInfo != null) return@withContext Rlt.Success(emotionInfo)
            when (val ret = emotionHttpService.getEmotion(emotionId)) {
                is Rlt.Success -> {
                    // A success without data becomes NetworkResDataNullError. Otherwise the
                    // fetched info overwrites the emotionsById entry with the same id, but
                    // packages keep their own copies.
                    val info = ret.data.data ?: return@withContext Rlt.Failure(NetworkResDataNullError())
                    updateEmotions(arrayListOf(info))
                    Rlt.Success(info)
                }
                is Rlt.Failure -> ret
            }
        }
        Logger.d("tag_emotion", "getEmotion, emotionId:$emotionId", result)
        return result
    }

    override suspend fun suspendDownloadEmotion(info: EmotionInfo): Rlt<String> {
        // Custom emotions are not downloaded here, and their packageUrl is returned as the result.
        if (info.isCustomEmotion) {
            return Rlt.Success(info.packageUrl)
        }
        val emotionResPath = getEmotionResPath(info)
        val emotionResFile = getStorageService().fileStorage.getFile(emotionResPath)
        // The cache folder for this id and version is checked on the IO dispatcher. A hit returns
        // its path without any download.
        val emotionResExist = withContext(Dispatcher.IO) { !emotionResFile.use().isNullOrEmpty() }
        if (emotionResExist) {
            // 有了，直接返回结果
            return Rlt.Success(emotionResPath)
        }
        // 没有，则需要下载
        return suspendCancellableCoroutine<Rlt<String>> { continuation ->
            addDownloadEmotionResTask(info, {
                continuation.resume(Rlt.Success(it))
            }, {
                continuation.resume(Rlt.Failure(it))
            })
        }
    }

    override suspend fun fetchLuckyNumber(): Rlt<EmotionLuckyNumber?> {
        val api = emotionHttpService
        // Lists the id and version of every cached emotion, the same way getRemoteEmotionPackages
        // does.
        val versions = ArrayList<EmotionVersion>(emotionsById.size)
        for ((_, info) in emotionsById) {
            versions.add(EmotionVersion(info.id, info.version))
        }
        // The request carries the app's language code.
        val request = GetEmotionsReq(versions, App.instance.languageManager.languageCode())
        return when (val ret = api.getLuckyNumber(request)) {
            is Rlt.Success -> {
                val luckyNumber = ret.data.data
                // The success data may be null, and it is passed on as a Success holding null.
                Rlt.Success(luckyNumber)
            }
            is Rlt.Failure -> {
                // The original error is replaced by a plain ServerError, so callers cannot see the
                // server's code or message.
                Rlt.Failure(ServerError())
            }
        }
    }

    override suspend fun getEmotionAnimationResultPath(notify: SendEmotionNotify): String? {
        return getEmotionAnimationResultPath(notify.emotionInfo, notify.resultIndex)
    }

    /**
     * Unlike sendEmotion, the room id comes from the caller, and a sender and target uids can be
     * given. On failure, a toast is built from the whole result, and the result is returned
     * unchanged.
     */
    override suspend fun sendEmotionMessage(
        roomId: Long,
        emotionId: Int,
        useScene: Int,
        fromUid: Long?,
        uids: List<Long>?
    ): Rlt<Boolean> {
        val api = emotionHttpService
        val req = SendEmotionReq(
            emotionId = emotionId,
            roomId = roomId,
            useScene = useScene,
            fromUid = fromUid,
            toUid = uids
        )
        return when (val result = api.sendEmotion(req)) {
            is Rlt.Success -> {
                Rlt.Success(true)
            }
            is Rlt.Failure -> {
                ToastUtil.showRltToast(result)
                result
            }
        }
    }

    override suspend fun updateCustomEmotion(info: EmotionInfo, emotionOp: Int): Rlt<Boolean> {
        // The current count is the size of the custom package's emotion list, or 0 when no custom
        // package is registered.
        val setting = packagesByKind[EmotionKind.CUSTOM_EMOTION.kind]
        val size = setting?.emotionList?.size ?: 0
        // The limit is customChatEmojiNum for the user's sVipLevel. If that level has no info,
        // level 0 is used, and if that is also missing, the limit is 0.
        val maxSize = LevelModule.getLevelInfo(ProfileModule.getCurrentUserInfo()?.sVipLevel ?: 0)?.customChatEmojiNum
            ?: LevelModule.getLevelInfo(0)?.customChatEmojiNum ?: 0
        // Example: 10 custom emotions with a limit of 10 rejects an ADD before any request is
        // made. With no level info the limit is 0, so every ADD is rejected, while other ops still
        // go through.
        if (EmotionOp.fromOp(emotionOp) == EmotionOp.ADD && size >= maxSize) {
            return Rlt.Failure(
                ServerError(msg = ResourceUtil.getString(R.string.emotion_add_emotion_fail_tips))
            )
        }

        val api = emotionHttpService
        val req = CustomEmotionUpdateReq(
            emotionId = info.id,
            url = info.iconUrl,
            effectUrl = info.packageUrl,
            op = emotionOp
        )
        // On success, the list is fetched again through getEmotionPackages, which runs in its own
        // coroutine, so the new list arrives later through listeners and not in this result.
        return when (val ret = api.updateCustomEmotion(ProfileModule.getCurrentUid(), req)) {
            is Rlt.Success -> {
                Logger.i("tag_emotion", "updateCustomEmotion, emotionOp:$emotionOp, emotionInfo:$info", ret)
                getEmotionPackages(false)
                Rlt.Success(true)
            }
            is Rlt.Failure -> {
                Logger.i("tag_emotion", "updateCustomEmotion, emotionOp:$emotionOp, emotionInfo:$info", ret)
                ret
            }
        }
    }

    override suspend fun uploadCustomEmotion(path: String): Rlt<Boolean> {
        // A file that is missing, too large, or fails compression is reported as the custom
        // emotion size limit error, with that server code.
        val emotionPath = tryCompressEmotion(path) ?: return Rlt.Failure(
            ServerError(
                message = ResourceUtil.getString(R.string.emotion_upload_size_error_tips),
                code = ServerCode.CUSTOM_EMOTION_LIMIT.code
            )
        )
        val isGif = emotionPath.isGif()
        var thumbPath: String? = null

        var uploadIconDef: Deferred<Rlt<String>>? = null
        if (isGif) {
            // A GIF needs a still thumbnail as its icon. The thumbnail is made from the file Uri,
            // and its upload starts alongside the effect upload. If making the thumbnail fails,
            // the method returns at once.
            when (val thumbRlt = getGifThumbnail(Uri.fromFile(File(emotionPath)).toString())) {
                is Rlt.Success -> {
                    uploadIconDef = async { uploadCustomEmotionIcon(thumbRlt) }
                    thumbPath = thumbRlt.data
                }
                is Rlt.Failure -> {
                    Logger.e("tag_emotion", "uploadCustomEmotion, getGifThumbnail fail, path:$emotionPath, thumbRlt:$thumbRlt")
                    return thumbRlt
                }
            }
        }
        // Both uploads are started before either await. The effect result is awaited first, then
        // the icon result.
        val uploadEffectDef = async { uploadEffectDefinition(isGif, emotionPath) }
        val effectRlt = uploadEffectDef.await()
        // 非 gif 时图标与表态使用同一个上传结果
        val iconRlt = uploadIconDef?.await() ?: effectRlt

        // 上传之后，清除缩略图
        thumbPath?.let {
            // Runs after both uploads have finished, whether they succeeded or not.
            deleteIfExists(it)
        }
        // An icon failure is reported before an effect failure. For a non-GIF file, iconRlt is
        // effectRlt, so an effect error comes back through this branch.
        val iconUrl = when (iconRlt) {
            is Rlt.Success -> iconRlt.data
            is Rlt.Failure -> {
                Logger.e("tag_emotion", "uploadCustomEmotion, uploadIcon fail, path:$emotionPath, rlt:$iconRlt")
                return iconRlt
            }
        }
        val packageUrl = when (effectRlt) {
            is Rlt.Success -> effectRlt.data
            is Rlt.Failure -> {
                Logger.e("tag_emotion", "uploadCustomEmotion, uploadEffect fail, path:$emotionPath, rlt:$effectRlt")
                return effectRlt
            }
        }
        val api = emotionHttpService
        // resourceType is the file name without its extension, e.g. party_cat for party_cat.gif.
        // The anim type is always IMAGE, whatever the file format.
        val uploadReq = CustomEmotionUploadReq(
            resourceType = File(emotionPath).nameWithoutExtension,
            animType = EffectAnimType.IMAGE.type,
            url = iconUrl,
            effectUrl = packageUrl
        )
        return when (val ret = api.uploadCustomEmotion(ProfileModule.getCurrentUid(), uploadReq)) {
            is Rlt.Success -> {
                Logger.i("tag_emotion", "uploadCustomEmotion, emotionPath:$emotionPath", ret)
                // As in updateCustomEmotion, the refreshed package list reaches listeners after
                // this method has already returned true.
                getEmotionPackages(false)
                Rlt.Success(true)
            }

            is Rlt.Failure -> {
                Logger.i("tag_emotion", "uploadCustomEmotion, emotionPath:$emotionPath", ret)
                ret
            }
        }
    }

    override suspend fun sendEmotion(emotionId: Int, useScene: Int): Rlt<Boolean> {
        // Requires being in a room. A null owner uid returns RoomNotInRoomError without a request.
        // On failure, the toast shows only the error message.
        val roomId = RoomModule.getOwnerUid() ?: return Rlt.Failure(RoomNotInRoomError())
        val api = emotionHttpService
        val req = SendEmotionReq(
            emotionId = emotionId,
            roomId = roomId,
            useScene = useScene
        )
        return when (val result = api.sendEmotion(req)) {
            is Rlt.Success -> {
                Rlt.Success(true)
            }
            is Rlt.Failure -> {
                ToastUtil.showToast(result.error.msg)
                result
            }
        }
    }

    override suspend fun getEmotionAnimationResultPath(info: EmotionInfo, resultIndex: Int): String? {
        // Looks up the result image the same way getEmotionAnimationResPath looks up the
        // animation. Example: resultIndex 2 gives result2.png inside the id_version folder.
        return withContext(Dispatcher.IO) {
            val emotionResPath = getEmotionResPath(info)
            val emotionResFile = getStorageService().fileStorage.getFile(emotionResPath)
            if (emotionResFile.use().isNullOrEmpty()) {
                Logger.e("tag_emotion", "getEmotionAnimationResultPath, no exist, emotionResFile:$emotionResPath")
                return@withContext null
            }

            val resultPath = "$emotionResPath${File.separator}result$resultIndex.png"
            if (isFileExistsByPath(resultPath)) {
                return@withContext resultPath
            } else {
                // When the folder exists but the result image does not, the folder entry is
                // deleted before null is returned.
                emotionResFile.delete()
                Logger.e("tag_emotion", "getEmotionAnimationResultPath, no exist, resultPath:$resultPath")
                return@withContext null
            }
        }
    }

    /**
     * Returns a copy, so listeners and callers never share the mutable packages list.
     */
    fun getPackageList() : List<EmotionPackage> {
        val setting = arrayListOf<EmotionPackage>()
        setting.addAll(packages)
        return setting
    }

    /**
     * Appends without checking for duplicates. Registering a second package of a kind already
     * present leaves both in packages, while packagesByKind keeps only the last.
     * updateEmotionPackages removes the old package first, and loadLocalEmotionPackages registers
     * only into an empty list. Emotions are indexed by id, so a later package overwrites an
     * earlier emotion with the same id.
     */
    fun registerPackage(ep: EmotionPackage) {
        packages.add(ep)
        packagesByKind[ep.kind] = ep
        // 更新emotionsById 缓存
        for (emotion in ep.emotionList) {
            emotionsById[emotion.id] = emotion
        }
    }

    /**
     * SLOT_MACHINE, SLOT_MACHINE2 and SVGA share emotion.svga, and WEBP uses emotion.webp. Any
     * other type, including an unknown one, gives an empty name.
     */
    fun getEmotionFileName(type: Int): String {
        return when (EmotionType.fromType(type)) {
            EmotionType.SLOT_MACHINE -> "emotion.svga"
            EmotionType.SLOT_MACHINE2 -> "emotion.svga"
            EmotionType.SVGA -> "emotion.svga"
            EmotionType.WEBP -> "emotion.webp"
            else -> ""
        }
    }

    /**
     * Ids are fetched one after another in the set's iteration order. Failed fetches and types
     * rejected by isKnownEmotion are dropped, so the result is always Success, possibly empty.
     * Example: ids 1, 2 and 3 where 2 fails return the infos for 1 and 3.
     */
    suspend fun getEmotionsByIds(ids: Set<Int>, forceFetch: Boolean): Rlt<List<EmotionInfo>> {
        val emotionInfoList = arrayListOf<EmotionInfo?>()
        ids.asFlow()
            .map { emotionId ->
                val emotionRlt = fetchEmotionInfo(emotionId, forceFetch)
                if (emotionRlt is Rlt.Success && isKnownEmotion(emotionRlt.data)) emotionRlt.data else null
            }
            .filter { it != null }
            .toCollection(emotionInfoList)
        @Suppress("UNCHECKED_CAST")
        return Rlt.Success(emotionInfoList as List<EmotionInfo>)
    }

    /**
     * Each id and version gets its own folder, e.g. id 12 version 3 uses 12_3, so a new version is
     * looked up in a different folder from the old one.
     */
    private fun getEmotionCacheDir(info: EmotionInfo): CacheSubDir {
        return AppCacheResource.Emotion.getCacheSubDir("${info.id}_${info.version}")
    }

    fun getEmotionResPath(info: EmotionInfo): String {
        val emotionCacheDir = getEmotionCacheDir(info)
        return getDirPath(emotionCacheDir)
    }

    /**
     * If the zip already exists at the download path for packageUrl, the download is skipped and
     * only unzipping runs on the IO dispatcher. Otherwise a Task keyed by the URL key is queued;
     * on completion the zip is unzipped the same way, and a download error goes straight to
     * failed. Null callbacks are skipped.
     */
    fun addDownloadEmotionResTask(
        info: EmotionInfo,
        success: ((String) -> Unit)?,
        failed: ((ServerError) -> Unit)?
    ) {
        val downPath = getDownloadPath(info.packageUrl)
        val zipFile = getStorageService().fileStorage.getFile(downPath)
        if (!zipFile.use().isNullOrEmpty()) {
            launch(Dispatcher.IO) {
                when (val ret = unzipEmotion(info, zipFile)) {
                    is Rlt.Success -> {
                        success?.invoke(ret.data)
                    }
                    is Rlt.Failure -> {
                        failed?.invoke(ret.error)
                    }
                }
            }
            return
        }

        val taskKey = UrlUtil.getUrlKey(info.packageUrl)
        val task = Task(taskKey, info.packageUrl, downPath)
        task.listenerManager.addListener(object : TaskListener {

            override fun onComplete(task: Task) {
                super.onComplete(task)
                launch(Dispatcher.IO) {
                    when (val ret = unzipEmotion(info, zipFile)) {
                        is Rlt.Success -> {
                            success?.invoke(ret.data)
                        }
                        is Rlt.Failure -> {
                            failed?.invoke(ret.error)
                        }
                    }
                }
            }

            override fun onError(task: Task, error: ServerError) {
                super.onError(task, error)
                failed?.invoke(error)
                Logger.e("tag_emotion_download", "addDownloadEmotionResTask, task:$task, error:$error")
            }
        })
        App.instance.downloadService.addTask(task)
    }

    /**
     * Sends the id and version of every cached emotion, along with the language code and the
     * onlyCustom flag. lastFetchTime is set on any successful response, even one with null data,
     * which then returns NetworkResDataNullError.
     */
    suspend fun getRemoteEmotionPackages(onlyCustom: Boolean = false): Rlt<List<EmotionPackage>> = withContext(coroutineContext) {
        val api = emotionHttpService
        val versions = ArrayList<EmotionVersion>(emotionsById.size)
        for ((_, info) in emotionsById) {
            versions.add(EmotionVersion(info.id, info.version))
        }
        val response = api.getEmotionsGroupByKind(
            GetEmotionsReq(
                versions,
                App.instance.languageManager.languageCode(),
                customEmotionOnly = onlyCustom
            )
        )
        when (response) {
            is Rlt.Success -> {
                lastFetchTime = System.currentTimeMillis()
                val packageList = response.data.data ?: return@withContext Rlt.Failure(NetworkResDataNullError())
                updateEmotionPackages(packageList)
                Rlt.Success(packageList)
            }
            is Rlt.Failure -> response
        }
    }

    /**
     * An emotion counts as known only when EmotionType.fromType finds a type for it, i.e. does not
     * return null.
     */
    fun isKnownEmotion(info: EmotionInfo): Boolean {
        return EmotionType.fromType(info.type) != null
    }

    /**
     * Puts the timestamp back to its initial value, the same as before any fetch.
     */
    override fun resetLastFetchTime() {
        this.lastFetchTime = 0L
    }

    /**
     * Notifies are dropped when the emotion cannot be fetched, its type is unknown or its files
     * cannot be downloaded.
     */
    fun handleSendEmotionNotify(notify: ServerSendEmotionNotify, isLucky: Boolean) {
        // Each notify is handled in its own coroutine by HandleSendEmotionNotifyAction, which is
        // given this manager.
        launch {
            HandleSendEmotionNotifyAction(notify, this@EmotionManager, isLucky).run()
        }
    }

    /**
     * The stored JSON for all uids replaces packagesByUid, and JSON that cannot be parsed gives an
     * empty map. This uid's packages are registered only while memory is still empty. The result
     * is the live packages list, not a copy. No stored packages for this uid gives
     * EmotionLocalEmotionsEmptyError.
     */
    suspend fun loadLocalEmotionPackages(): Rlt<ArrayList<EmotionPackage>> = withContext(coroutineContext) {
        val userJson = EmotionLocalService.emotionPackagesMap
        packagesByUid = userJson.froJsonErrorNull<HashMap<String, ArrayList<EmotionPackage>>>() ?: hashMapOf()

        val uidPackages = packagesByUid[ProfileModule.getCurrentUid().toString()]

        if (!uidPackages.isNullOrEmpty()) {
            if (packages.isEmpty()) {
                for (ep in uidPackages) {
                    registerPackage(ep)
                }
            }
            return@withContext Rlt.Success(packages)
        } else {
            return@withContext Rlt.Failure(EmotionLocalEmotionsEmptyError())
        }
    }

    fun notifyEmotionPackages(packages: List<EmotionPackage>) {
        notifyListeners { it.onEmotionPackagesLoaded(packages) }
    }

    /**
     * GIFs are never recompressed. A GIF passes only if it is at most EMOJI_MAX_SIZE bytes and at
     * most EMOJI_SIZE in width and height, so a GIF 600 wide returns null. Other images go through
     * compressImage, bounded by EMOJI_SIZE on both sides and given EMOJI_MAX_SIZE / 2, which is
     * 524288, and the returned path is the compressed file.
     */
    suspend fun tryCompressEmotion(path: String): String? {
        val file = File(path)
        if (!file.exists()) {
            return null
        }
        val size = file.length()
        val dimen = UriUtils.getImageSize(path)
        val isGif = path.isGif()
        if (isGif) {
            if (size > EMOJI_MAX_SIZE || dimen.first > EMOJI_SIZE || dimen.second > EMOJI_SIZE) {
                return null
            }
            return path
        }

        val compressResult = compressImage(path, EMOJI_SIZE, EMOJI_SIZE, EMOJI_MAX_SIZE / 2, 50)
        return when (compressResult) {
            is Rlt.Success -> {
                val imageInfo = compressResult.data
                val emotionPath = imageInfo.path
                val compressSize = File(emotionPath).length()
                val compressDimen = Pair(imageInfo.width, imageInfo.height)
                emotionPath
            }
            is Rlt.Failure -> {
                null
            }
        }
    }

    /**
     * The packages are stored under the current uid. A null JSON result is stored as "".
     */
    fun saveLocalPackages(packages: ArrayList<EmotionPackage>) {
        // Entries for other uids survive only if loadLocalEmotionPackages filled packagesByUid
        // earlier. Otherwise the written JSON holds just the current uid.
        val uid = ProfileModule.getCurrentUid().toString()
        packagesByUid[uid] = packages
        EmotionLocalService.emotionPackagesMap = packagesByUid.toJson() ?: ""
    }

    /**
     * An existing directory for this id and version counts as already unzipped. Otherwise the zip
     * is extracted into the cache subfolder, and the path unzipTo gives back is returned. A null
     * or empty path means EmotionUnzipFailed.
     */
    fun unzipEmotion(info: EmotionInfo, zipFile: WeFile): Rlt<String> {
        val emotionCacheDir = getEmotionCacheDir(info)
        val emotionResPath = getEmotionResPath(info)
        val emotionResDir = getStorageService().fileStorage.getFile(emotionResPath)
        if (emotionResDir.exists() && emotionResDir.isDirectory()) {
            return Rlt.Success(emotionResPath)
        }
        val unzipResult = zipFile.unzipTo(emotionCacheDir)
        return if (!unzipResult.isNullOrEmpty()) {
            Rlt.Success(unzipResult)
        } else {
            Rlt.Failure(EmotionUnzipFailed())
        }
    }

    /**
     * Each incoming package replaces the registered package of the same kind and moves to the end
     * of packages, while other kinds stay in place. Emotions of a replaced package stay in
     * emotionsById. A copy of the merged list is then saved for the current uid and sent to
     * listeners.
     */
    suspend fun updateEmotionPackages(packageList: List<EmotionPackage>) {
        withContext(coroutineContext) {
            for (ep in packageList) {
                // 同 kind 的旧包被新包替换
                packagesByKind[ep.kind]?.let { packages.remove(it) }
                registerPackage(ep)
            }
            saveLocalPackages(ArrayList(packages))
            notifyEmotionPackages(getPackageList())
        }
    }

    /**
     * Only emotionsById is changed, and the method always returns true.
     */
    suspend fun updateEmotions(emotions: List<EmotionInfo>): Boolean = withContext(coroutineContext) {
        for (emotion in emotions) {
            emotionsById[emotion.id] = emotion
        }
        return@withContext true
    }

    companion object {
        /**
         * Upper bound on GIF width and height, and the width and height bound passed to
         * compressImage.
         */
        private const val EMOJI_SIZE = 527
        /**
         * 1048576 bytes, which is 1 MiB, is the largest GIF accepted; half of it is passed to
         * compressImage for other images.
         */
        private const val EMOJI_MAX_SIZE = 1048576
    }
}
