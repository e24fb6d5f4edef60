/*
 * Turns an SVGA URL into observable LiveData: decodeFromURL returns a new MutableLiveData2 at once
 * and fills it later from a coroutine in viewModelScope. It sets the SVGAVideoEntity when
 * parser.OooOoo0 returns Success and null on Failure, so observers must handle null.
 */
package com.lanlatix.frame.effect.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.opensource.svgaplayer.SVGAVideoEntity
import app.common.data.Result2 as ApiResult
import kotlinx.coroutines.launch

class EffectViewModel : BaseViewModel() {
    fun decodeFromURL(url: String): LiveData<SVGAVideoEntity?> =
        MutableLiveData2<SVGAVideoEntity?>().also { svgaVideoLiveData ->
            viewModelScope.launch {
                val svgaVideoEntity = when (val result = parser.OooOoo0(url)) {
                    is ApiResult.Success -> result.data
                    is ApiResult.Failure -> null
                }
                svgaVideoLiveData.setValueInternal(svgaVideoEntity)
            }
        }
}
