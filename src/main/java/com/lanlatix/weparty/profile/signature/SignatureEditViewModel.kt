/*
 * Turns a drawn signature bitmap into a profile decoration and fetches signature usage statistics.
 * uploadSignature runs the steps in order: saveBmpToFile writes a scaled PNG on the IO dispatcher,
 * upload sends it to the OSS service, and ProfileModule.fetchDecor turns the returned URL into a
 * DecorItem. Each step's failure stops the chain and is published to freqInfo. fetchTimesInfo runs
 * on its own and publishes only to timesInfo. Both LiveData are written only through setLiveData.
 */
package com.lanlatix.weparty.profile.signature

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.log.Logger3
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.data.StatInfoTagType
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.profile.datasource.ProfileApi
import com.lanlatix.weparty.storage.file.FilePath
import com.lanlatix.weparty.util.scaleBitmapToFit
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignatureEditViewModel : BaseViewModel() {

    /**
     * Built lazily from the app's network service on first use.
     */
    private val profileHttpService: ProfileApi by lazy {
        App.instance.networkService.getService(ProfileApi::class.java)
    }

    /**
     * Receives the final outcome of uploadSignature, whether it failed at saving, at uploading or
     * at fetchDecor.
     */
    private val mutableFreqInfo = MutableLiveData<Result2<DecorItem>>()
    val freqInfo: LiveData<Result2<DecorItem>> = mutableFreqInfo

    /**
     * Holds the signature usage statistics, or null when the request failed.
     */
    private val mutableTimesInfo = MutableLiveData<StatInfoFreqRes>()
    val timesInfo: LiveData<StatInfoFreqRes> = mutableTimesInfo

    fun fetchTimesInfo() {
        getOrCreateScope().launch {
            when (
                val result = profileHttpService.getStatInfoFreq(StatInfoTagType.SIGNATURE.type)
            ) {
                is Result2.Success -> setLiveData(mutableTimesInfo, result.data.data)
                is Result2.Failure -> {
                    Logger3.e(TAG, "getStatInfoFreq failed", result)
                    // Null is published on failure so observers get an update instead of none.
                    setLiveData(mutableTimesInfo, null)
                }
            }
        }
    }

    /**
     * Returns null if the bitmap is recycled, the path is empty, the directory cannot be created,
     * or compress reports failure. Exceptions from opening or writing the file pass through,
     * because the try block has only a finally.
     */
    suspend fun saveBmpToFile(bitmap: Bitmap): File? {
        return withContext(Dispatcher.io()) {
            if (bitmap.isRecycled) {
                Logger3.d(TAG, "saveBmpToFile: bitmap is recycled")
                return@withContext null
            }
            val savePath = FilePath.signaturePath
            if (savePath.isEmpty()) {
                Logger3.d(TAG, "saveBmpToFile: signaturePath is empty")
                return@withContext null
            }
            // 确保目录存在
            val dir = File(savePath)
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Logger3.d(TAG, "saveBmpToFile: mkdirs failed, path=$savePath")
                    return@withContext null
                }
            }
            val fileName = "signature_${System.currentTimeMillis()}.png"
            val file = File(dir, fileName)

            // 将位图缩放到 326 x 100 的范围内
            val outBitmap = scaleBitmapToFit(bitmap, 326, 100)

            return@withContext try {
                BufferedOutputStream(FileOutputStream(file)).use { os ->
                    val ok = outBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                    if (!ok) {
                        Logger3.d(TAG, "saveBmpToFile: bitmap.compress failed, path=${file.path}")
                        // Leaving the use block with null makes the whole function return null,
                        // and the stream is still closed.
                        return@use null
                    }
                    file
                }
            } finally {
                // 如果创建了缩放后的新位图且不同于原图，释放其内存
                if (outBitmap !== bitmap && !outBitmap.isRecycled) {
                    outBitmap.recycle()
                }
            }
        }
    }

    fun uploadSignature(bitmap: Bitmap) {
        getOrCreateScope().launch {
            // saveBmpToFile switches to the IO dispatcher itself, so it can be called directly
            // from this scope.
            val saveFile = saveBmpToFile(bitmap)
            if (saveFile == null) {
                Logger3.w(TAG, "uploadSignature: saveBmpToFile failed")
                setLiveData(
                    mutableFreqInfo,
                    Result2.Failure(CommonDataNullError())
                )
                return@launch
            }
            val result = upload(saveFile)
            when (result) {
                is Result2.Failure -> {
                    Logger3.w(TAG, "uploadSignature: upload file failed")
                    setLiveData(mutableFreqInfo, result)
                }

                is Result2.Success -> {
                    val url = result.data
                    // The uploaded URL is passed as the value for the user-config signature
                    // decoration.
                    val fetchDecorResult = ProfileModule.fetchDecor(DecorType.USER_CONFIG_SIGNATURE, url)
                    setLiveData(mutableFreqInfo, fetchDecorResult)
                }
            }
        }
    }

    private suspend fun upload(saveFile: File): Result2<String> {
        // Uploads the file as a compressed image under the PROFILE scene, named by the file name
        // without its extension.
        val response = App.instance.ossService.suspendUploadFile(
            file = UploadFile.LocalFile(
                path = saveFile.path,
                fileType = UploadFile.FileType.IMAGE,
                fileName = saveFile.nameWithoutExtension,
                compress = true,
                scene = CommonScenes.PROFILE,
            ),
        )
        return response
    }

    companion object {
        private const val TAG = "SignatureEditViewModel"
    }
}
