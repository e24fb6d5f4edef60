/*
 * Holds the state of the report screens and sends the reports of users to the report API. The
 * reason picker calls selectReason, which stores the chosen type and items and then sends the
 * group step event. The report paths then build UserReportInfo bodies: one request per user for a
 * group, one request for a single user, or evidence files uploaded first and then the report.
 * Every report outcome reaches the screen through reportResult. Upload URLs are cached by local
 * path across calls, so a retried evidence report uploads only the files that failed before.
 */
package com.lanlatix.weparty.zalrirel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.report.UserReportInfo
import app.common.data.Result2
import app.common.data.ServerError
import app.log.Logger3
import app.report.ReportReasonSelector
import app.report.api.UserReportApi
import app.network.error.ServerErrorMapper
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.error.CommonUploadResourceError
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.zalrirel.data.ExtraParams
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class ReportViewModel : BaseViewModel(), ReportReasonSelector {
    var userInfo: UserInfo? = null
    /**
     * Set only by selectReason. It holds the picked items for the current report, or null when
     * none were given.
     */
    var itemList: List<String>? = null
        private set
    private val reportLoading: LiveData<Boolean> = MutableLiveData()
    val groupReportEvent: LiveData<Boolean> = MutableLiveData()
    val singleReportEvent: LiveData<Boolean> = MutableLiveData()
    val reportSucceeded: LiveData<Boolean> = MutableLiveData()
    val reportResult: LiveData<Result2<Boolean>> = MutableLiveData()
    /**
     * Starts as OTHER and changes only when selectReason records the picker's choice.
     */
    var reportType = ReportType.OTHER
        private set

    /** The names the report screen reads these steps under. */
    val groupReportSuccess: LiveData<Boolean> get() = groupReportEvent
    val userReportSuccess: LiveData<Boolean> get() = reportSucceeded
    val singleReportSuccess: LiveData<Boolean> get() = singleReportEvent

    /**
     * Resolved on first use, so the network service is not looked up until a report is actually
     * sent.
     */
    private val reportService by lazy {
        App.instance.networkService.getService(UserReportApi::class.java)
    }

    /**
     * key: local file path
     * value: uploaded url
     */
    private val pictureUrls = hashMapOf<String, String>()
    /**
     * Keyed like pictureUrls, but for videos. Entries are added only after a successful upload and
     * are never removed here, so they last for the life of this view model.
     */
    private val videoUrls = hashMapOf<String, String>()

    override fun goSelectReason(type: ReportType, reasons: List<String>?) = selectReason(type, reasons)

    /** The type list's pick: a report of that type with no items chosen. */
    fun selectReportType(type: ReportType) = goSelectReason(type)

    /**
     * Both fields are stored before the event is sent, so an observer reacting to groupReportEvent
     * already reads the new type and items.
     */
    fun selectReason(reportType: ReportType, itemList: List<String>?) {
        this.reportType = reportType
        this.itemList = itemList
        groupReportEvent.send(true)
    }

    fun reportUserSucceeded(reportType: ReportType) {
        reportSucceeded.send(true)
    }

    /**
     * The outer map goes from reported uid to that user's chosen chat ids, each mapped to a
     * string. Each user gets one request, and all the requests run in parallel inside vmScope.
     */
    fun reportGroupUser(map: HashMap<Long, HashMap<Long, String>>, reportType: ReportType, reason: Int) {
        vmScope.launch {

            val deferredArr = map.map {

                // This copy of the inner map is sent as the mics field of the extra params. The
                // map's keys are also serialized separately as chatIds.
                val value = it.value.toMap().mapValues { v -> v.value.toString() }

                val uid = it.key
                val input = UserReportInfo(
                    chatIds = it.value.keys.toList().toJson2() ?: "",
                    imgList = "",
                    reason = reason.toString(),
                    reportType = reportType.value,
                    reportedUid = uid,
                    videoList = "",
                    extraParams = ExtraParams(
                        family_id = FamilyModule.getFamilyId(),
                        family_name = FamilyModule.getFamilyInfo()?.name,
                        mics = value
                    ).toJson2() ?: ""
                )
                async {
                    reportService.reportUser(input)
                }
            }
            // With an empty map nothing is awaited and no request is made, yet Success(true) is
            // still sent.
            val results = deferredArr.awaitAll()
            // The outcome is all-or-nothing. If one user's request out of two fails, a single
            // generic ServerError failure is sent, and the successful request is not reported
            // separately.
            if (results.any { it !is Result2.Success<*> }) {
                reportResult.send(Result2.Failure(ServerError()))
            } else {
                reportResult.send(Result2.Success(true))
            }
        }
    }

    fun notifySingleReportSuccess(reportType: ReportType) {
        singleReportEvent.send(true)
    }

    fun reportUser(
        reportUid: Long, reportType: ReportType,
        reason: Int, itemList: List<String>?, reportFrom: Int?
    ) {
        // A zero uid is only logged. The request is still sent.
        if (reportUid == 0L) {
            Logger3.log("tag_report", " report uid is 0, reportFrom:${reportFrom}:")
        }
        vmScope.launch {
            // Chat report types carry the items as chat ids. Every other type sends the same list
            // as imgList.
            val content = when (reportType) {
                ReportType.IM_CHAT, ReportType.ROOM_CHAT -> {
                    UserReportInfo(
                        chatIds = itemList.toJson2() ?: "",
                        imgList = "",
                        reason = reason.toString(),
                        reportType = reportType.value,
                        reportedUid = reportUid,
                        videoList = ""
                    )
                }
                else -> {
                    UserReportInfo(
                        chatIds = "",
                        imgList = itemList.toJson2() ?: "",
                        reason = reason.toString(),
                        reportType = reportType.value,
                        reportedUid = reportUid,
                        videoList = ""
                    )
                }
            }
            val result = reportService.reportUser(content)
            // A Failure is passed on unchanged. A result that is neither Success nor Failure sends
            // nothing to reportResult.
            if (result is Result2.Success) {
                reportResult.send(Result2.Success(true))
            } else if (result is Result2.Failure) {
                reportResult.send(result)
            }
        }
    }

    fun reportUserWithEvidences(
        reportUid: Long, reportType: ReportType,
        reason: Int, reportFrom: Int?, evidencePictures: List<String>, evidenceVideos: List<String>
    ) {
        vmScope.launch {
            // Paths already in the cache are skipped. For example, given pictures [a, b, c] with a
            // cached from an earlier attempt, only b and c are uploaded.
            val itemPicture = evidencePictures.filter { !pictureUrls.containsKey(it) }
            val itemPictureTask = itemPicture.map { path ->
                async {
                    App.instance.ossService.suspendUploadFile(
                        UploadFile.LocalFile(
                            path = path,
                            fileType = UploadFile.FileType.IMAGE,
                            compress = true,
                            scene = CommonScenes.REPORT
                        )
                    )
                }
            }
            val videoPicture = evidenceVideos.filter { !videoUrls.containsKey(it) }
            val itemVideoTask = videoPicture.map { path ->
                async {
                    App.instance.ossService.suspendUploadFile(
                        UploadFile.LocalFile(
                            path = path,
                            fileType = UploadFile.FileType.VIDEO,
                            compress = true,
                            scene = CommonScenes.REPORT
                        )
                    )
                }
            }
            var itemPictureSucceededSize = 0
            // awaitAll keeps the order of the tasks, so each index points back to the same
            // filtered path. Successful uploads are cached even when others fail, so a retry
            // uploads only the failed ones.
            itemPictureTask.awaitAll().forEachIndexed { index, result ->
                val path = itemPicture[index]
                if (result is Result2.Success) {
                    itemPictureSucceededSize++
                    pictureUrls[path] = result.data
                }
            }
            var itemVideoSucceededSize = 0
            itemVideoTask.awaitAll().forEachIndexed { index, result ->
                val path = videoPicture[index]
                if (result is Result2.Success) {
                    itemVideoSucceededSize++
                    videoUrls[path] = result.data
                }
            }
            // Any failed upload stops the report before the API call. Pictures are checked first,
            // and both checks send the same upload error.
            if (itemPicture.size != itemPictureSucceededSize) {
                reportResult.send(Result2.Failure(CommonUploadResourceError()))
                return@launch
            } else if (videoPicture.size != itemVideoSucceededSize) {
                reportResult.send(Result2.Failure(CommonUploadResourceError()))
                return@launch
            }

            // The URLs follow the caller's own order, including cached ones. This works because
            // every path is known to be in the cache once both checks pass.
            val evidencePictureUrls = evidencePictures.map { pictureUrls[it] }.toJson2() ?: ""
            val evidenceVideoUrls = evidenceVideos.map { videoUrls[it] }.toJson2() ?: ""
            val content = UserReportInfo(
                chatIds = "",
                imgList = evidencePictureUrls,
                reason = reason.toString(),
                reportType = reportType.value,
                reportedUid = reportUid,
                videoList = evidenceVideoUrls
            )
            val result = reportService.reportUser(content)
            if (result is Result2.Success) {
                reportResult.send(Result2.Success(true))
            } else if (result is Result2.Failure) {
                // Unlike reportUser, this path converts the error through ServerErrorMapper before
                // sending it.
                reportResult.send(Result2.Failure(ServerErrorMapper.mapError(result.error)))
            }
        }
    }
}
