/*
 * Shows a grid of device photos and videos grouped by folder, and returns the picked media to the
 * calling screen through an activity result. Launch extras are read in beforeCreate. onPreCreate
 * sets the layout, registers the crop, camera and preview result launchers, and asks for media
 * permission. Once permission is granted, initContent builds the lists and tells
 * MediaSelectViewModel to load. Each folder it emits is rebuilt into the grid. Taps come back
 * through MediaPickListener and lead to preview, crop or camera flows. Each flow ends in
 * finishWithResult, except multi-select, which returns the checked list from the confirm button.
 */
package com.lanlatix.weparty.imageselect

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ImageSelectBinding
import app.camera.TakePhotoHelper
import app.log.Logger3
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import activity.isGif
import activity.setVisible
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.FileUriUtil
import com.lanlatix.frame.util.getLengthKb
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.imageselect.clip.ClipImageObserver
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.clip.MesTipData
import com.lanlatix.frame.imageselect.clip.MesType
import com.lanlatix.weparty.imageselect.clip.defaultClipParamData
import com.lanlatix.weparty.imageselect.model.AddInfo
import com.lanlatix.weparty.imageselect.model.ImageInfo
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.model.SpaceInfo
import com.lanlatix.weparty.imageselect.model.VideoInfo
import com.lanlatix.weparty.imageselect.selectpreview.SelectPreviewLauncher
import com.lanlatix.weparty.imageselect.view.AddMediaItemViewBinder
import com.lanlatix.weparty.imageselect.view.FolderItemViewBinder
import com.lanlatix.weparty.imageselect.view.ImageItemViewBinder
import com.lanlatix.weparty.imageselect.view.SpaceItemViewBinder
import com.lanlatix.weparty.imageselect.view.VideoItemViewBinder
import com.lanlatix.weparty.imageselect.viewmodel.MediaSelectViewModel
import com.lanlatix.weparty.permission.PermissionUtils
import com.lanlatix.weparty.storage.file.FilePath
import imageselect.callback.MediaPickListener
import com.lanlatix.weparty.imageselect.model.FolderInfo
import statusbar.StatusBarUtil
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * Also serves as the MediaPickListener for the item view binders, which get this activity as their
 * callback.
 */
class ImageSelectActivity : BaseActivity(), MediaPickListener {

    /**
     * Keys for the launch extras read in beforeCreate. SHOW_MES_TIP is public so callers can set
     * the tip data.
     */
    companion object {
        /**
         * 裁剪参数，如果不传则使用默认参数
         */
        private const val KEY_CLIP_PARAM_DATA = "key_clip_param_data"

        private const val KEY_MEDIA_TYPE = "key_media_type"

        private const val KEY_GIF_OPTION = "key_gif_option"

        private const val KEY_MAX_NUM = "key_max_num"

        const val SHOW_MES_TIP = "show_mes_tip"

        /**
         * 缩略图过期时间
         */
        private const val COVER_EXPIRE_TIME = "cover_expire_time"

        private const val TAG = "ImageSelectActivity"
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, because the binding is only touched on the main
     * thread. The first access inflates the layout.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ImageSelectBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<MediaSelectViewModel>()

    private lateinit var imageFolderListAdapter: MultiTypeAdapter
    private lateinit var selectImageListAdapter: MultiTypeAdapter
    private lateinit var selectPreviewObserver: SelectPreviewLauncher
    private lateinit var takePhotoObserver: TakePhotoHelper

    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var clipImageObserver: ClipImageObserver

    // 照相的文件
    private var takePhotoFile: File? = null

    private var cropOutputFile: File? = null

    // 缩略图过期时间
    private var coverExpireTime: Long = 0

    /**
     * Set once initContent runs. onResume checks it so the views and the load are not repeated.
     */
    private var contentInitialized = false

    /**
     * True while a media permission request is pending. It stops onResume from showing the denial
     * dialog or starting a second init during the request.
     */
    private var permissionRequesting = false

    /**
     * Derived from maxNum in beforeCreate. Any maxNum above 1 turns on check boxes and the confirm
     * button.
     */
    private var isMultiSelect = false

    private var source: String = ""

    private var maxNum = 1

    /**
     * When non-null, single photos and captured images go through cropping instead of straight to
     * preview.
     */
    private var clipParamData: ClipParamData? = null

    private var mediaType:MediaType = MediaType.ALL

    // true 展示 ; 默认 null && false 不展示GIF图
    private var gifOption: Boolean? = null

    private var mesTipData: MesTipData? = null

    /**
     * Checked items in tap order. Each item's number field is its 1-based position in this list.
     */
    private val selectedImages = arrayListOf<MediaInfo>()

    override fun beforeCreate() {
        super.beforeCreate()
        source = intent.getStringExtra("source") ?: ""
        maxNum = intent.getIntExtra(KEY_MAX_NUM, 1)
        // For example, maxNum 1 gives single pick and maxNum 9 gives multi-select.
        isMultiSelect = maxNum > 1
        clipParamData = intent.getParcelableExtra(KEY_CLIP_PARAM_DATA)
        mediaType = (intent.getSerializableExtra(KEY_MEDIA_TYPE) as? MediaType) ?: MediaType.ALL
        // getBooleanExtra returns false when the extra is absent, so GIFs are hidden unless the
        // caller passes true.
        gifOption = intent.getBooleanExtra(KEY_GIF_OPTION, false)
        mesTipData = intent.getParcelableExtra(SHOW_MES_TIP)
        coverExpireTime = intent.getLongExtra(COVER_EXPIRE_TIME, 0L)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTransparent(this)
        setContentView(viewBinding.root)
        initActivityResultObservers()
        // If permission is already held, this runs initContent at once, before updateGifTip.
        requestMediaPermission()
        updateGifTip()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // updateMediaList needs selectImageListAdapter, which setupViews creates. initContent
        // calls setupViews before viewModel.load for this reason.
        viewModel.folderLiveData.observe(this) { folder ->
            updateMediaList(folder!!)
        }
    }

    private fun initContent() {
        // Set before loading so a following onResume does not start a second init.
        contentInitialized = true
        setupViews()
        viewModel.load(mediaType)
    }

    @SuppressLint("CheckResult")
    private fun requestMediaPermission() {
        permissionRequesting = true
        // The permission set depends on mediaType and the Android version (see
        // getMediaPermissions).
        val hasPermission = PermissionUtils.hasPermissions(this, *getMediaPermissions())
        if (hasPermission) {
            permissionRequesting = false
            initContent()
        } else {
            PermissionUtils.createRequest(this)
                .permissions(*getMediaPermissions())
                .subscribe {
                    // Cleared before branching, so onResume handles later states normally.
                    permissionRequesting = false
                    if (it) {
                        initContent()
                    } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        // Before resume, onResume shows the dialog instead.
                        showPermissionNoGrantedDialog()
                    }
                }
        }
    }

    /**
     * 更新当前文件列表
     */
    private fun updateMediaList(folder: FolderInfo) {
        // 隐藏文件切换列表
        hideFolderList()
        // 更新文件夹名字
        viewBinding.folderNameText.text = folder.name
        // The list is built in this order: the add button (skipped for video), the folder's media,
        // then a SpaceInfo footer that spans the full row.
        val mediaList = ArrayList<MediaInfo>()
        // 视频时无拍摄
        if (mediaType != MediaType.VIDEO) {
            mediaList.add(AddInfo(folder.addTip)) // 添加添加按钮
        }
        mediaList.addAll(folder.medias)
        mediaList.add(SpaceInfo())
        // filterMediaList removes GIFs from this list in place. Kept GIFs are moved to index 1,
        // just after the add button.
        selectImageListAdapter.items = filterMediaList(mediaList)
        selectImageListAdapter.notifyDataSetChanged()
    }

    private fun setupViews() {
        viewBinding.closeButton.setOnClickListener {
            finish()
        }
        viewBinding.folderListContainer.setOnClickListener {
            hideFolderList()
        }
        viewBinding.folderToggle.setOnClickListener {
            if (viewBinding.folderListContainer.isGone) {
                showFolderList()
            } else {
                hideFolderList()
            }
        }
        // Only multi-select shows the confirm button. It returns selectedImages in tap order under
        // "select_images".
        if (isMultiSelect) {
            viewBinding.btnConfirm.setVisible()
            viewBinding.btnConfirm.setOnClickListener{
                val intent = Intent().apply {
                    putParcelableArrayListExtra("select_images", selectedImages)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        selectImageListAdapter = MultiTypeAdapter().apply {
            register(AddInfo::class.java, AddMediaItemViewBinder(this@ImageSelectActivity))
            register(ImageInfo::class.java, ImageItemViewBinder(this@ImageSelectActivity, isMultiSelect))
            register(VideoInfo::class.java, VideoItemViewBinder(this@ImageSelectActivity, viewModel))
            register(SpaceInfo::class.java, SpaceItemViewBinder())
        }
        imageFolderListAdapter = MultiTypeAdapter().apply {
            register(FolderInfo::class.java, FolderItemViewBinder(this@ImageSelectActivity))
        }
        // The grid has three columns. Only the SpaceInfo footer takes all 3 spans, so it fills its
        // own row.
        gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (selectImageListAdapter.items[position] is SpaceInfo) {
                        3
                    } else {
                        1
                    }
                }
            }
        }

        viewBinding.recyclerView.apply {
            layoutManager = gridLayoutManager
            // 4 dp spacing between the 3 columns. The final true argument is passed through to
            // GridSpacingDecoration.
            addItemDecoration(GridSpacingDecoration(3, DensityUtil.dpToPx(4f), DensityUtil.dpToPx(4f), true))
            adapter = selectImageListAdapter
        }

        viewBinding.folderRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ImageSelectActivity)
            adapter = imageFolderListAdapter
        }
    }

    /**
     * Walks the list from the end toward the front. Every GIF is removed. When gifOption is true
     * and the file is at most 5 * 1024 KB (5 MB), the GIF is put back at index 1. Items already
     * scanned are non-GIF, so when a shift makes the scan re-read one, it just steps past it.
     * start rises with each reinsert so the lower bound moves up through the block at the front.
     * For example, [Add, A, G, Space] with GIFs allowed becomes [Add, G, A, Space]. With GIFs off
     * it becomes [Add, A, Space].
     */
    private fun filterMediaList(mediaList: ArrayList<MediaInfo>): ArrayList<MediaInfo> {
        var index = mediaList.size - 1
        // 已插到前面的gif不再检查
        var start = 0
        while (index >= start) {
            val media = mediaList[index]
            if (media.filePath.isGif()) {
                // 删除.gif后缀文件
                mediaList.removeAt(index)
                // 若显示gif且文件大小小于5M，则插在第2位
                if (gifOption == true && File(media.filePath).getLengthKb() <= 5 * 1024) {
                    // Index 1 is right after the add button. For video lists there is no add
                    // button, so it is the second media item.
                    mediaList.add(1, media)
                    start++
                    index++
                }
                // Skips the decrement after a removal, because a different element now sits at or
                // near this index.
                continue
            }
            index--
        }
        return mediaList
    }

    private fun applyColorSpan(
        builder: SpannableStringBuilder,
        text: String,
        highlight: String,
        @ColorInt color: Int
    ) {
        // Without this check, an empty highlight would match at index 0 and color nothing useful.
        // Only the first occurrence of the highlight in the text is colored.
        if (highlight.isNotEmpty()) {
            val start = text.indexOf(highlight)
            if (start != -1) {
                builder.setBuilderSpanSafe(
                    ForegroundColorSpan(color),
                    start,
                    start + highlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * 更新gif类型的提示文字
     */
    private fun updateGifTip() {
        // With no tip data, the folder name text is cleared and the tip text is left as it is.
        if (mesTipData == null) {
            viewBinding.folderNameText.text = ""
            return
        }

        val helpState: String
        val color: Int
        // GIF allowed gives the "earned" wording in one color. Anything else gives the "not
        // earned" wording in another.
        if (gifOption == true) { // true 展示 ; 默认 null && false 不展示GIF图
            helpState = ResourceUtil.getString(R.string.image_select_earned)
            color = ResourceUtil.getColorByRes(R.color.color_FF00CAC1)
        } else {
            helpState = ResourceUtil.getString(R.string.image_select_not_earned)
            color = ResourceUtil.getColorByRes(R.color.color_FFFA5353)
        }

        // 已获得|未获得
        val tip = ResourceUtil.getString(R.string.image_select_room_cover_select_gif_tip, helpState)

        val showMes = mesTipData?.showMes ?: return
        // The room cover tip appears only when GIFs are allowed, and includes coverExpireTime
        // formatted as a date. The avatar tip always appears. Any other type gets empty text.
        val contentTip = when (showMes) {
            MesType.RoomCover -> if (gifOption == true) {
                ResourceUtil.getString(
                    R.string.image_select_room_cover_family,
                    helpState,
                    DateUtils2.formatDate(coverExpireTime)
                )
            } else ""

            MesType.Avatar -> ResourceUtil.getString(R.string.image_select_avatar_select_gif_tip, helpState)
            else -> ""
        }

        // 设置颜色
        viewBinding.tipText.text = SpannableStringBuilder(contentTip).apply {
            // Colors the helpState words inside the tip so the earned or not-earned state stands
            // out.
            applyColorSpan(this, contentTip, helpState, color)
        }
    }

    private fun showPermissionNoGrantedDialog() {
        CommonDialog.Builder()
            .message(ResourceUtil.getString(R.string.image_select_permission_no_granted))
            .onConfirm {
                // Confirm sends the user to the app settings. When they come back, onResume checks
                // the permission again and runs initContent if it is now granted.
                PermissionUtils.openAppSettings(this)
            }
            .onCancel {
                // Cancel closes the picker with no result set.
                finish()
            }
            .cancelable(true)
            .build()
            .show(supportFragmentManager)
    }

    /**
     * 媒体资源类型有关 ----start----------
     */
    @SuppressLint("CheckResult")
    override fun onAlbumClick() {
        // Camera permission is asked for only when capture is requested. Capture needs
        // takePhotoFile, which is null when FilePath.takePhotoDir() returned null. In that case
        // the tap does nothing.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            takePhotoFile?.let { takePhotoObserver.takePhoto(it) }
        } else {
            PermissionUtils.createRequest(this)
                .permissions(Manifest.permission.CAMERA)
                .subscribe {
                    if (it) {
                        takePhotoFile?.let { file -> takePhotoObserver.takePhoto(file) }
                    }
                }
        }
    }

    override fun onCameraClick() {
        // The camera tile and the album tile both start the camera flow.
        onAlbumClick()
    }

    override fun onVideoSelected(videoInfo: VideoInfo) {
        // A video returns at once with MediaType.VIDEO and is never cropped or previewed.
        finishWithResult(videoInfo.filePath, videoInfo.uri, RESULT_OK, MediaType.VIDEO)
    }

    override fun onFolderSelected(folderInfo: FolderInfo) {
        viewModel.selectFolder(folderInfo)
    }

    override fun onCancel() {

    }

    override fun onImageSelected(imageInfo: ImageInfo) {
        // GIFs always go to preview and are never cropped. The last argument is true only for
        // single pick.
        if (clipParamData == null || imageInfo.filePath.isGif()) {
            selectPreviewObserver.launch(imageInfo.filePath, imageInfo.uri, source, maxNum == 1)
        } else {
            clipImage(imageInfo)
        }
    }

    /**
     * position indexes the adapter's items. A new check is refused once maxNum items are checked.
     * Unchecking removes the item and renumbers the ones after it. For example, if A=1, B=2, C=3
     * and B is unchecked, selectedImages becomes [A, C] and C is redrawn as 2.
     */
    override fun onCountChanged(position: Int) {
        val oldItem = selectImageListAdapter.items[position]
        if (oldItem is MediaInfo) {
            if (!oldItem.isChecked && selectedImages.size >= maxNum) return
            oldItem.isChecked = !oldItem.isChecked
            if (oldItem.isChecked) {
                selectedImages.add(oldItem)
                oldItem.number = selectedImages.size
                // 局部刷新当前item
                selectImageListAdapter.notifyItemChanged(position)
            } else {
                oldItem.number = 0
                selectImageListAdapter.notifyItemChanged(position)

                // 更新其他item的数字
                var index = selectedImages.indexOf(oldItem)
                if (index != -1) {
                    selectedImages.removeAt(index)
                }
                val size = selectedImages.size
                while (index < size) {
                    val item = selectedImages[index]
                    index++
                    item.number = index
                    // Redraws the renumbered item at its current adapter position.
                    selectImageListAdapter.notifyItemChanged(selectImageListAdapter.items.indexOf(item))
                }
            }
        }
    }
    /**
     * 媒体资源类型有关 ----end----------
     */

    private fun getMediaPermissions(): Array<String> {
        // Below Android 13 one storage permission covers both images and video. From Android 13
        // on, only the permissions matching mediaType are asked for.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            when (mediaType) {
                MediaType.ALL -> arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
                MediaType.IMAGE -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                MediaType.VIDEO -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            }
        }
    }

    private fun showFolderList() {
        viewBinding.folderListContainer.visibility = View.VISIBLE
        // The adapter is refilled from viewModel.folders each time the list opens, so it shows the
        // latest folders.
        imageFolderListAdapter.items = viewModel.folders
        imageFolderListAdapter.notifyDataSetChanged()
    }

    private fun hideFolderList() {
        viewBinding.folderListContainer.visibility = View.GONE
    }

    /**
     * Must run in onPreCreate, before the activity is started, because the launchers register on
     * activityResultRegistry. Each launcher is also added as a lifecycle observer.
     */
    private fun initActivityResultObservers() {
        // 裁剪
        clipImageObserver = object : ClipImageObserver(activityResultRegistry) {
            override fun onClipResult(resultCode: Int, inputPath: String, outputPath: String) {
                // A cancelled crop leaves the picker open so the user can choose again.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return
                }
                // The result path is taken from cropOutputFile, which clipImage or the camera flow
                // set just before starting the crop.
                onImageClipped(cropOutputFile?.absolutePath, resultCode)
            }
        }
        lifecycle.addObserver(clipImageObserver)

        // 拍照
        takePhotoFile = FilePath.takePhotoDir()?.let {
            // The file name is fixed once, when the activity is created, so every capture in this
            // screen writes to the same file.
            File(it, "${System.currentTimeMillis()}.jpg")
        }
        takePhotoObserver = object : TakePhotoHelper(activityResultRegistry) {
            override fun onResult(resultCode: Int) {
                Logger3.info(TAG, "takePhotoObserver onResult: $resultCode")
                if (resultCode != Activity.RESULT_OK) return
                takePhotoFile?.let {
                    // Without a written file there is nothing to preview or crop, so the result is
                    // ignored.
                    if (!it.exists()) return@let
                    if (clipParamData == null) {
                        val uri = FileUriUtil.getUri(this@ImageSelectActivity, takePhotoFile)
                        selectPreviewObserver.launch(it.absolutePath, uri?.toString(), source)
                    } else {
                        // Each crop gets a new file named with a millisecond timestamp. It goes in
                        // FilePath.clipDir(), or the app's files dir when that is null.
                        cropOutputFile = File(
                            FilePath.clipDir() ?: filesDir.absolutePath,
                            "${System.currentTimeMillis()}.jpg"
                        )
                        clipImageObserver.startClip(
                            takePhotoFile?.absolutePath ?: "",
                            cropOutputFile!!.absolutePath,
                            clipParamData!!
                        )
                    }
                }
            }
        }
        lifecycle.addObserver(takePhotoObserver)

        selectPreviewObserver = object : SelectPreviewLauncher(activityResultRegistry) {
            override fun onSelectResult(source: String, resultCode: Int, sourceUrl: String?, sourceUri: String?) {
                if (resultCode != Activity.RESULT_OK) return

                // In multi-select, a confirmed preview only closes the preview. Results are
                // returned by the confirm button.
                if (isMultiSelect) return
                finishWithResult(sourceUrl, sourceUri, resultCode, MediaType.IMAGE)
            }
        }
        lifecycle.addObserver(selectPreviewObserver)
    }

    private fun clipImage(imageInfo: ImageInfo?) {
        imageInfo?.filePath?.let { filePath ->
            val outputFile = File(FilePath.clipDir() ?: filesDir.absolutePath, "${System.currentTimeMillis()}.jpg")
            cropOutputFile = outputFile
            // Falls back to defaultClipParamData() when no crop parameters were passed in.
            val param = clipParamData ?: defaultClipParamData()
            clipImageObserver.startClip(filePath, cropOutputFile!!.absolutePath, param)
        }
    }

    private fun onImageClipped(filePath: String?, resultCode: Int) {
        val file = if (filePath != null) File(filePath) else null
        // The file is turned into a URI string for the caller. A null path gives a null file.
        val uri = FileUriUtil.getUri(this@ImageSelectActivity, file)
        finishWithResult(filePath, uri?.toString(), resultCode, MediaType.IMAGE)
    }

    /**
     * Puts the source, the media type, the path and the URI into the result. The same URI is also
     * put under "select_images". Sets resultCode and closes the activity.
     */
    private fun finishWithResult(url: String?, uri: String?, code: Int, mediaType: MediaType) {
        val resultIntent = Intent().apply {
            putExtra("source", source)
            putExtra("key_media_type", mediaType)
            putExtra("select_image_path", url)
            putExtra("select_image_uri", uri)
            putExtra("select_images", uri)
        }
        setResult(code, resultIntent)
        finish()
    }

    override fun onBackPressed() {
        // Back first closes an open folder list. A second back leaves the screen.
        if (viewBinding.folderListContainer.isVisible) {
            hideFolderList()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers returning from settings or from a denial that arrived before resume. If
        // permission is now held the content is built, otherwise the denial dialog is shown again.
        if (!permissionRequesting && !contentInitialized) {
            val hasPermission = PermissionUtils.hasPermissions(this, *getMediaPermissions())
            if (hasPermission) {
                initContent()
            } else {
               showPermissionNoGrantedDialog()
            }
        }
    }
}
