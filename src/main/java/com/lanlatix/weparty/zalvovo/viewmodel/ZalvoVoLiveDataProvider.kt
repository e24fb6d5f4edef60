package com.lanlatix.weparty.zalvovo.viewmodel

import androidx.lifecycle.LiveData as o00000O0_2
import app.zalvovo.bridge.ItemSpacingDecoration
import app.common.data.Result2

/**
 * 提供LiveData的接口
 */
interface ZalvoVoLiveDataProvider {
    /**
     * Both streams carry Result2<Any>, so observers branch on the result, not on the payload type.
     */
    val loadingLiveData: o00000O0_2<Result2<Any>>
    
    val errorLiveData: o00000O0_2<Result2<Any>>


    fun setResultListener(result: ItemSpacingDecoration)
}
