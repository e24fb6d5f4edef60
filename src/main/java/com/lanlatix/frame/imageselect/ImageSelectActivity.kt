/*
 * Lets the user pick an image or video from device media and returns its path, URI, media type and
 * the caller's source string as the activity result. Intent extras read in preCreate set the media
 * type, clip parameters, gif option and tip. initViews registers the clip, camera and preview
 * observers first, then checks permissions and loads media through MediaSelectViewModel, whose
 * selectedFolder drives showFolder to build the grid. Taps route to a clip, a preview or a direct
 * finish, and each observer result ends in finishWithResultData. The permissionPending and
 * dataLoaded flags stop onResume from loading twice or loading while a permission prompt is open.
 */
package com.lanlatix.frame.imageselect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.imageselect.clip.ClipImageLifecycleObserver
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.clip.MesTipData
import com.lanlatix.frame.imageselect.clip.MesType
import com.lanlatix.frame.imageselect.clip.getAvatarClipParam
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.imageselect.selectpreview.SelectPreviewLifecycleObserver
import com.lanlatix.frame.imageselect.takePhoto.TakePhotoLifecycleObserver
import com.lanlatix.frame.imageselect.viewmodel.MediaSelectViewModel
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.storage.file.FilePath
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.FileUriHelper
import com.lanlatix.frame.util.fileLen
import decoration.GridSpacingDecoration
import mediafile.isGifPath
import databinding.ImageSelectBinding
import mediainfo.ImageInfo
import mediainfo.FolderInfo
import mediainfo.VideoInfo
import mediainfo.MediaItem
import mediainfo.CameraItem
import mediainfo.FooterItem
import itembinder.CameraItemBinder
import itembinder.VideoItemBinder
import itembinder.FolderItemBinder
import itembinder.UserInfoItem
import itembinder.ModeCheckButtonBinding
import listener.ImageSelectCallback
import app.log.Logger3 as Logger
import immersion.ImmersionUtil
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * 图片选择 Activity
 */
class ImageSelectActivity : BaseActivity(), ImageSelectCallback {
    companion object {
        // 输入
        const val INPUT_KEY_SOURCE = "source"
        /**
         * A non-null ClipParamData under this key switches image taps into clipping instead of
         * preview.
         */
        const val INPUT_KEY_CLIP_PARAM_DATA = "key_clip_param_data"
        /**
         * Read as a Serializable MediaType; a missing or wrong-typed value falls back to
         * MediaType.ALL.
         */
        const val INPUT_KEY_MEDIA_TYPE = "key_media_type"
        /**
         * Parcelable MesTipData; when absent, updateGifTip clears the tip text.
         */
        const val INPUT_KEY_MES_TIP = "show_mes_tip"
        /**
         * Read with getBooleanExtra defaulting to false, so gifOption is never null after
         * preCreate.
         */
        const val INPUT_KEY_GIF_OPTION = "key_gif_option"

        // 输出
        const val OUT_KEY_IMAGE_URI = "select_image_uri"
        /**
         * Carries the clipped, previewed or selected file path; it may be null when the producing
         * step gave none.
         */
        const val OUT_KEY_IMAGE_OUT_PUT_PATH = "select_image_path"
        /**
         * Same string as INPUT_KEY_MEDIA_TYPE, so callers read the result type with either
         * constant.
         */
        const val OUT_KEY_MEDIA_TYPE = "key_media_type"
    }

    /**
     * NONE thread-safety mode is enough because the binding is only touched from activity
     * callbacks on the main thread.
     */
    private val binding: ImageSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        ImageSelectBinding.inflate(layoutInflater)
    }

    private val viewModel: MediaSelectViewModel by viewModels()

    /**
     * Grid adapter that mixes camera tile, images, videos and the footer; created in setupViews,
     * so it is unusable until permissions are granted.
     */
    private lateinit var selectImageListAdapter: MultiTypeAdapter
    private lateinit var imageFolderListAdapter: MultiTypeAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * The three observers are created in initObservers2 and must exist before any selection or
     * photo callback runs.
     */
    private lateinit var takePhotoObserver: TakePhotoLifecycleObserver
    private lateinit var clipImageObserver: ClipImageLifecycleObserver
    private lateinit var selectPreviewObserver: SelectPreviewLifecycleObserver
    /**
     * Built once by showPermissionNoGrantedDialog and reused so repeated denials do not stack
     * dialogs.
     */
    private var permissionDialog: CommonDialog? = null
    // 裁剪输出文件
    private var outputFile: File? = null
    // 拍照文件
    private var takePhotoTempFile: File? = null

    private var source = ""
    /**
     * Non-null means selected non-gif images and taken photos go to clipping; null sends them to
     * preview.
     */
    private var clipParamData: ClipParamData? = null
    private var mesTipData: MesTipData? = null

    /**
     * 选择的媒体类型
     */
    private var mediaType = MediaType.ALL

    /**
     * Set by loadMedia so onResume does not rebuild the views and reload after the first
     * successful load.
     */
    private var dataLoaded = false

    /** 系统权限弹窗是否正在展示中 */
    private var permissionPending = false

    /**
     * 是否启用gif
     * true: 启用
     */
    private var gifOption: Boolean? = null

    override fun initViews() {
        super.initViews()
        ImmersionUtil.setImmersive(this)
        setContentView(binding.root)

        // Observers are added to the lifecycle before the permission request so their result
        // callbacks are in place before any other screen is launched.
        initObservers2()

        // Either loads media right away or waits for the permission callback; the result decides
        // between loadMedia and the denial dialog.
        checkPermission()

        updateGifTip()
    }

    override fun initData() {
        super.initData()
        // Every folder emission, including the first after viewModel.load, redraws the grid
        // through showFolder.
        viewModel.selectedFolder.observe(this) {
            showFolder(it)
        }
    }

    override fun preCreate() {
        super.preCreate()

        // These fields feed getRequiredPermissions, updateGifTip, filterList and the result
        // intent, so they must be set before initViews runs those.
        source = intent.getStringExtra(INPUT_KEY_SOURCE).orEmpty()
        clipParamData = intent.getParcelableExtra(INPUT_KEY_CLIP_PARAM_DATA)
        mediaType = intent.getSerializableExtra(INPUT_KEY_MEDIA_TYPE) as? MediaType ?: MediaType.ALL
        gifOption = intent.getBooleanExtra(INPUT_KEY_GIF_OPTION, false)
        mesTipData = intent.getParcelableExtra(INPUT_KEY_MES_TIP)
    }

    /**
     * 处理拍照结果中的文件
     */
    private fun handleTakePhotoFile() {
        // No temp file exists when the external cache dir was unavailable, and a missing file
        // means the camera wrote nothing.
        val file = takePhotoTempFile ?: return
        if (!file.exists()) {
            return
        }
        val paramData = clipParamData
        if (paramData != null) {
            // Clip output goes to the app temp dir, or filesDir when that is null, named by
            // current millis, e.g. 1700000000000.jpg.
            val outPutFile = File(FilePath.getAppTempDirPath() ?: this.filesDir.absolutePath,
                "${System.currentTimeMillis()}.jpg")
            outputFile = outPutFile
            clipImageObserver.clip(takePhotoTempFile?.absolutePath.orEmpty(),
                outPutFile.absolutePath, paramData)
        } else {
            // Without clip params the photo goes to preview, whose OK result finishes with
            // MediaType.IMAGE.
            selectPreviewObserver.preview(takePhotoTempFile?.absolutePath,
                FileUriHelper.getUri(this, takePhotoTempFile)?.toString(), source)
        }
    }

    private fun checkPermission() {
        // Raised before the request so onResume, which can fire while the system prompt shows,
        // does not start a second check.
        permissionPending = true
        val permissions = getRequiredPermissions()
        if (!PermissionUtils.hasPermissions(this, *permissions)) {
            PermissionUtils.createRequest(this)
                    .permission(*getRequiredPermissions())
                    .request(callback = { result ->
                        permissionPending = false
                        if (result) {
                            loadMedia()
                        } else {
                            showPermissionNoGrantedDialog()
                        }
                    })
        } else {
            permissionPending = false
            loadMedia()
        }
    }

    private fun getRequiredPermissions(): Array<String> {
        // Below Android 13 (TIRAMISU) one storage permission covers all media; from 13 on, the
        // granular media permissions are requested per type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            return when (mediaType) {
                MediaType.ALL -> arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )

                MediaType.IMAGE -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                MediaType.VIDEO -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            }
        }
    }

    /**
     * Runs only from loadMedia, so listeners and adapters exist only after permission is granted.
     */
    private fun setupViews() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.flFolderContent.setOnClickListener {
            hideFolderList()
        }
        binding.linearFolder.setOnClickListener {
            if (binding.flFolderContent.visibility == View.GONE) {
                showFolderList()
            } else {
                hideFolderList()
            }
        }
        // Each item class maps to its binder; the activity is passed as the ImageSelectCallback
        // that receives taps.
        selectImageListAdapter = MultiTypeAdapter().apply {
            register(CameraItem::class.java, CameraItemBinder(this@ImageSelectActivity))
            register(ImageInfo::class.java, UserInfoItem(this@ImageSelectActivity))
            register(VideoInfo::class.java, VideoItemBinder(this@ImageSelectActivity))
            register(FooterItem::class.java, ModeCheckButtonBinding())
        }
        imageFolderListAdapter = MultiTypeAdapter().apply {
            register(FolderInfo::class.java, FolderItemBinder(this@ImageSelectActivity))
        }
        gridLayoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        // The footer spans all 3 columns to fill its own row; every other item takes one cell.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = selectImageListAdapter.items[position]
                return if (item is FooterItem) 3 else 1
            }
        }
        binding.rvImages.apply {
            layoutManager = gridLayoutManager
            addItemDecoration(
                GridSpacingDecoration(
                    3,
                    DensityUtil.dp2px(4f),
                    DensityUtil.dp2px(4f), true
                )
            )
            adapter = selectImageListAdapter
        }
        binding.rvFolderList.apply {
            layoutManager = LinearLayoutManager(this@ImageSelectActivity)
            adapter = imageFolderListAdapter
        }
    }

    private fun loadMedia() {
        // Flag goes up before the views are built so a resume during loading cannot trigger a
        // second load.
        dataLoaded = true
        setupViews()
        viewModel.load(mediaType)
    }

    private fun hideFolderList() {
        binding.flFolderContent.isVisible = false
    }

    private fun showFolderList() {
        binding.flFolderContent.isVisible = true
        // The folder list is refreshed from the view model each time it opens, so it reflects the
        // latest load.
        imageFolderListAdapter.items = viewModel.folders
        imageFolderListAdapter.notifyDataSetChanged()
    }

    private fun showFolder(folderInfo: FolderInfo) {
        hideFolderList()
        binding.tvFolderName.text = folderInfo.name
        val showList = ArrayList<MediaItem>()
        // The camera tile is left out when only videos are shown, so item 0 is then the first
        // media item.
        if (mediaType != MediaType.VIDEO) {
            showList += CameraItem(folderInfo.folderId)
        }
        showList += folderInfo.mediaList
        showList += FooterItem()
        // The footer is appended before filtering so the list always ends with a non-media item.
        selectImageListAdapter.items = showList.filterList()
        selectImageListAdapter.notifyDataSetChanged()
    }

    /**
     * 移除 gif；启用 gif 时，不超过 5KB 的 gif 移到第二个位置
     */
    private fun ArrayList<MediaItem>.filterList(): ArrayList<MediaItem> {
        // Walks from the end back to start; a gif is removed, and when gifs are enabled and the
        // file is at most 5 * 1024 = 5120 bytes it is reinserted at index 1. After a reinsert,
        // index++ offsets the shift, and start++ keeps the walk off the front. After a plain
        // removal, index is not lowered and rechecks the item that slid down. Example: [Camera, A,
        // G(3KB), Footer] with gifs on gives [Camera, G, A, Footer]; with gifs off it gives
        // [Camera, A, Footer].
        var index = size - 1
        var start = 0
        while (index >= start) {
            val info = get(index)
            if (info.path.isGifPath()) {
                removeAt(index)
                if (gifOption == true && File(info.path).fileLen() <= 5 * 1024) {
                    add(1, info)
                    start++
                    index++
                }
                continue
            }
            index--
        }
        return this
    }

    override fun onImageSelected(imageInfo: ImageInfo) {
        // GIFs skip clipping and always go to preview, even when clip params are set.
        if (clipParamData != null && !imageInfo.path.isGifPath()) {
            startClip(imageInfo)
        } else {
            selectPreviewObserver.preview(imageInfo.path, imageInfo.uri, source)
        }
    }

    override fun onFolderSelected(folderInfo: FolderInfo) {
        viewModel.selectFolder(folderInfo)
    }

    override fun onRequestTakePhoto() {
        takePhoto()
    }

    /**
     * Nothing happens when takePhotoTempFile is null or camera permission is denied.
     */
    override fun takePhoto() {
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            val tackPhotoFile = takePhotoTempFile
            if (tackPhotoFile != null) {
                takePhotoObserver.takePhoto(tackPhotoFile)
            }
        } else {
            PermissionUtils.createRequest(this)
                    .permission(Manifest.permission.CAMERA)
                    .request { result ->
                        if (result) {
                            val tackPhotoFile = takePhotoTempFile
                            if (tackPhotoFile != null) {
                                takePhotoObserver.takePhoto(tackPhotoFile)
                            }
                        }
                    }
        }
    }

    private fun startClip(imageInfo: ImageInfo?) {
        if (imageInfo == null) {
            return
        }
        val imagePath = imageInfo.path ?: return
        val outPutFile = File(FilePath.getAppTempDirPath() ?: this.filesDir.absolutePath,
            "${System.currentTimeMillis()}.jpg")
        outputFile = outPutFile
        // The avatar parameters are a fallback for a null clipParamData.
        val clipParam = clipParamData ?: getAvatarClipParam()
        clipImageObserver.clip(imagePath, outPutFile.absolutePath, clipParam)
    }

    override fun onVideoSelected(videoInfo: VideoInfo) {
        finishWithResultData(videoInfo.path, videoInfo.uri, Activity.RESULT_OK, MediaType.VIDEO)
    }

    /**
     * source is echoed back under the input key so the caller can tell which request this result
     * answers.
     */
    private fun finishWithResultData(outPutFilePath: String?, uri: String?, resultCode: Int, mediaType: MediaType) {
        val resultIntent = Intent()
        resultIntent.putExtra(INPUT_KEY_SOURCE, source)
        resultIntent.putExtra(OUT_KEY_MEDIA_TYPE, mediaType)
        resultIntent.putExtra(OUT_KEY_IMAGE_OUT_PUT_PATH, outPutFilePath)
        resultIntent.putExtra(OUT_KEY_IMAGE_URI, uri)
        setResult(resultCode, resultIntent)
        finish()
    }

    private fun finishWithImagePath(outPutFilePath: String?, resultCode: Int) {
        val file = if (outPutFilePath != null) {
            File(outPutFilePath)
        } else {
            null
        }
        // A null path gives a null file, which is passed on to getUri.
        val uri = FileUriHelper.getUri(this, file)?.toString()
        finishWithResultData(outPutFilePath, uri, resultCode, MediaType.IMAGE)
    }

    private fun showPermissionNoGrantedDialog() {
        // Confirm opens app settings and leaves this screen open, so onResume rechecks permissions
        // on return; cancel or outside touch closes the screen.
        permissionDialog = permissionDialog ?: CommonDialog.Builder()
            .setContent(AabViewUtil.getString(R.string.image_select_permission_no_granted))
            .setComfirmClickListener {
                PermissionUtils.openAppSettings(this)
            }
            .setCancelClickListener {
                finish()
            }
            .setTouchOutSideCancel(true)
            .build()
        // The isShowing check keeps the dialog from being shown again when onResume calls this
        // while it is already up.
        if (permissionDialog?.isShowing == false) {
            permissionDialog?.show(this.supportFragmentManager, "permissionNoGrant")
        }
    }

    private fun updateGifTip() {
        val mesTip = mesTipData
        if (mesTip == null) {
            binding.tvRoomCoverSize.text = ""
            return
        }

        val hignlightText: String
        val hignlightColor: Int
        // Gif state picks the highlighted word and its color, which are inserted into the tip text
        // and colored there.
        if (gifOption == true) {
            hignlightText = AabViewUtil.getString(R.string.image_select_earned)
            hignlightColor = AabViewUtil.getColor(com.lanlatix.frame.commonui.R.color.color_FF00CAC1)
        } else {
            hignlightText = AabViewUtil.getString(R.string.image_select_not_earned)
            hignlightColor = AabViewUtil.getColor(com.lanlatix.frame.commonui.R.color.color_FFFA5353)
        }
        val roomCoverTip = AabViewUtil.getString(R.string.image_select_room_cover_select_gif_tip, hignlightText)
        // A null message type returns early and leaves the current tip text unchanged.
        val showMes = mesTip.showMes ?: return
        val tip = when (showMes) {
            MesType.RoomCover -> {
                roomCoverTip
            }
            MesType.Avatar -> {
                val avatarTip = AabViewUtil.getString(R.string.image_select_avatar_select_gif_tip, hignlightText)
                avatarTip
            }
            else -> {
                ""
            }
        }
        // The span is placed on the first occurrence of the highlighted word within the formatted
        // tip.
        binding.tvRoomCoverSize.text = SpannableStringBuilder(tip).also {
            highlightText(it, tip, hignlightText, hignlightColor)
        }
    }

    private fun initObservers2() {
        clipImageObserver = object : ClipImageLifecycleObserver(activityResultRegistry) {
            override fun onResult(statusCode: Int, inputPath: String, outputPath: String) {
                // Cancel keeps the user on the grid; any other status finishes with the clip
                // output file, not the outputPath argument.
                if (statusCode == Activity.RESULT_CANCELED) {
                    return
                }
                finishWithImagePath(outputFile?.absolutePath, statusCode)
            }
        }
        lifecycle.addObserver(clipImageObserver)

        // The camera target path is fixed once here; a null cache dir makes takePhoto and
        // handleTakePhotoFile do nothing.
        takePhotoTempFile = FilePath.getExternalCacheDir()?.let {
            File(it, "${System.currentTimeMillis()}.jpg")
        }

        takePhotoObserver = object : TakePhotoLifecycleObserver(activityResultRegistry) {
            override fun onResult(resultCode: Int) {
                Logger.d("ImageSelectActivity", "takePhotoObserver onResult: $resultCode")
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                handleTakePhotoFile()
            }
        }
        lifecycle.addObserver(takePhotoObserver)

        selectPreviewObserver = object: SelectPreviewLifecycleObserver(activityResultRegistry) {
            override fun onResult(
                source: String,
                resultCode: Int,
                imagePath: String?,
                uri: String?
            ) {
                // A non-OK preview result keeps the user on the grid to choose again.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                finishWithResultData(imagePath, uri, resultCode, MediaType.IMAGE)
            }
        }
        lifecycle.addObserver(selectPreviewObserver)
    }

    private fun highlightText(builder: SpannableStringBuilder, text: String, highlightText: String, color: Int) {
        // Empty or missing highlight text leaves the tip uncolored; SPAN_EXCLUSIVE_EXCLUSIVE stops
        // the color spreading into text typed at either edge.
        if (highlightText.isNotEmpty()) {
            val startIndex = text.indexOf(highlightText)
            if (startIndex != -1) {
                builder.setSpanSafely(
                    ForegroundColorSpan(color),
                    startIndex,
                    startIndex + highlightText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes the folder overlay, then finishes on the next press.
        if (binding.flFolderContent.isVisible) {
            hideFolderList()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // 权限请求未在进行中且数据尚未加载
        if (!permissionPending && !dataLoaded) {
            if (PermissionUtils.hasPermissions(this, *getRequiredPermissions())) {
                loadMedia()
            } else {
                showPermissionNoGrantedDialog()
            }
        }
    }

    override fun initStatusBar() {
    }
}
