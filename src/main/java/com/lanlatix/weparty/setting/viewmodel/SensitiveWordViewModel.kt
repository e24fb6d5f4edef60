/*
 * Holds an editable list of sensitive words, capped at ten, plus an IM-effect flag, and publishes
 * changes through LiveData. loadSensitiveWords replaces both from the server. addWord and
 * removeWord edit the list locally and report the changed index, and switchEffectInIm flips the
 * flag. Nothing reaches the server until save uploads the current words and flag and reports
 * success or failure.
 */
package com.lanlatix.weparty.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import app.censor.UpdateSensitiveWordDataReq as SensitiveWordRequest
import app.common.data.Result2
import app.sensitiveword.SensitiveWordItem
import app.setting.api.UserCensorwordApi
import com.lanlatix.frame.mvvm.livedata.PushNotification
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.setting.data.SensitiveWordData
import kotlinx.coroutines.launch
import kotlin.math.max

class SensitiveWordViewModel: BaseViewModel() {

    companion object {
        const val TOAST_TOO_MANY_WORD = 1
        const val TOAST_REPEAT_WORD = 2
        const val MAX_WORD_COUNT = 10
    }

    private val sensitiveWordHttpService by lazy {
        App.instance.networkService.getService(UserCensorwordApi::class.java)
    }

    private val words = mutableListOf<SensitiveWordItem>()

    val wordEvent = MutableLiveData<SensitiveWordList>()

    /**
     * The working value of the IM setting; imEffectState only mirrors it for observers, and save
     * sends this field.
     */
    private var imEffectEnabled = false
    val imEffectState = MutableLiveData<Boolean>()

    val toastCode = PushNotification.Builder<Int>().create()

    val saveResult = PushNotification.Builder<Boolean>().create()

    fun addWord(word: String) {
        getOrCreateScope().launch {
            // A list already holding ten words rejects the new one before the duplicate check
            // runs.
            if (words.size >= MAX_WORD_COUNT) {
                toastCode.updateMainValue(TOAST_TOO_MANY_WORD)
                return@launch
            }

            // Duplicates are matched by exact, case-sensitive string equality.
            val repeat = words.firstOrNull { it.data.word == word } != null
            if (repeat) {
                toastCode.updateMainValue(TOAST_REPEAT_WORD)
                return@launch
            }

            words.add(SensitiveWordItem(SensitiveWordData.tempSensitiveWordData(word)))
            // 0 matches neither toast constant and signals that the word was accepted.
            toastCode.updateMainValue(0)
            wordEvent.updateMainValue(SensitiveWordList(
                words,
                addIndex = max(words.size - 1, 0)
            ))
        }
    }

    fun removeWord(itemData: SensitiveWordItem) {
        getOrCreateScope().launch {
            // indexOf relies on SensitiveWordItem equality; an item not found emits no event.
            val index = words.indexOf(itemData)
            if (index == -1) return@launch
            words.removeAt(index)
            wordEvent.updateMainValue(SensitiveWordList(
                words,
                removeIndex = index
            ))
        }
    }

    fun loadSensitiveWords() {
        getOrCreateScope().launch {
            // Only a successful result changes state; any other result leaves the current words
            // and flag as they were.
            when (val data = sensitiveWordHttpService.getUserCensorwords()) {
                is Result2.Success -> {
                    val newList = data.data.data ?: emptyList()
                    words.clear()
                    words.addAll(newList.map { SensitiveWordItem(it) })
                    wordEvent.updateMainValue(SensitiveWordList(words))

                    // The flag turns on if any returned word is IM-impacted, even if others are
                    // not.
                    imEffectEnabled = newList.any { it.isImImpacted }
                    imEffectState.updateMainValue(imEffectEnabled)
                }
                else -> {}
            }
        }
    }

    fun save() {
        getOrCreateScope().launch {
            // Only the word strings are uploaded, dropping the other per-word data loaded from the
            // server.
            val wordData = words.map { it.data.word }
            when (sensitiveWordHttpService.updateUserCensorwords(
                SensitiveWordRequest(wordData, imEffectEnabled)
            )) {
                is Result2.Success -> {
                    saveResult.updateMainValue(true)
                }
                else -> {
                    saveResult.updateMainValue(false)
                }
            }
        }
    }

    fun switchEffectInIm() {
        getOrCreateScope().launch {
            imEffectEnabled = !imEffectEnabled
            imEffectState.updateMainValue(imEffectEnabled)
        }
    }
}
