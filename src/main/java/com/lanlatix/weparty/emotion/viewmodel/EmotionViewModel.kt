/*
 * Serves as the emotion feature's view model: it forwards UI requests to emotionManager and hands
 * the results back through LiveData. On creation it registers itself as a package listener with
 * emotionManager and unregisters in onCleared. While registered, manager callbacks about loaded,
 * added and removed packages go into long-lived streams that all observers share. Most request
 * methods launch a coroutine in getOrCreateScope and return a fresh SingleLiveData at once, which
 * gets its value when the suspend call finishes. Custom emotion edits and uploads also show a
 * toast or a blocking dialog on the current activity.
 */
package com.lanlatix.weparty.emotion.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.emotion.manager.emotionManager
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.emotion.data.EmotionLuckyNumber
import com.lanlatix.weparty.emotion.data.EmotionPackage
import com.lanlatix.weparty.emotion.data.EmotionType
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import app.common.data.Result2 as Result
import app.common.data.ServerError
import emotion.data.SendEmotionNotify
import kotlinx.coroutines.launch
import emotion.api.EmotionPackageListener
import app.log.Logger3
import app.emotion2.EmotionRepository
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class EmotionViewModel : BaseViewModel(), EmotionRepository, EmotionPackageListener {

    /**
     * Shared result stream for updateEmotionPosition; every call emits into this one stream, so
     * observers see each outcome in turn and cannot tell which call produced it.
     */
    private val sendEmotionResult: PendingLiveData<Result<Boolean>> = MutablePendingLiveData()
    override fun getCustomUploadResult(): PendingLiveData<Result<Boolean>> = sendEmotionResult

    /**
     * Filled by onEmotionPackagesLoaded whenever the manager reports a package list;
     * setUploadEnabled returns nothing, so this is where lists arrive.
     */
    private val emotionPackages: LiveData<List<EmotionPackage>> = MutableLiveData()
    override fun getEmotionPackages(): LiveData<List<EmotionPackage>> = emotionPackages

    /**
     * Fed by onEmotionPackageAdded.
     */
    private val emotionNotify: PendingLiveData<SendEmotionNotify> = MutablePendingLiveData()
    override fun getEmotionSelectionState(): PendingLiveData<SendEmotionNotify> = emotionNotify

    private val emotionInfo: LiveData<EmotionInfo> = MutableLiveData()

    /**
     * Fed both by onEmotionPackageRemoved and by direct postDownloadNotify calls, so observers get
     * both kinds of notice on the same stream.
     */
    private val emotionDownloadNotify: PendingLiveData<SendEmotionNotify> = MutablePendingLiveData()
    override fun getEmotionDownloadState(): PendingLiveData<SendEmotionNotify> = emotionDownloadNotify

    /**
     * Fed only by postSendEmotionEvent.
     */
    private val emotionSend: PendingLiveData<Pair<EmotionInfo, SendEmotionScene>> = MutablePendingLiveData()
    override fun getSendEmotionEvent(): PendingLiveData<Pair<EmotionInfo, SendEmotionScene>> = emotionSend

    /**
     * Paired with removeListener in onCleared, so the manager stops calling into this view model
     * once it is cleared.
     */
    init {
        emotionManager.addListener(this)
    }

    override fun onEmotionPackagesLoaded(emotions: List<EmotionPackage>) {
        getEmotionPackages().emit2(emotions)
    }

    override fun onEmotionPackageAdded(emotionNotify: SendEmotionNotify) {
        getEmotionSelectionState().emitEvent(emotionNotify, false)
    }

    /**
     * A removal is reported on the download-state stream, not the selection stream used for
     * additions.
     */
    override fun onEmotionPackageRemoved(emotionNotify: SendEmotionNotify) {
        postDownloadNotify(emotionNotify)
    }

    fun postDownloadNotify(emotionNotify: SendEmotionNotify) {
        getEmotionDownloadState().emitEvent(emotionNotify, false)
    }

    /**
     * The scene's numeric value is what reaches the manager. The manager's Result is logged and
     * then forwarded unchanged, as the single value of a LiveData created for this call.
     */
    override fun sendEmotion(
        roomId: Long,
        emotionId: Int,
        scene: SendEmotionScene,
        fromUid: Long?,
        toUid: List<Long>?
    ): LiveData<Result<Boolean>> {
        val liveData = SingleLiveData<Result<Boolean>>()
        getOrCreateScope().launch {
            val result = emotionManager.sendEmotionMessage(roomId, emotionId, scene.scene, fromUid, toUid)
            Logger3.log("tag_emotion", "sendEmotion, roomId:$roomId, emotionId:$emotionId", result)
            liveData.emit2(result)
        }
        return liveData
    }

    /**
     * Resolves an emotion by id and makes sure it is downloaded before reporting it.
     */
    override fun getEmotionInfo(emotionId: Int): LiveData<Result<EmotionInfo>> {
        val liveData = SingleLiveData<Result<EmotionInfo>>()
        getOrCreateScope().launch {
            when (val result = emotionManager.fetchEmotionInfo(emotionId, false)) {
                is Result.Success -> {
                    val info = result.data
                    // Success is emitted only when both the fetch and the download succeed; a
                    // download failure is forwarded as its own Failure, and a fetch failure skips
                    // the download.
                    when (val apiResp = emotionManager.suspendDownloadEmotion(info)) {
                        is Result.Success -> {
                            liveData.emit2(Result.Success(info))
                        }
                        is Result.Failure -> {
                            liveData.emit2(apiResp)
                        }
                    }
                }
                is Result.Failure -> {
                    liveData.emit2(result)
                }
            }
        }
        return liveData
    }

    /**
     * Returns nothing: the manager's result goes into the shared custom-upload stream instead of a
     * per-call LiveData.
     */
    override fun updateEmotionPosition(emotionId: Int, scene: Int) {
        getOrCreateScope().launch {
            val liveData = getCustomUploadResult()
            val result = emotionManager.sendEmotion(emotionId, scene)
            Logger3.log("tag_emotion", "sendEmotion, roomId:${RoomModule.getOwnerUid()}, emotionId:$emotionId", result)
            liveData.emit2(result)
        }
    }

    /**
     * Applies emotionOp to a custom emotion and emits a plain Boolean, showing user feedback along
     * the way.
     */
    override fun updateEmotionState(
        emotionInfo: EmotionInfo,
        emotionOp: Int,
    ): LiveData<Boolean> {
        val liveData = SingleLiveData<Boolean>()
        getOrCreateScope().launch {
            val setEmotionState = when (val result = emotionManager.updateCustomEmotion(emotionInfo, emotionOp)) {
                is Result.Success -> {
                    ToastHelper.showToast(ResourceUtil.getString(R.string.common_operation_successful))
                    result.data
                }
                is Result.Failure -> {
                    // The dialog needs a FragmentActivity's fragment manager, so when there is no
                    // current FragmentActivity even the limit error falls back to the error toast.
                    val activity = AppUtil.currentActivity() as? FragmentActivity
                    if (result.error.serverCode == ServerCode.CUSTOM_EMOTION_LIMIT.code && activity != null) {
                        CommonDialog.Builder()
                            .setMessage(result.error.msg)
                            .setCancelable(false)
                            .build()
                            .show(activity.supportFragmentManager)
                    } else {
                        ToastHelper.showError(result.error, ResourceUtil.getString(R.string.common_operation_failed))
                    }
                    // Every failure becomes false; the caller gets only the flag, since the error
                    // has already been shown to the user.
                    false
                }
            }
            liveData.emit2(setEmotionState)
        }
        return liveData
    }

    /**
     * Wraps the emotion and scene into one Pair event on the send-event stream.
     */
    override fun postSendEmotionEvent(emotionInfo: EmotionInfo, scene: SendEmotionScene) {
        getSendEmotionEvent().emitEvent(Pair(emotionInfo, scene), false)
    }

    /**
     * Fetches the emotion, downloads it, then looks up result animation paths for resultIndex; any
     * download failure or missing path gives a Failure(ServerError()) with no detail.
     */
    override fun getEmotionRankPage(emotionType: Int, emotionId: Int, resultIndex: Int): LiveData<Result<List<String>>> {
        val liveData = SingleLiveData<Result<List<String>>>()
        getOrCreateScope().launch {
            when (val result = emotionManager.fetchEmotionInfo(emotionId, false)) {
                is Result.Success -> {
                    val info = result.data
                    // Slot machine results are shown digit by digit, so resultIndex is split into
                    // hundreds, tens and ones.
                    if (emotionType == EmotionType.SLOT_MACHINE.value) {
                        if (emotionManager.suspendDownloadEmotion(info) is Result.Success) {
                            // Example: resultIndex 347 gives hundreds 3, tens (347 - 300) / 10 =
                            // 4, ones 347 - 300 - 40 = 7.
                            val hundreds = resultIndex / 100
                            val tens = (resultIndex - hundreds * 100) / 10
                            val ones = resultIndex - hundreds * 100 - tens * 10
                            // Each digit gets +1 before the lookup, so digits 0 to 9 are passed as
                            // indices 1 to 10; for 347 the indices are 4, 5 and 8.
                            val urlHundreds = emotionManager.getEmotionAnimationResultPath(SendEmotionNotify(0L, 0L, hundreds + 1, info))
                            val urlTens = emotionManager.getEmotionAnimationResultPath(SendEmotionNotify(0L, 0L, tens + 1, info))
                            val urlOne = emotionManager.getEmotionAnimationResultPath(SendEmotionNotify(0L, 0L, ones + 1, info))
                            // All three paths must resolve; the list keeps the order hundreds,
                            // tens, ones.
                            if (urlHundreds != null && urlTens != null && urlOne != null) {
                                liveData.emit2(Result.Success(listOf(urlHundreds, urlTens, urlOne)))
                            } else {
                                liveData.emit2(Result.Failure(ServerError()))
                            }
                        } else {
                            liveData.emit2(Result.Failure(ServerError()))
                        }
                    } else {
                        if (emotionManager.suspendDownloadEmotion(info) is Result.Success) {
                            // Other types pass resultIndex as is, without the +1, and get back a
                            // one-element list.
                            val iconUrl = emotionManager.getEmotionAnimationResultPath(SendEmotionNotify(0L, 0L, resultIndex, info))
                            if (iconUrl != null) {
                                liveData.emit2(Result.Success(listOf(iconUrl)))
                            } else {
                                liveData.emit2(Result.Failure(ServerError()))
                            }
                        } else {
                            liveData.emit2(Result.Failure(ServerError()))
                        }
                    }
                }
                is Result.Failure -> {
                    liveData.emit2(result)
                }
            }
        }
        return liveData
    }

    /** The emotion panels call this as they load: it loads the packages (custom ones only when set). */
    override fun setUploadEnabled(enabled: Boolean) {
        // The flag goes straight to the manager; package lists come back only through
        // onEmotionPackagesLoaded.
        emotionManager.getEmotionPackages(enabled)
    }

    /**
     * Answers synchronously: uploading is allowed when the profile's sVipLevel is at least
     * LevelModule's current level, and a missing profile counts as 0. Example: level 3 with
     * sVipLevel 2 returns false and, if a FragmentActivity is current, shows a non-cancelable
     * dialog naming level 3.
     */
    override fun checkCanUploadCustomEmotion(enabled: Boolean): Boolean {
        val level = LevelModule.getCurrentLevel()
        val currentUserInfo = ProfileModule.getCurrentUserInfo()
        var canUpload = false
        if ((currentUserInfo?.sVipLevel ?: 0) >= level) {
            canUpload = true
        } else {
            val activity = AppUtil.currentActivity() as? FragmentActivity
            if (activity != null) {
                CommonDialog.Builder()
                    .setMessage(ResourceUtil.getString(R.string.emotion_disallow_upload_emotion_tips, level))
                    .setCancelable(false)
                    .build()
                    .show(activity.supportFragmentManager)
            }
        }
        return canUpload
    }

    override fun getLuckyNumbers(): LiveData<Result<EmotionLuckyNumber>> {
        val liveData = SingleLiveData<Result<EmotionLuckyNumber>>()
        getOrCreateScope().launch {
            // A Success that carries null data is reported as Failure(ServerError()), so observers
            // never get a Success with null data.
            when (val result = emotionManager.fetchLuckyNumber()) {
                is Result.Success -> result.data?.let { liveData.emit2(Result.Success(it)) } ?: liveData.emit2(Result.Failure(ServerError()))
                is Result.Failure -> liveData.emit2(result)
            }
        }
        return liveData
    }

    /**
     * Uploads the file at emotionPath as a custom emotion. Feedback matches updateEmotionState: a
     * success toast, a limit dialog or an error toast, with false emitted on any failure.
     */
    override fun checkEmotionKeyword(emotionPath: String): LiveData<Boolean> {
        val liveData = SingleLiveData<Boolean>()
        getOrCreateScope().launch {
            val uploadCustomEmotion = when (val result = emotionManager.uploadCustomEmotion(emotionPath)) {
                is Result.Success -> {
                    ToastHelper.showToast(ResourceUtil.getString(R.string.common_operation_successful))
                    result.data
                }
                is Result.Failure -> {
                    val activity = AppUtil.currentActivity() as? FragmentActivity
                    if (result.error.serverCode == ServerCode.CUSTOM_EMOTION_LIMIT.code && activity != null) {
                        CommonDialog.Builder()
                            .setMessage(result.error.msg)
                            .setCancelable(false)
                            .build()
                            .show(activity.supportFragmentManager)
                    } else {
                        ToastHelper.showError(result.error, ResourceUtil.getString(R.string.common_operation_failed))
                    }
                    false
                }
            }
            liveData.emit2(uploadCustomEmotion)
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init.
        emotionManager.removeListener(this)
    }
}
