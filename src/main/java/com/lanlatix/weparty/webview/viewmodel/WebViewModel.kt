/*
 * Fetches the BS config through GameConfigApi and posts the outcome into a LiveData supplied by
 * the caller. The API service is created lazily on the first request, and each request runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.lanlatix.weparty.webview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.webview.game.BSConfig
import app.common.data.Result2 as ApiResult
import app.game.api.GameConfigApi
import kotlinx.coroutines.launch

class WebViewModel : BaseViewModel() {
    private val bsHttpService by lazy {
        App.instance.networkService.getService(GameConfigApi::class.java)
    }

    fun getBSConfig(liveData: LiveData<ApiResult<BSConfig>>) {
        viewModelScope.launch {
            val result = bsHttpService.getBsConfig(1039L)
            val value = when (result) {
                is ApiResult.Success -> {
                    val config = result.data.data
                    // A success whose inner data is null becomes a CommonDataNullError failure, so
                    // observers receive a Success only when it holds a non-null config.
                    if (config == null) ApiResult.Failure(CommonDataNullError()) else ApiResult.Success(config)
                }
                is ApiResult.Failure -> result
            }
            postResult(liveData, value)
        }
    }
}
