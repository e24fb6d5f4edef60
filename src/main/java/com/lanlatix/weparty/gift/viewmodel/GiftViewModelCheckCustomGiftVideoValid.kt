/*
 * Checks a local video file for use as a custom gift on the IO dispatcher. It posts a size error,
 * then a duration error, or Success(true) to the given LiveData, stopping at the first check that
 * fails.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.frame.util.getFileLength
import com.lanlatix.weparty.gift.data.GiftCustomGiftDurationError
import com.lanlatix.weparty.gift.data.GiftCustomGiftSizeError
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun GiftViewModel.checkCustomGiftVideoValid(path: String, liveData: LiveData<Result2<Any>>) {
    // Reading the file length and probing the video duration happen off the calling thread.
    withContext(Dispatcher.io()) {
        checkVideoValid(path, liveData)
    }
}

private fun GiftViewModel.checkVideoValid(path: String, liveData: LiveData<Result2<Any>>) {
    // The video may be at most 3 MB and at most 8000 ms long
    val length = getFileLength(File(path))
    // The limit is 3 * 1024 * 1024 bytes, and a length of zero or less also fails.
    if (length <= 0 || length > 3145728){
        liveData.setLiveData(Result2.Failure(GiftCustomGiftSizeError()))
        return
    }
    // Runs only after the size check passes.
    val duration = UriUtils.getVideoDuration(path)
    // A duration of zero or less also fails, as does 8001.
    if (duration <= 0 || duration > 8000) {
        liveData.setLiveData(Result2.Failure(GiftCustomGiftDurationError()))
        return
    }
    liveData.setLiveData(Result2.Success(true))
}
