/*
 * Creates a room in three sequential steps inside one coroutine: compress the chosen cover image,
 * upload the result to object storage as a public room-scene image, then call the room API with
 * the name and uploaded URL. Each step runs only if the previous one succeeded, and the first
 * failure is posted to resultLiveData while the remaining steps are skipped. On success, observers
 * receive the new room id paired with the cover URL.
 */
package com.lanlatix.weparty.room.create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.compressImage
import app.common.data.Result2 as DataResource
import app.log.Logger3 as Logger
import app.room.api.RoomHttpApi
import app.room.api2.CreateRoomReq
import app.room.util2.RoomErrorMapper
import kotlinx.coroutines.launch

class RoomCreateViewModel : BaseViewModel() {

    val resultLiveData: LiveData<DataResource<Pair<Long, String>>> = MutableLiveData()

    /**
     * Built on first access, so the API is created only when createRoom first reaches the request
     * step.
     */
    private val roomHttpService by lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    fun createRoom(roomCoverPath: String, roomName: String) {
        viewModelScope().launch {
            val filePath = roomCoverPath
            val compressImageResult =
                compressImage(filePath, 360, 360, 100, 50)
            // A compression failure is logged and forwarded unchanged, so the original file is
            // never uploaded.
            if (compressImageResult is DataResource.Failure) {
                Logger.error(
                    "tag_room_create",
                    "updateRoomCover, compress failed, filePath:$filePath",
                    compressImageResult
                )
                resultLiveData.postResult(compressImageResult)
                return@launch
            }
            val image = (compressImageResult as DataResource.Success).data
            // compress is true only when compression returned a path different from the
            // original.
            val result = App.instance.ossService.suspendUploadFile(
                UploadFile.LocalFile(
                    image.path,
                    UploadFile.FileType.IMAGE,
                    compress = filePath != image.path,
                    scene = CommonScenes.ROOM,
                    isPublic = true,
                ),
            )
            if (result is DataResource.Success) {
                val picUrl = result.data
                val createRoomResult = roomHttpService.createRoom(CreateRoomReq(roomName, picUrl))
                when (createRoomResult) {
                    is DataResource.Success -> {
                        val roomId = createRoomResult.data.data!!.roomId
                        resultLiveData.postResult(DataResource.Success(Pair(roomId, picUrl)))
                    }
                    is DataResource.Failure -> {
                        // Server errors are mapped before posting, and picUrl is attached to the
                        // error so an observer still has the uploaded cover URL even though the
                        // room was not created.
                        val error = RoomErrorMapper.mapServerError(createRoomResult.error)
                        error.data = picUrl
                        resultLiveData.postResult(DataResource.Failure(error))
                    }
                }
            } else if (result is DataResource.Failure) {
                resultLiveData.postResult(result)
            }
        }
    }
}
