/*
 * Declares the loading and error LiveData streams that implementers expose, plus a setter for an
 * ItemSpacingDecoration result listener.
 */
package com.lanlatix.weparty.zalvovo.viewmodel

import androidx.lifecycle.LiveData
import app.zalvovo.bridge.ItemSpacingDecoration
import app.common.data.Result2

/**
 * 提供LiveData的接口
 */
interface ZalvoVoLiveDataProvider {
    val loadingLiveData: LiveData<Result2<Any>>
    
    val errorLiveData: LiveData<Result2<Any>>


    fun setResultListener(result: ItemSpacingDecoration)
}
