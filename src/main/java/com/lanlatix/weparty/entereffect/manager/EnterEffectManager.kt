/*
 * Keeps one process-wide manager that, once started, receives audience-enter-room push messages
 * and passes each entering user's effect data to registered listeners. While no listener is
 * registered, it buffers the data by uid so a later consumer can drain it through getNotifyMap. It
 * also resolves effect files to a cache path derived from the URL. A cached file is returned
 * directly; otherwise a download task is queued, and its callbacks resume the suspended caller.
 * Nothing is received until reset has been called once.
 */
package com.lanlatix.weparty.entereffect.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.toTaskId
import com.lanlatix.frame.util.isFileExistsByPath
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import app.common.data.Result2 as DataResource
import app.common.data.ServerError
import app.download.listener.TaskListener
import app.family.listener.FamilyMemberActionListener
import app.log.Logger3 as Logger
import app.room.enter.RoomUserEnterAttr
import app.room.enter.RoomUserEnterNotify
import java.util.Random
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Created on first access, so every caller of getEnterEffectManager shares one instance, with one
 * buffer and one listener list.
 */
private val enterEffectManager = lazy { EnterEffectManager() }

fun getEnterEffectManager(): EnterEffectManager2 = enterEffectManager.value

internal class EnterEffectManager : EnterEffectManager2, BaseFrame<FamilyMemberActionListener>() {
    /**
     * Guards reset so the network listener is registered at most once, and later reset calls do
     * nothing.
     */
    private var started = false // 是否已注册入场通知
    /**
     * Keyed by uid, so a second entry for the same user arriving before a drain replaces the
     * first.
     */
    private val pendingEffects = HashMap<Long, RoomUserEnterAttr>() // 房间入场通知列表

    override fun reset() {
        if (started) return
        started = true
        // 注册房间入场通知
        App.instance.networkService.register(enterRoomListener)
    }

    override suspend fun downloadFile(url: String, priority: TaskPriority): DataResource<WeFile> {

        // An empty url fails at once with CommonDataNullError, without touching storage or the
        // download queue.
        if (url.isEmpty()) {
            return DataResource.Failure(CommonDataNullError())
        }

        // 先检查文件是否存在
        val file = withContext(Dispatcher.io) {
            // The cache path depends only on the url, so the same url always maps to the same file
            // and an earlier download is reused.
            getStorageService().fileStorage.getFile(resolveFilePath(url))
        }
        val exist = withContext(Dispatcher.io) { 
            file.exists() 
        }
        if (exist) {
            return DataResource.Success(file)
        }

        // 下载文件
        return suspendCancellableCoroutine { continuation ->
            enqueueDownloadTask(
                url,
                priority,
                onSuccess = {
                    if (continuation.isActive) {
                        continuation.resume(DataResource.Success(file))
                    }
                },
                onFailure = {
                    if (continuation.isActive) {
                        continuation.resume(DataResource.Failure(it))
                    }
                }
            )
        }
    }

    /**
     * Hands over and empties the buffer in one call. The caller gets its own copy, and a second
     * call returns an empty map until new entries are buffered.
     */
    override fun getNotifyMap(): Map<Long, RoomUserEnterAttr> {
        val map = HashMap<Long, RoomUserEnterAttr>()
        map.putAll(pendingEffects)
        pendingEffects.clear()
        return map
    }

    /**
     * 加入下载队列
     */
    private fun enqueueDownloadTask(url: String, priority: TaskPriority, onSuccess: ((String) -> Unit)?, onFailure: ((ServerError) -> Unit)?) {
        val filePath = resolveFilePath(url)
        // When the file already exists at the path, success is reported synchronously and no task
        // is created.
        if (isFileExistsByPath(filePath)) {
            onSuccess?.invoke(filePath)
            return
        }
        // The task id is derived from the url, and the requested priority passes through
        // TaskPriority.normalize before the task is queued.
        val task = Task(
            id = url.toTaskId(),
            url = url,
            savePath = filePath,
            priority = TaskPriority.normalize(priority)
        ).apply {
            listeners.add(object : TaskListener {
                override fun onComplete(task: Task) {
                    super.onComplete(task)
                    onSuccess?.invoke(filePath)
                }

                override fun onError(task: Task, error: ServerError) {
                    super.onError(task, error)
                    onFailure?.invoke(error)
                    Logger.info("tag_enter_effect_download", "addDownloadGiftEffectTask, task:${task}, error:${error}")
                }
            })
        }
        App.instance.downloadService.addTask(task)
    }

    private fun resolveFilePath(url: String): String {
        return url.getUrlCachePath()
    }

    /**
     * 房间成员进房通知
     */
    private val enterRoomListener = object : TypedMessage<RoomUserEnterNotify>() {
        override fun getMessageType(): String = "AUDIENCE_ENTER_ROOM_NOTIFY"

        // Null decodes are rejected here, so dispatch always receives a non-null notify.
        override fun isValid(messageDecoded: RoomUserEnterNotify?): Boolean {
            return messageDecoded != null
        }

        override fun dispatch(messageDecoded: RoomUserEnterNotify) {
            handleRoomUserEnterNotify(messageDecoded)
        }
    }

    /**
     * One notify can carry several users keyed by uid. It runs in a coroutine because member info
     * for all of them is force-fetched before any user is processed. A notify with null enterUsers
     * is ignored.
     */
    private fun handleRoomUserEnterNotify(data: RoomUserEnterNotify) {
        // 此处通知会存在多个人, 需要内部遍历通知
        launch {
            // 入场动效数据集合
            val enterEffectUsers = data.enterUsers ?: return@launch
            // 进房成员信息
            val roomMembers = LevelModule.getJoinedRoomMemberInfo(
                uids = enterEffectUsers.keys,
                forceFetch = true
            )
            enterEffectUsers.forEach { entry ->
                val item = entry.value
                item.uid = entry.key // 给进房人赋值UID
                item.roomId = data.roomId // 给进房人赋值房间ID
                // Adds the nanosecond clock, the uid and a random offset of 0 to 9999. For
                // example, nanoTime 1000, uid 42 and offset 7 give 1049.
                item.flashId = System.nanoTime() + item.uid + (Random().nextInt(10000))
                // Buffered entries skip the speed-up and welcome-effect steps below, so they keep
                // whatever roomMemberEnterEffect the message carried.
                if (isListenerEmpty()) { // 暂无监听者, 先缓存
                    pendingEffects[item.uid] = item
                } else {
                    // 如果进房人是自己, 需要通知当前房间的加速信息
                    if (item.uid == ProfileModule.getCurrentUid()) {
                        // Speed-up decor is sent only for the current user's own entry and only
                        // when roomSpeedUpInfo is non-empty. It is parsed from JSON together with
                        // serverTs.
                        if (!data.roomSpeedUpInfo.isNullOrEmpty()) {
                            val speedUpDecor = RoomGiftLevelUpSpeedUpDecor(data.roomSpeedUpInfo.froJsonErrorNull(), data.serverTs)
                            notifyListeners { it.onMemberMenuClicked(speedUpDecor) }
                        }
                    }
                    // 查看用户房间等级数据
                    val member = roomMembers[entry.key]
                    // The level-based effect url replaces the message's value only when the member
                    // record exists and its welcome switch is on. If no level config is found, the
                    // field becomes null.
                    if (member?.isMemberWelcomeSwitch == true) { // 成员是否开启了进房欢迎动效
                        entry.value.roomMemberEnterEffect = LevelModule.getMemberLevelConfig(member.level)?.roomMemberEnterEffectUrl
                    }
                    // 直接通知房间成员入场动效
                    notifyListeners { it.onMemberSelected(entry.value) }
                }
            }
        }
    }
}
