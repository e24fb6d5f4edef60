/*
 * Submits a feedback report: it builds a FeedbackReq with device and advertising ids, uploads any
 * new local photos in parallel, fills in their URLs, then posts the request and reports the
 * outcome on sendResult. Uploaded URLs are cached in uploadedUrls by local path, so after a
 * partial upload failure a resubmission only uploads the photos that failed. Any upload failure
 * stops the call before the request is sent.
 */
package com.lanlatix.weparty.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.log.Logger3 as Logger
import app.model2.FeedbackPhotoItemData
import app.model2.FeedbackReq
import app.setting.api.FeedbackApi
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.setting.data.FeedBackIssueType
import com.lanlatix.weparty.setting.data.FeedbackPhotoPartlyUploadError
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel() {

    val sendResult: LiveData<Result2<Boolean>> = MutableLiveData<Result2<Boolean>>()

    private val feedbackHttpService by lazy {
        App.instance.networkService.getService(FeedbackApi::class.java)
    }

    /**
     * Kept across feedback calls, and collectNewImagePaths uses it to skip paths that already have
     * a URL.
     */
    var uploadedUrls = HashMap<String, String>()

    fun feedback(
        issueType: FeedBackIssueType,
        problemDesc: String,
        imageList: List<FeedbackPhotoItemData>?,
        contact: String?,
        source: Int?
    ) {
        getOrCreateScope().launch {

            val deviceId = App.instance.deviceIdService.fetchDeviceId()
            val feedbackReq = FeedbackReq(
                contact,
                problemDesc,
                null,
                issueType.value,
                App.instance.googleService.obtainGAid(),
                deviceId,
                source
            )

            // 有需要上传的图片
            val newImagePaths = collectNewImagePaths(imageList)

            // Each upload runs in its own async child of the launched coroutine, so the uploads
            // proceed concurrently.
            val deferredResults = newImagePaths.map { path ->
                async {
                    val uploadFile =
                        UploadFile.LocalFile(
                            path,
                            UploadFile.FileType.IMAGE,
                            "",
                            true, CommonScenes.FEEDBACK, false, false
                        )
                    App.instance.ossService.suspendUploadFile(uploadFile)
                }
            }

            // Awaiting in list order keeps uploadResults aligned by index with newImagePaths,
            // which the loop below relies on.
            val uploadResults = deferredResults.map { it.await() }

            // 存在某一张图片上传失败的情况
            var successUploadedCount = 0
            uploadResults.forEachIndexed { index, result ->
                val filePath = newImagePaths[index]
                if (result is Result2.Success) {
                    successUploadedCount++
                    uploadedUrls[filePath] = result.data
                }
            }

            // Example: three new paths with two successes gives 2 != 3, so a partial-upload
            // failure is emitted and nothing is sent, while the two URLs stay cached for the next
            // attempt.
            if (successUploadedCount != newImagePaths.size) {
                updateLiveData(sendResult, Result2.Failure(FeedbackPhotoPartlyUploadError()))
                return@launch
            }

            // 获取已上传的图片链接
            val urls = arrayListOf<String>()
            // Builds urls in imageList order and writes each cached URL back into its item, so the
            // item counts as uploaded later.
            imageList?.forEach { item ->
                if (item.photoUrl == null) {
                    uploadedUrls[item.photoPath]?.let {
                        item.photoUrl = it
                        urls.add(it)
                    }
                } else {
                    urls.add(item.photoUrl!!)
                }
            }

            // 转成服务器需要的格式
            if (urls.isNotEmpty()) {
                // A null result from toJson2 is replaced with an empty string.
                feedbackReq.imageList = urls.toJson2() ?: ""
            }

            val result = feedbackHttpService.submitFeedback(feedbackReq)
            Logger.info("tag_feedback", "send feedback", result)

            // A successful submission is reported as Success(true) whatever its payload, and a
            // Failure is forwarded as is.
            if (result is Result2.Success) {
                updateLiveData(sendResult, Result2.Success(true))
            } else if (result is Result2.Failure) {
                updateLiveData(sendResult, result)
            }

        }
    }

    // 获取需要上传的图片path
    private fun collectNewImagePaths(imgList: List<FeedbackPhotoItemData>?): MutableList<String> {
        val imagePaths = mutableListOf<String>()
        if (imgList != null) {
            for (item in imgList) {
                // The add-button placeholder, null paths and paths already in uploadedUrls are
                // skipped.
                if (!item.isAddBtn) {
                    val filePath = item.photoPath
                    if (filePath != null && !uploadedUrls.containsKey(filePath)) {
                        imagePaths.add(filePath)
                    }
                }
            }
        }

        return imagePaths
    }

}
