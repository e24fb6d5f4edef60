/*
 * Holds a bitmap in LiveData and saves bitmaps as full-quality JPEGs to a content Uri on the IO
 * dispatcher, then posts success or failure to saveResult.
 */
package com.lanlatix.frame.imageselect.clip

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BitmapViewModel : BaseViewModel() {
    val bitmapData = MutableLiveData<Bitmap>()

    private val mutableSaveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> = mutableSaveResult

    private suspend fun doSaveBitmap(bitmap: Bitmap, saveTo: Uri): Boolean = withContext(Dispatcher.io) {
        val context = AppUtil.appContext
        // The result is false if the resolver returns no stream or anything throws; true is set
        // after compress whatever compress returns.
        val success = try {
            context.contentResolver.openOutputStream(saveTo)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                true
            } ?: false
        } catch (ex: Exception) {
            false
        }
        // The bitmap is recycled whether the save worked or not, so callers must not use it
        // afterwards.
        bitmap.recycle()
        return@withContext success
    }

    fun saveBitmap(bitmap: Bitmap, saveTo: Uri) {
        viewModelScope().launch {
            try {
                mutableSaveResult.value = doSaveBitmap(bitmap, saveTo)
            } catch (ex: IOException) {
                mutableSaveResult.value = false
            }
        }
    }
}
