/*
 * Runs a recording flow whose current step is a UIState held in LiveData, starting at
 * FIRST_SECOND_SONG. Callers set the public done flags, and advanceState moves to the next state
 * only when the flag for the current state is true. The restart methods jump straight into a
 * restart state without checking any flag. update uploads two local audio files to OSS one after
 * the other and, only if both succeed, sends the returned URLs with the record's fields to
 * updateSong. The outcome is posted to a LiveData handed back to the caller, and this class never
 * resets the flags.
 */
package com.lanlatix.weparty.eldevia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.eldevia.data.Record
import app.common.data.Result2
import app.common.data.ServerError
import kotlinx.coroutines.launch
import app.eldevia.EldeViaApi
import app.model.UpdateSongReq

class AuditionViewModel : BaseViewModel() {
    /**
     * Created on first use, which is the updateSong call inside update.
     */
    private val eldeViaHttpService: EldeViaApi by lazy {
        App.instance.networkService.create(EldeViaApi::class.java)
    }

    var firstSecondSongDone: Boolean = false
    var thirdFourthSongDone: Boolean = false
    var auditionDone: Boolean = false
    var restartFirstSecondDone: Boolean = false
    var restartThirdFourthDone: Boolean = false
    var endDone: Boolean = false
    private val _stateLiveData = MutableLiveData<UIState>()
    val stateLiveData: LiveData<UIState>
        get() = _stateLiveData

    init {
        // 初始化状态为第一二首
        _stateLiveData.value = UIState.FIRST_SECOND_SONG
    }

    // 状态流转方法
    fun advanceState() {
        // Only non-null states are ever assigned to the private LiveData, so this return only
        // covers the nullable type.
        val currentState = _stateLiveData.value ?: return

        // For example, in THIRD_FOURTH_SONG with thirdFourthSongDone true the state becomes
        // AUDITION, while with the flag false the call does nothing.
        if (canAdvance(currentState)) {
            _stateLiveData.value = currentState.next()
        }
    }

    // 检查是否允许推进到下一个状态
    fun canAdvance(state: UIState): Boolean {
        // The when has no else branch, so adding a UIState constant will not compile until it gets
        // a flag here.
        return when (state) {
            UIState.FIRST_SECOND_SONG -> firstSecondSongDone
            UIState.THIRD_FOURTH_SONG -> thirdFourthSongDone
            UIState.AUDITION -> auditionDone
            UIState.RESTART_FIRST_SECOND_SONG -> restartFirstSecondDone
            UIState.RESTART_THIRD_FOURTH_SONG -> restartThirdFourthDone
            UIState.END -> endDone
        }
    }
    // 重录方法
    fun restartFirstSecondSong() {
        // From here next() leads to AUDITION, gated by restartFirstSecondDone instead of
        // firstSecondSongDone.
        _stateLiveData.value = UIState.RESTART_FIRST_SECOND_SONG
    }

    fun restartThirdFourthSong() {
        _stateLiveData.value = UIState.RESTART_THIRD_FOURTH_SONG
    }

    /**
     * filePath1 and duration1 are sent as the song's part one, and filePath2 and duration2 as its
     * part two. Each call returns a new LiveData that receives one result.
     */
    fun update(
        record: Record,
        filePath1: String,
        duration1: Int,
        filePath2: String,
        duration2: Int
    ): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        // The two uploads run in sequence, and the second upload still runs when the first one
        // fails.
        viewModelScope().launch {
            // 上传音频文件到OSS
            val oriResult = App.instance.ossService.suspendUploadFile(
                UploadFile.LocalFile(
                    filePath1,
                    UploadFile.FileType.ANCHOR_RECORD,
                    isPublic = true,
                    scene = CommonScenes.AUDITION,
                    compress = false
                )
            )
            val accompanyResult = App.instance.ossService.suspendUploadFile(
                UploadFile.LocalFile(
                    filePath2,
                    UploadFile.FileType.ANCHOR_RECORD,
                    isPublic = true,
                    scene = CommonScenes.AUDITION,
                    compress = false
                )
            )
            
            // Both uploads must succeed, and each success's data is used as the part's URL.
            if (oriResult is Result2.Success && accompanyResult is Result2.Success) {
                // 更新录音信息
                val updateResult = eldeViaHttpService.updateSong(
                    UpdateSongReq(
                        author = record.author,
                        songId = record.songId,
                        lyric = record.lyric,
                        partOneDuration = duration1,
                        partOneUrl = oriResult.data,
                        partTwoDuration = duration2,
                        partTwoUrl = accompanyResult.data,
                        songName = record.songName
                    )
                )
                if (updateResult is Result2.Success) {
                    // The server's reply data is dropped and the caller receives only true.
                    result.setLiveData(Result2.Success(true))
                } else {
                    // A failure from updateSong reaches the caller unchanged.
                    result.setLiveData(updateResult)
                }
            } else {
                // The message joins both results' text, including the successful one when only one
                // upload failed.
                result.setLiveData(Result2.Failure(ServerError(oriResult.toString() + accompanyResult.toString())))
            }
        }
        return result
    }
}
