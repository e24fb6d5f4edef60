/*
 * Loads the couple-room theme list and sets the room's active theme through the CpRoomSymeTia
 * network service. loadTheme pushes its outcome into the shared themesResult stream, while
 * updateTheme gives each caller its own result holder. themeSelect is exposed for the UI to write
 * and observe.
 */
package com.lanlatix.weparty.couple.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.couple.data.ThemeItem
import com.lanlatix.weparty.module.couple.data.ThemeStatus
import com.lanlatix.weparty.module.couple.data.ThemeUpdateRequest
import couple.api.CpRoomSymeTia
import kotlinx.coroutines.launch

/**
 * 爱情小屋主题ViewModel
 */
class LoveHouseThemeViewModel(
    val themeSelect: MutableLiveData<String> = MutableLiveData(),
    val themesResult: LiveData<List<ThemeItem>> = MutableLiveData()
) : BaseViewModel() {
    /**
     * Lazy, so the network service is only created on the first request.
     */
    private val loveHouseThemeHttpService by lazy {
        App.instance.networkService.create(CpRoomSymeTia::class.java)
    }

    fun loadTheme() {
        viewModelScope().launch {
            val result = loveHouseThemeHttpService.getCpRoomThemes()
            when (result) {
                is Result2.Success -> {
                    postLiveValue(themesResult, result.data.data ?: listOf())
                }
                is Result2.Failure -> {
                    // A failure posts an empty list, as null data does above, so observers cannot
                    // tell an error from having no themes.
                    postLiveValue(themesResult, listOf())
                }
            }
        }
    }

    fun updateTheme(themeId: Long): LiveData<Result2<Any>> {
        // A fresh holder per call, so each caller observes only the outcome of its own update.
        val result = SingleLiveData<Result2<Any>>()
        viewModelScope().launch {
            val reqResult = loveHouseThemeHttpService.updateCpRoomTheme(ThemeUpdateRequest(themeId, ThemeStatus.IN_USE.status))
            when (reqResult) {
                is Result2.Success -> {
                    // Wraps the whole response result, not its data, so observers must unwrap it
                    // twice.
                    postLiveValue(result, Result2.Success(reqResult))
                }

                is Result2.Failure -> {
                    postLiveValue(result, Result2.Failure(reqResult.error))
                }
            }
        }
        return result
    }
}
