/*
 * Uploads a local chat image to object storage, compressed and public, then asks the room service
 * to check the uploaded path. The caller's liveData receives the uploaded path on success, or the
 * failure from whichever step failed.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2 as Rlt
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import app.chat.message.PictureCheckReq

internal suspend fun ChatMessageViewModel.uploadAndCheckChatImage(
    imagePath: String,
    liveData: LiveData<Rlt<String>>
) {
    // oss
    val uploadFile = UploadFile.LocalFile(
        imagePath,
        UploadFile.FileType.ROOM_CHAT_IMAGE,
        compress = true,
        scene = CommonScenes.CHAT,
        isPublic = true
    )
    val ossDataResult = App.instance.ossService.suspendUploadFile(uploadFile)
    // A result that is neither Success nor Failure returns without posting anything.
    if (ossDataResult !is Rlt.Success) {
        if (ossDataResult is Rlt.Failure) {
            liveData.postResult(ossDataResult)
        }
        return
    }
    val realImagePath = ossDataResult.data
    // API 检查图片
    val result = roomHttpService.checkPicture(PictureCheckReq(realImagePath))
    if (result is Rlt.Success) {
        // The check's own payload is dropped, and only the uploaded path is reported.
        val resultNew = Rlt.Success(realImagePath)
        liveData.postResult(resultNew)
    } else if (result is Rlt.Failure) {
        liveData.postResult(result)
    }
}
