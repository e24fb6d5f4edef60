/*
 * Declares emotion operations with no bodies, so only the result shapes are fixed here. Queries
 * and actions return LiveData, while the download, selection, send-event and custom-upload streams
 * return PendingLiveData. updateEmotionPosition, setUploadEnabled and postSendEmotionEvent return
 * nothing, and checkCanUploadCustomEmotion answers with a plain Boolean.
 */
package app.emotion2

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.emotion.data.EmotionLuckyNumber
import com.lanlatix.weparty.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import emotion.data.SendEmotionNotify
import kotlin.Pair

/**
 * Emotion data source for packages, ranking, lucky numbers, sending and custom uploads; results
 * are exposed as LiveData or PendingLiveData.
 */
interface EmotionRepository {
    fun getEmotionPackages(): LiveData<List<EmotionPackage>>

    fun getEmotionRankPage(gameType: Int, page: Int, pageSize: Int): LiveData<Result2<List<String>>>

    fun updateEmotionPosition(roomId: Int, index: Int)

    fun setUploadEnabled(enabled: Boolean)

    /**
     * Answers synchronously rather than through LiveData; showTip is true unless the caller passes
     * false.
     */
    fun checkCanUploadCustomEmotion(showTip: Boolean = true): Boolean

    fun getCustomUploadResult(): PendingLiveData<Result2<Boolean>>

    /**
     * 请求拉取幸运数
     */
    fun getLuckyNumbers(): LiveData<Result2<EmotionLuckyNumber>>

    /**
     * toUid and toUids both default to null, so a call that names neither still compiles.
     */
    fun sendEmotion(
        roomId: Long,
        emotionId: Int,
        scene: SendEmotionScene,
        toUid: Long? = null,
        toUids: List<Long>? = null
    ): LiveData<Result2<Boolean>>

    fun getEmotionInfo(emotionId: Int): LiveData<Result2<EmotionInfo>>

    fun checkEmotionKeyword(keyword: String): LiveData<Boolean>

    fun getEmotionDownloadState(): PendingLiveData<SendEmotionNotify>

    fun getEmotionSelectionState(): PendingLiveData<SendEmotionNotify>

    fun getSendEmotionEvent(): PendingLiveData<Pair<EmotionInfo, SendEmotionScene>>

    fun updateEmotionState(emotion: EmotionInfo, state: Int): LiveData<Boolean>

    /**
     * Takes the same two values that the Pair from getSendEmotionEvent carries.
     */
    fun postSendEmotionEvent(emotion: EmotionInfo, scene: SendEmotionScene)
}
