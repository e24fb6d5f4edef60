/*
 * Reports the combined cache size, clears caches, and checks whether the current user owns the
 * DELETE_ACCOUNT decor. Each method launches a coroutine on the scope from getOrCreateScope and
 * returns immediately. Results arrive later through a new LiveData for each call, set with
 * updateLiveData.
 */
package com.lanlatix.weparty.setting.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.log.XlogHelper
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.imageFetcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.imageselect.util.clearCache as clearPickerCache
import com.lanlatix.weparty.imageselect.util.getCacheSize as pickerCacheSize
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.webview.WebModule
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel: BaseViewModel() {

    /**
     * Adds the image fetcher, picker (CacheUtil) and WebModule cache sizes on the IO dispatcher. The
     * LiveData is returned empty and filled later.
     */
    fun getCacheSize(): LiveData<Long> {
        // A fresh LiveData per call means each caller observes only its own result.
        val stateLiveData = SingleLiveData<Long>()
        getOrCreateScope().launch {
            withContext(Dispatcher.io()) {
                var cacheSize = imageFetcher().getCacheSize()
                cacheSize += pickerCacheSize()
                cacheSize += WebModule.getCacheSize()

                updateLiveData(stateLiveData, cacheSize)
            }
        }
        return stateLiveData
    }

    /**
     * Clears the image fetcher and picker caches and calls XlogHelper.flush on the IO dispatcher,
     * reporting no completion, so callers must call getCacheSize again for the new total.
     */
    fun clearCache() {
        getOrCreateScope().launch {
            withContext(Dispatcher.io()) {
                imageFetcher().clear()
                clearPickerCache()
                XlogHelper.flush()
            }
        }
    }

    fun getUserConfig(): LiveData<Boolean> {
        val stateLiveData = SingleLiveData<Boolean>()
        getOrCreateScope().launch {
            // Posts whether the current uid owns the DELETE_ACCOUNT decor; on Result2.Failure
            // nothing is set, so observers never receive a value.
            when (val result = ProfileModule.checkDecorOwned(ProfileModule.getCurrentUid(), DecorType.DELETE_ACCOUNT)) {
                is Result2.Success -> {
                    updateLiveData(stateLiveData, result.data)
                }
                is Result2.Failure -> {}
            }
        }
        return stateLiveData
    }

}
