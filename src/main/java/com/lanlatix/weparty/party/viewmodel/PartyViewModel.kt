/*
 * Loads party-activity data and runs create, edit, close, subscribe and image-upload calls through
 * partyActivityManager and the OSS service, handing results to the UI as LiveData. Every public
 * method launches a coroutine on getOrCreateScope() and switches on the two DataResource cases.
 * Lookups (status, list, detail, preview) post into long-lived fields that screens observe.
 * Actions return a fresh SingleLiveData per call, so each caller gets its own result. Where a
 * successful response wraps a nullable payload, a null payload is turned into
 * Failure(ServerError()), so observers only see Success with real data.
 */
package com.lanlatix.weparty.party.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as DataResource
import app.common.data.ServerError
import app.log.Logger3 as Logger
import partyactivity.FamilyStatus
import partyactivity.PartyActivityOfficialConfig
import partyactivity.PartyDetailData
import app.party.repo.PartyActivityStatusRepo
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.data.mapActivityError
import com.lanlatix.weparty.party.manager.partyActivityManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Serves as a PartyActivityStatusRepo by exposing the room status LiveData and the call that fills
 * it.
 */
class PartyViewModel : BaseViewModel(), PartyActivityStatusRepo {

    /**
     * Filled by getPartyActivityList and kept across calls, so a new observer receives the last
     * emitted value.
     */
    val partyActivityListLiveData = MutableLiveData<DataResource<FamilyStatus>>()
    val partyActivityDetailLiveData = MutableLiveData<DataResource<PartyDetailData>>()
    val roomPartyActivityLiveData = MutableLiveData<DataResource<PartyActivityStatusInfo>>()
    val previewListLiveData = MutableLiveData<DataResource<List<PartyActivityStatusInfo>>>()

    /**
     * Returns the same instance as roomPartyActivityLiveData, so observers through the repo
     * interface and direct observers see identical emissions.
     */
    override val statusLiveData: MutableLiveData<DataResource<PartyActivityStatusInfo>>
        get() = roomPartyActivityLiveData

    /**
     * Posts the unwrapped status for roomOwner. A Success whose inner data is null is reported as
     * a ServerError failure rather than an empty success.
     */
    override fun getRoomPartyActivity(roomOwner: Long) {
        getOrCreateScope().launch {
            when(val result = partyActivityManager.getActivityStatus(roomOwner)) {
                is DataResource.Failure -> emit(roomPartyActivityLiveData, result)
                is DataResource.Success -> result.data.data?.let {
                    emit(roomPartyActivityLiveData, DataResource.Success(it))
                } ?: let{
                    emit(roomPartyActivityLiveData, DataResource.Failure(ServerError()))
                }
            }
        }
    }

    /**
     * Success(true) is emitted whenever isActivityJoined succeeds, whatever its payload holds.
     * Failures are passed through unchanged.
     */
    fun closePartyActivity(activityId: Long): LiveData<DataResource<Boolean>> {
        // A new one-shot LiveData per call keeps results of concurrent calls from mixing.
        val liveData = SingleLiveData<DataResource<Boolean>>()
        getOrCreateScope().launch {
            when(val result = partyActivityManager.isActivityJoined(activityId)) {
                is DataResource.Failure -> emit(liveData, result)
                is DataResource.Success -> emit(liveData, DataResource.Success(true))
            }
        }
        return liveData
    }

    fun createPartyActivity(configInfo: PartyActivityConfigInfo): LiveData<DataResource<Boolean>> {
        val liveData = SingleLiveData<DataResource<Boolean>>()
        getOrCreateScope().launch {
            // Errors go through mapActivityError with true as the second argument, unlike
            // editPartyActivity, which relies on its default.
            when(val result = partyActivityManager.saveActivityConfig(configInfo)) {
                is DataResource.Failure -> emit(liveData, DataResource.Failure(mapActivityError(result.error, true)))
                is DataResource.Success -> {
                    emit(liveData, DataResource.Success(true))
                }
            }
        }
        return liveData
    }

    fun editPartyActivity(
        activityId: Long,
        configInfo: PartyActivityConfigInfo
    ): LiveData<DataResource<Boolean>> {
        val liveData = SingleLiveData<DataResource<Boolean>>()
        getOrCreateScope().launch {
            // Maps failures with mapActivityError's default second argument and discards the
            // success payload.
            when(val result = partyActivityManager.updateActivityConfig(activityId, configInfo)) {
                is DataResource.Failure -> emit(liveData, DataResource.Failure(mapActivityError(result.error)))
                is DataResource.Success -> emit(liveData, DataResource.Success(true))
            }
        }
        return liveData
    }

    fun getPartyActivityList() {
        getOrCreateScope().launch {
            // The overview payload is unwrapped one level. A missing inner value becomes a
            // ServerError failure, as in the other lookups.
            when(val result = partyActivityManager.getActivityOverview()) {
                is DataResource.Failure -> emit(partyActivityListLiveData, result)
                is DataResource.Success -> result.data.data?.let {
                    emit(partyActivityListLiveData, DataResource.Success(it))
                } ?: emit(partyActivityListLiveData, DataResource.Failure(ServerError()))
            }
        }
    }

    fun getPartyActivityDetail(activityId: Long) {
        getOrCreateScope().launch {
            // Same unwrap-or-ServerError handling as the list, posted into the shared detail
            // LiveData.
            when(val result = partyActivityManager.getActivityRecord(activityId)) {
                is DataResource.Failure -> emit(partyActivityDetailLiveData, result)
                is DataResource.Success -> result.data.data?.let {
                    emit(partyActivityDetailLiveData, DataResource.Success(it))
                } ?: emit(partyActivityDetailLiveData, DataResource.Failure(ServerError()))
            }
        }
    }

    /**
     * The cache flag is passed straight to the manager. The success value is rewrapped without any
     * null check.
     */
    fun getPartyActivityOfficialConfig(cache: Boolean): LiveData<DataResource<PartyActivityOfficialConfig>> {
        val liveData = SingleLiveData<DataResource<PartyActivityOfficialConfig>>()
        getOrCreateScope().launch {
            when(val result = partyActivityManager.getPartyActivityOfficialConfig(cache)) {
                is DataResource.Failure -> emit(liveData, result)
                is DataResource.Success -> emit(liveData, DataResource.Success(result.data))
            }
        }
        return liveData
    }

    /**
     * The subscribe flag is forwarded as the enabled state. Any success is reported as true.
     */
    fun subscribePartyActivity(activityId: Long, subscribe: Boolean): LiveData<DataResource<Boolean>> {
        val liveData = SingleLiveData<DataResource<Boolean>>()
        getOrCreateScope().launch {
            when(val result = partyActivityManager.setActivityEnabled(activityId, subscribe)) {
                is DataResource.Failure -> emit(liveData, result)
                is DataResource.Success -> emit(liveData, DataResource.Success(true))
            }
        }
        return liveData
    }

    /**
     * Compresses, then uploads a banner image and returns the upload's string result. Only the
     * second size argument (240) and the log text differ from uploadPartyCover.
     */
    private suspend fun uploadPartyBanner(filePath: String): DataResource<String> {
        val compressResult = compressImage(filePath, 702, 240, 100, 50)
        if (compressResult is DataResource.Failure) {
            Logger.error("tag_party_activity", "uploadPartyBanner, compress failed, filePath:$filePath", compressResult)
            // Returns the compression failure as is, so no upload is attempted.
            return compressResult
        }
        // The cast holds because the Failure case returned above, and DataResource has only these
        // two cases in every when here.
        val compressed = (compressResult as DataResource.Success).data
        // compress = false because compression already happened. The file is deleted after upload
        // only when compressImage produced a new path, so the caller's original file at filePath
        // is left in place.
        val localFile = UploadFile.LocalFile(compressed.path, UploadFile.FileType.IMAGE, isPublic = true,
            scene = CommonScenes.PARTY, compress = false, deleteAfterUploaded = filePath != compressed.path)
        val uploadResult = App.instance.ossService.suspendUploadFile(localFile)
        if (uploadResult is DataResource.Failure) {
            Logger.error("tag_party_activity", "uploadPartyBanner, upload failed, filePath:$filePath", uploadResult)
        }
        return uploadResult
    }

    private suspend fun uploadPartyCover(filePath: String): DataResource<String> {
        // Same steps as the banner upload, with 304 as the second size argument.
        val compressResult = compressImage(filePath, 702, 304, 100, 50)
        if (compressResult is DataResource.Failure) {
            Logger.error("tag_party_activity", "uploadPartyCover, compress failed, filePath:$filePath", compressResult)
            return compressResult
        }
        val compressed = (compressResult as DataResource.Success).data
        val localFile = UploadFile.LocalFile(compressed.path, UploadFile.FileType.IMAGE, isPublic = true,
            scene = CommonScenes.PARTY, compress = false, deleteAfterUploaded = filePath != compressed.path)
        val uploadResult = App.instance.ossService.suspendUploadFile(localFile)
        if (uploadResult is DataResource.Failure) {
            Logger.error("tag_party_activity", "uploadPartyCover, upload failed, filePath:$filePath", uploadResult)
        }
        return uploadResult
    }

    /**
     * Uploads cover and banner concurrently and emits (local path, upload result string) pairs for
     * the ones that succeeded.
     */
    fun uploadPartyImage(coverFilePath: String?, bannerFilePath: String?): LiveData<List<Pair<String, String>>> {
        val liveData = SingleLiveData<List<Pair<String, String>>>()
        getOrCreateScope().launch {
            // 封面上传
            val coverDeferred = coverFilePath?.let { async { uploadPartyCover(coverFilePath) } }
            // BANNER上传
            val bannerDeferred = bannerFilePath?.let { async { uploadPartyBanner(bannerFilePath) } }
            val coverResult = coverDeferred?.await()
            val bannerResult = bannerDeferred?.await()
            val resultList = mutableListOf<Pair<String, String>>()
            // The null check smart-casts the path for the Pair. Failed uploads are left out
            // without any error reaching the observer. Example: cover succeeds, banner fails, so
            // the list holds only (coverFilePath, coverResult.data).
            if (coverFilePath != null && coverResult is DataResource.Success) {
                resultList.add(Pair(coverFilePath, coverResult.data))
            }
            if (bannerFilePath != null && bannerResult is DataResource.Success) {
                resultList.add(Pair(bannerFilePath, bannerResult.data))
            }
            // May emit an empty list when both paths are null or both uploads fail. Callers match
            // entries by the local path.
            emit(liveData, resultList)
        }
        return liveData
    }

    fun getPreviewList(num: Int) {
        getOrCreateScope().launch {
            // num is passed to the manager unchanged. A null inner payload becomes a ServerError
            // failure in previewListLiveData.
            when(val result = partyActivityManager.getActivityStatusList(num)) {
                is DataResource.Failure -> emit(previewListLiveData, result)
                is DataResource.Success -> result.data.data?.let {
                    emit(previewListLiveData, DataResource.Success(it))
                } ?: emit(previewListLiveData, DataResource.Failure(ServerError()))
            }
        }
    }


}
