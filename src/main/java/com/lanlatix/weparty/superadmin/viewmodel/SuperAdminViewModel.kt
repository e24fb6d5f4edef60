/*
 * Backs super-admin moderation screens. It serves fixed lists of punishment reasons and
 * operations, uploads local evidence files, and then submits a user or room penalty, or a user
 * report when the caller may not penalize. It also loads penalty records. Each public method
 * returns a new SingleLiveData and fills it from a coroutine launched in the base class scope.
 * Upload results are cached by local path in two maps that penalizeUser and penalizeRoom share, so
 * a retry uploads only files that have not yet succeeded. superAdminId, set through
 * updateSuperAdminId, goes into every penalty request.
 */
package com.lanlatix.weparty.superadmin.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType
import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.superadmin.R
import com.lanlatix.weparty.superadmin.constant.SuperAdminPenalizeUserUploadResourceError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.log.Logger3
import superadmin.error.mapError
import app.store.stub.PenalizeRoomReq
import app.store.stub.PenalizeUserReq
import app.store.stub.SuperAdminPenalty
import punishment.PunishmentOperation
import punishment.PunishmentReason
import app.chat.report.UserReportInfo
import app.util.resource.ResourceUtil
import app.common.net.ApiResponse
import app.common.data.Result2
import app.report.api.UserReportApi

class SuperAdminViewModel: BaseViewModel() {

    /**
     * Created on first use, so the API proxy is built only when a request is first made.
     */
    private val superAdminHttpService: UserReportApi by lazy {
        App.instance.networkService.create(UserReportApi::class.java)
    }

    /**
     * Null until updateSuperAdminId runs, and passed as is into PenalizeUserReq and
     * PenalizeRoomReq, so penalties sent before that call carry null.
     */
    private var superAdminId: Long? = null

    /**
     * Maps a local image path to the data of its successful upload. Entries are never removed, so
     * while this view model lives each path is uploaded once and reused by both penalize methods.
     */
    private val uploadedPictures = hashMapOf<String, String>()

    /**
     * Video counterpart of uploadedPictures, filled and read the same way.
     */
    private val uploadedVideos = hashMapOf<String, String>()

    /**
     * Each call makes a new SingleLiveData posted once with seven reasons in a fixed order. The
     * observer receives them in that order. The underage label comes from the app-level R, not
     * this module's R.
     */
    fun loadPunishmentReasons(): LiveData<List<PunishmentReason>> = SingleLiveData<List<PunishmentReason>>().also { liveData ->
        getOrCreateScope().launch {
            liveData.postLiveData(listOf(
                PunishmentReason(
                    PunishmentReasonType.PORN,
                    ResourceUtil.getString(R.string.super_admin_punishment_reason_porn)
                ),
                PunishmentReason(
                    PunishmentReasonType.MALICIOUS_INSULTS,
                    ResourceUtil.getString(R.string.super_admin_punishment_reason_malicious_insults)
                ),
                PunishmentReason(
                    PunishmentReasonType.SWINDLE,
                    ResourceUtil.getString(R.string.super_admin_punishment_reason_swindle)
                ),
                PunishmentReason(
                    PunishmentReasonType.VIOLENCE_BLOOD_GORE,
                    ResourceUtil.getString(R.string.super_admin_punishment_reason_violence_blood_gore)
                ),
                PunishmentReason(
                    PunishmentReasonType.ADS,
                    ResourceUtil.getString(R.string.super_admin_punishment_reason_ads)
                ),
                PunishmentReason(
                    PunishmentReasonType.HARASSMENT,
                    ResourceUtil.getString(R.string.super_admin_punishment_reason_harassment)
                ),
                PunishmentReason(
                    PunishmentReasonType.UNDERAGE,
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.report_reason_underage)
                )
            ))
        }
    }

    /**
     * Posts seven operations in a fixed order, one new SingleLiveData per call, like
     * loadPunishmentReasons.
     */
    fun loadPunishmentOperations(): LiveData<List<PunishmentOperation>> = SingleLiveData<List<PunishmentOperation>>().also { liveData ->
        getOrCreateScope().launch {
            liveData.postLiveData(listOf(
                PunishmentOperation(
                    PunishmentOperationType.REPLACE_ROOM_IMG,
                    ResourceUtil.getString(R.string.super_admin_punishment_operation_replace_room_img)
                ),
                PunishmentOperation(
                    PunishmentOperationType.REPLACE_ROOM_NAME,
                    ResourceUtil.getString(R.string.super_admin_punishment_operation_replace_room_name)
                ),
                PunishmentOperation(
                    PunishmentOperationType.REPLACE_USER_IMG,
                    ResourceUtil.getString(R.string.super_admin_punishment_operation_replace_user_img)
                ),
                PunishmentOperation(
                    PunishmentOperationType.REPLACE_USERNAME,
                    ResourceUtil.getString(R.string.super_admin_punishment_operation_replace_user_name)
                ),
                PunishmentOperation(
                    PunishmentOperationType.REPLACE_USER_PROFILE,
                    ResourceUtil.getString(R.string.super_admin_punishment_operation_delete_user_profile)
                ),
                PunishmentOperation(
                    PunishmentOperationType.BLOCK_USER_24_HOUR,
                    ResourceUtil.getString(R.string.super_admin_punishment_operation_block_user_24_hour)
                ),
                PunishmentOperation(
                    PunishmentOperationType.BLOCK_ROOM,
                    ResourceUtil.getString(R.string.super_admin_punishment_operation_block_room)
                )
            ))
        }
    }

    /**
     * 执行惩罚
     * @param uid 被惩罚用户的Uid
     * @param operations 惩罚类别
     * @param reason 惩罚原因
     * @param evidencePictures 本地路径图片证据，会执行上传
     * @param evidenceVideos 本地路径视频证据，会执行上传
     * @param canPenalize 为false时以举报的形式提交
     */
    fun penalizeUser(
        uid: Long,
        operations: List<PunishmentOperationType>,
        reason: PunishmentReasonType,
        evidencePictures: List<String>,
        evidenceVideos: List<String>,
        canPenalize: Boolean
    ): LiveData<Result2<ApiResponse<Any>>> = SingleLiveData<Result2<ApiResponse<Any>>>().also { liveData ->
        getOrCreateScope().launch {
            // 上传尚未上传过的图片
            val picturesToUpload = evidencePictures
                .filterNot { uploadedPictures.contains(it) }
            // Each path gets its own async child of the launched coroutine, so all pictures and
            // videos upload at the same time rather than one after another.
            val pictureUploadDeferred = picturesToUpload
                .map { localPath ->
                    async {
                        // Images are sent with compression on and the ADMIN scene; the result is a
                        // Result2 whose Success data is cached below.
                        App.instance.ossService.suspendUploadFile(
                            UploadFile.LocalFile(localPath, UploadFile.FileType.IMAGE, compress = true, scene = CommonScenes.ADMIN)
                        )
                    }
                }
            // 上传尚未上传过的视频
            val videosToUpload = evidenceVideos
                .filterNot { uploadedVideos.contains(it) }
            // Videos already in uploadedVideos were filtered out above, so only new or failed
            // paths are uploaded here.
            val videoUploadDeferred = videosToUpload
                .map { localPath ->
                    async {
                        App.instance.ossService.suspendUploadFile(
                            UploadFile.LocalFile(localPath, UploadFile.FileType.VIDEO, compress = true, scene = CommonScenes.ADMIN)
                        )
                    }
                }
            // 等待上传完成
            var pictureUploaded = 0
            // awaitAll returns results in the order of the deferred list, which is why index maps
            // each result back to picturesToUpload. A failed upload is not cached, so the next
            // call tries that path again.
            pictureUploadDeferred.awaitAll().forEachIndexed { index, result ->
                val path = picturesToUpload[index]
                if (result is Result2.Success) {
                    pictureUploaded++
                    uploadedPictures[path] = result.data
                }
            }
            var videoUploaded = 0
            // Same bookkeeping for videos; both uploads have finished before either count is
            // checked.
            videoUploadDeferred.awaitAll().forEachIndexed { index, result ->
                val path = videosToUpload[index]
                if (result is Result2.Success) {
                    videoUploaded++
                    uploadedVideos[path] = result.data
                }
            }
            // Example: five pictures, two cached, three to upload, two succeed. Then 3 != 2, so
            // the error is posted and nothing is submitted. The two new uploads stay cached, so a
            // retry uploads only the remaining one. Pictures are checked first, so when both kinds
            // fail the same error is posted once.
            if (picturesToUpload.size != pictureUploaded) {
                // 图片上传失败
                liveData.postLiveData(Result2.Failure(SuperAdminPenalizeUserUploadResourceError()))
                return@launch
            } else if (videosToUpload.size != videoUploaded) {
                // 视频上传失败
                liveData.postLiveData(Result2.Failure(SuperAdminPenalizeUserUploadResourceError()))
                return@launch
            }
            // 收集上传后的Url
            val validPictures = evidencePictures.map { uploadedPictures[it] }.toJson() ?: ""
            // Built the same way as validPictures, from the video cache.
            val validVideos = evidenceVideos.map { uploadedVideos[it] }.toJson() ?: ""
            // 执行惩罚
            val result = if (!canPenalize) {
                // 无惩罚权限时以举报的形式提交
                superAdminHttpService.reportUser(
                    UserReportInfo(
                        "",
                        validPictures,
                        reason.type.toString(),
                        ReportType.OTHER.value,
                        uid,
                        validVideos
                    )
                ).also { Logger3.logResult("tag_super_admin_user_penalty", "penalizeUser(canPenalize:false)", it) }
            } else {
                // 执行服务器操作
                superAdminHttpService.superAdminPenalizeUser(
                    PenalizeUserReq(
                        uid,
                        operations.map { it.type.toString() },
                        reason.type,
                        validPictures,
                        validVideos,
                        superAdminId
                    )
                ).also { Logger3.logResult("tag_super_admin_user_penalty", "penalizeUser(canPenalize:true)", it) }
            }
            // Only failures go through mapError, so observers see mapped errors. A
            // success is passed on unchanged.
            val mappedResult: Result2<ApiResponse<Any>> = when (result) {
                is Result2.Success -> result
                is Result2.Failure -> Result2.Failure(mapError(result.error))
            }
            // Each call posts exactly one value: an upload error, a success, or a mapped failure.
            liveData.postLiveData(mappedResult)
        }
    }

    /**
     * Runs the same upload, cache and check flow as penalizeUser, and posts the same upload error
     * type. It has no report branch: it always sends a penalty built around roomId.
     */
    fun penalizeRoom(
        roomId: Long,
        operations: List<PunishmentOperationType>,
        reason: PunishmentReasonType,
        evidencePictures: List<String>,
        evidenceVideos: List<String>
    ): LiveData<Result2<ApiResponse<Any>>> = SingleLiveData<Result2<ApiResponse<Any>>>().also { liveData ->
        getOrCreateScope().launch {
            // 上传尚未上传过的图片
            val picturesToUpload = evidencePictures
                .filterNot { uploadedPictures.contains(it) }
            // Reads the cache that penalizeUser also fills, so evidence already uploaded for a
            // user penalty is not uploaded again here.
            val pictureUploadDeferred = picturesToUpload
                .map { localPath ->
                    async {
                        App.instance.ossService.suspendUploadFile(
                            UploadFile.LocalFile(localPath, UploadFile.FileType.IMAGE, compress = true, scene = CommonScenes.ADMIN)
                        )
                    }
                }
            // 上传尚未上传过的视频
            val videosToUpload = evidenceVideos
                .filterNot { uploadedVideos.contains(it) }
            // Video uploads run at the same time as the picture uploads started just above.
            val videoUploadDeferred = videosToUpload
                .map { localPath ->
                    async {
                        App.instance.ossService.suspendUploadFile(
                            UploadFile.LocalFile(localPath, UploadFile.FileType.VIDEO, compress = true, scene = CommonScenes.ADMIN)
                        )
                    }
                }
            // 等待上传完成
            var pictureUploaded = 0
            // The index lines up with picturesToUpload because awaitAll keeps the order of its
            // input.
            pictureUploadDeferred.awaitAll().forEachIndexed { index, result ->
                val path = picturesToUpload[index]
                if (result is Result2.Success) {
                    pictureUploaded++
                    uploadedPictures[path] = result.data
                }
            }
            var videoUploaded = 0
            // Successful video uploads are cached even if a picture failed, so a later retry skips
            // them.
            videoUploadDeferred.awaitAll().forEachIndexed { index, result ->
                val path = videosToUpload[index]
                if (result is Result2.Success) {
                    videoUploaded++
                    uploadedVideos[path] = result.data
                }
            }
            // Any missing upload stops the request; partial evidence is never submitted.
            if (picturesToUpload.size != pictureUploaded) {
                // 图片上传失败
                liveData.postLiveData(Result2.Failure(SuperAdminPenalizeUserUploadResourceError()))
                return@launch
            } else if (videosToUpload.size != videoUploaded) {
                // 视频上传失败
                liveData.postLiveData(Result2.Failure(SuperAdminPenalizeUserUploadResourceError()))
                return@launch
            }
            // Every entry resolves from the caches, which the checks above guarantee, and keeps
            // the caller's order.
            val validPictures = evidencePictures.map { uploadedPictures[it] }.toJson() ?: ""
            val validVideos = evidenceVideos.map { uploadedVideos[it] }.toJson() ?: ""
            // Sends roomId, the operation types as strings, the reason type, both JSON lists and
            // the current superAdminId.
            val result = superAdminHttpService.superAdminPenalizeUserByRecord(
                PenalizeRoomReq(
                    roomId,
                    operations.map { it.type.toString() },
                    reason.type,
                    validPictures,
                    validVideos,
                    superAdminId
                )
            )
            // Logged under the same tag and label as penalizeUser, so room and user penalties
            // share log entries.
            Logger3.logResult("tag_super_admin_user_penalty", "penalizeUser", result)
            // Only failures go through mapError; a success is posted unchanged.
            val mappedResult: Result2<ApiResponse<Any>> = when (result) {
                is Result2.Success -> result
                is Result2.Failure -> Result2.Failure(mapError(result.error))
            }
            liveData.postLiveData(mappedResult)
        }
    }

    /**
     * Posts only when the request succeeds and its inner data is not null; otherwise nothing is
     * posted and observers receive no value.
     */
    fun loadSuperAdminPenalty(): LiveData<SuperAdminPenalty> = SingleLiveData<SuperAdminPenalty>().also { liveData ->
        getOrCreateScope().launch {
            val result = superAdminHttpService.getSuperAdminPenaltyRecords()
            if (result is Result2.Success) {
                result.data.data?.let { 
                    liveData.postLiveData(it)
                }
            }
        }
    }

    /**
     * Must run before the penalize methods for their requests to carry an id instead of null.
     */
    fun updateSuperAdminId(id: Long) {
        superAdminId = id
    }
}
