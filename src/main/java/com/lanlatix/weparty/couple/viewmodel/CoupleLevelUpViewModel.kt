/*
 * Captures a view as an image, compresses it and hands the file path to the UI for sharing.
 * prepareShare returns a single-event LiveData at once and fills it later from a coroutine. Inside
 * it, shotViewAndSave saves a 960 by 960 shot named cp_level_up under the share image directory,
 * compresses it, and yields the compressed path or null.
 */
package com.lanlatix.weparty.couple.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.ViewShotUtil
import com.lanlatix.frame.util.isFileExistsByPath
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.storage.file.FilePath
import app.common.data.Result2 as DataResource
import app.common.data.ServerError
import kotlinx.coroutines.launch
import app.log.Logger3

class CoupleLevelUpViewModel : BaseViewModel() {
    fun prepareShare(view: View): LiveData<DataResource<ShareData>> {
        return SingleLiveData<DataResource<ShareData>>().apply {
            getOrCreateScope().launch {
                val shotPath = view.shotViewAndSave()
                // Success is emitted only when isFileExistsByPath accepts the returned path;
                // otherwise the observer gets a Failure wrapping a ServerError.
                if (!isFileExistsByPath(shotPath)) {
                    emit(DataResource.Failure(ServerError()))
                } else {
                    emit(DataResource.Success(ShareData(shotPath!!)))
                }
            }
        }
    }

    private suspend fun View.shotViewAndSave(): String? {
        val shotPath: String? = FilePath.shareImagePath()
        if (shotPath.isNullOrEmpty()) {
            Logger3.w("CoupleLevelUpViewModel", "shotViewAndSave fail, for shareImagePath is null.")
            return null
        }

        // take screen shot.
        val shotUtil = ViewShotUtil.create(this).setPath(shotPath).setFileName("cp_level_up").setWidth(960).setHeight(960).build()
        val compressPath = shotUtil.save()
        if (compressPath.isNullOrEmpty()) {
            Logger3.w("CoupleLevelUpViewModel", "shotViewAndSave fail, for ViewShot fail.")
            return null
        }

        // compress to specify size.
        val compressRes = compressImage(compressPath, 800, 600, 512, 75)

        // A compression failure is logged with its result and mapped to null, as is any result
        // that is neither Failure nor Success; a Success with no data also gives null.
        return when (compressRes) {
            is DataResource.Failure -> {
                Logger3.e("CoupleLevelUpViewModel", "shotViewAndSave fail, for compress failed, filePath:$compressPath", compressRes)
                null
            }
            is DataResource.Success -> {
                compressRes.data?.path
            }
            else -> null
        }
    }

    companion object
}
