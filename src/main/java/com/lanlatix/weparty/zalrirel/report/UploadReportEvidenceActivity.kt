/*
 * Collects evidence images or videos for a report and submits them through ReportViewModel.
 * Tapping add in either upload widget opens the media picker, and its onResult fills the matching
 * widget; videos over the size limit are rejected. Submitting gathers the file paths from both
 * widgets, shows a loading dialog and calls reportUserWithEvidences. The reportResult observer
 * then closes the dialog, shows a toast and finishes the screen only on success. The picker
 * launcher is added as a lifecycle observer in initObservers.
 */
package com.lanlatix.weparty.zalrirel.report

import androidx.activity.viewModels
import app.common.data.Result2
import app.zalrirel.binding.ActivityUploadReportEvidenceBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.frame.util.getLengthKb
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.upload.UploadFileCallback
import com.lanlatix.weparty.commonui.widget.upload.UploadFileItem
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportReason
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.zalrirel.viewmodel.ReportViewModel
import com.lanlatix.weparty.util.MediaPreviewUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil
import viewmodel.ToastHelper
import java.io.File

class UploadReportEvidenceActivity : BaseActivity() {

    private val viewModel by viewModels<ReportViewModel>()
    /**
     * Built on first access without locking, which is fine only on the main thread; the first use
     * here is setContentView in initViews.
     */
    private val binding: ActivityUploadReportEvidenceBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUploadReportEvidenceBinding.inflate(layoutInflater)
    }

    /**
     * These report fields are sent by submitReport. If type is null the report goes as OTHER, and
     * if from is null its scene goes as null.
     */
    var reportId: Long = 0
    var from: ReportFrom? = ReportFrom.NO_INIT
    var reasonValue: Int = ReportReason.PORN.value
    var type: ReportType? = ReportType.OTHER

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.completeButton.setOnClickListener { submitReport() }
        binding.evidencePictures.callback = object : UploadFileCallback {
            override fun onAddClick() {
                // Images are picked without crop parameters (clipParamData is null).
                selectMediaObserver.launch(clipParamData = null, mediaType = MediaType.IMAGE)
            }

            override fun onPreview(uriList: ArrayList<String>, pathList: ArrayList<String>, index: Int) {
                MediaPreviewUtil.openImagePreview(this@UploadReportEvidenceActivity, uriList, index)
            }
        }
        binding.evidenceVideos.callback = object : UploadFileCallback {
            override fun onAddClick() {
                selectMediaObserver.launch(mediaType = MediaType.VIDEO)
            }

            override fun onPreview(uriList: ArrayList<String>, pathList: ArrayList<String>, index: Int) {
                // Video sizes are read on the IO dispatcher because getVideoSize works from each
                // file path. A missing width or height becomes 0. The preview then opens back on
                // the main dispatcher, in the original list order, so index still matches.
                CoroutineScope(Dispatcher.main()).launch {
                    val videos = arrayListOf<VideoItem>()
                    withContext(Dispatcher.io()) {
                        pathList.map {
                            val size = UriUtils.getVideoSize(it)
                            VideoItem(it, size.first ?: 0, size.second ?: 0)
                        }.toCollection(videos)
                    }
                    MediaPreviewUtil.openVideoPreviewSelf(this@UploadReportEvidenceActivity, videos, index, ProfileModule.getCurrentUid())
                }
            }
        }
    }

    fun submitReport() {
        // mapNotNull drops items with no path, so an item that has only a uri does not count as
        // evidence.
        val pictures = binding.evidencePictures.getItems().mapNotNull { it.path }
        val videos = binding.evidenceVideos.getItems().mapNotNull { it.path }
        // With no picture and no video, only a toast is shown and no request or loading dialog
        // starts.
        if (pictures.isEmpty() && videos.isEmpty()) {
            ToastHelper.showToastRes(R.string.common_must_upload_evidence)
            return
        } else {
            showLoadingDialog()
            viewModel.reportUserWithEvidences(
                reportUid = reportId,
                reportType = type ?: ReportType.OTHER,
                reason = reasonValue,
                reportFrom = from?.scene,
                evidencePictures = pictures,
                evidenceVideos = videos
            )
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun initObservers() {
        super.initObservers()
        lifecycle.addObserver(selectMediaObserver)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every result closes the loading dialog opened in submitReport. Only Result2.Success
        // finishes the screen, so after a failure the user can retry with the same evidence.
        viewModel.reportResult.observe(this) {
            dismissLoadingDialog()
            ToastHelper.showResult(it)
            if (it is Result2.Success) {
                finish()
            }
        }
    }

    private val selectMediaObserver by lazy {
        object : ImageSelectLauncher(activityResultRegistry) {
            override fun onResult(
                source: String,
                index: Int,
                path: String?,
                uri: String?,
                mediaType: MediaType,
                list: List<MediaInfo>?
            ) {
                // A cancelled or incomplete pick, with no path or no uri, is ignored.
                if (path.isNullOrEmpty() || uri.isNullOrEmpty()) {
                    return
                }
                if (mediaType == MediaType.IMAGE) {
                    // Each picked image is passed to the widget as a one-item list.
                    binding.evidencePictures.setItems(listOf(UploadFileItem(uri, path)))
                } else if (mediaType == MediaType.VIDEO) {
                    // 判断视频的大小
                    val lengthK = File(path).getLengthKb()
                    // The limit is 10 * 1024 = 10240 in getLengthKb units, so 10240 passes and
                    // 10241 is rejected with the "10M" toast and never reaches the widget.
                    if (lengthK > 10 * 1024) {
                        ToastHelper.showToast(ResourceUtil.getString(R.string.common_size_limited, "10M"))
                        return
                    }
                    binding.evidenceVideos.setItems(listOf(UploadFileItem(uri, path)))
                }
            }
        }
    }

    companion object
}
