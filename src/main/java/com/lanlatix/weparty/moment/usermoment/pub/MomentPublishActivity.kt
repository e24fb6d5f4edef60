/*
 * Runs the screen for composing and publishing a moment made of text plus up to nine photos, with
 * a visibility setting and a comment setting. photoList is the one list behind the photo grid: it
 * holds picked photos and, while room remains, a trailing add-button entry, and every add, delete,
 * drag and pick mutates it before notifying photoAdapter. Two result launchers open the settings
 * pages and write the returned values back into visibleType and commentType. Publishing sends the
 * trimmed text, photoList and both settings to the view model and reacts to its Result2.
 */
package com.lanlatix.weparty.moment.usermoment.pub

import activity.intToInt
import activity.setInvisible
import activity.setVisible
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.common.data.LazyUtils
import app.common.data.Result2
import app.moment.databinding.MomentPublishBinding
import app.moment.edit.PhotoDragCallback
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.ImageInfo
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.moment.data.MomentEditPhotoItemData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.adapter.MomentEditPhotoAdapter
import com.lanlatix.weparty.moment.data.MomentCommentType
import com.lanlatix.weparty.moment.data.MomentVisibleRange
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import com.lanlatix.weparty.moment.viewmodel.MomentViewModelFactory
import com.lanlatix.weparty.util.MediaPreviewUtil
import viewmodel.ToastHelper

/**
 * Receives grid callbacks from MomentEditPhotoAdapter (tap, delete, add) and drag callbacks from
 * PhotoDragCallback, so it alone keeps photoList and the adapter in step.
 */
class MomentPublishActivity : BaseActivity(), MomentEditPhotoAdapter.PhotoCallback,
    PhotoDragCallback.DragListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MomentPublishBinding.inflate(layoutInflater)
    }
    private val mMomentPublishViewModel by viewModels<MomentPublishViewModel> { MomentViewModelFactory() }
    private val photoAdapter = MultiTypeAdapter()
    /**
     * Also becomes photoAdapter.items in refreshPhotoList, so the adapter reads this same list
     * instance and every mutation must be followed by a notify call.
     */
    private val photoList = mutableListOf<MomentEditPhotoItemData>()
    private lateinit var photoEditHelper: PhotoDragCallback
    private lateinit var itemTouchHelper: ItemTouchHelper

    // 可见范围，默认公开
    private var visibleType: Int = MomentVisibleRange.VISIBLE_TO_ALL.value

    // 评论状态，默认开放
    private var commentType: Int = MomentCommentType.ALLOW.value

    /**
     * Read only by refreshPhotoList during initViews, so it must be set before then to prefill the
     * editor.
     */
    var draftContent: String? = null

    /**
     * Copied into photoList once by refreshPhotoList; later changes to this property do not reach
     * the grid.
     */
    var initialPhotos: List<MomentEditPhotoItemData>? = null

    /**
     * Built lazily on first use and tied to the lifecycle in initViews; its result reaches
     * addSelectedMedia either as a media list or as a single file.
     */
    private val selectImageObserver: ImageSelectLauncher by LazyUtils.lazyUnsynchronized {
        object : ImageSelectLauncher(activityResultRegistry) {
            override fun onResult(
                source: String,
                index: Int,
                filePath: String?,
                fileName: String?,
                mediaType: MediaType,
                list: List<MediaInfo>?
            ) {
                // A non-null list wins; otherwise a lone file path and name are wrapped as one
                // ImageInfo stamped with the current time, and with neither nothing changes.
                when {
                    list != null -> addSelectedMedia(list)
                    filePath != null && fileName != null -> {
                        addSelectedMedia(listOf(ImageInfo(filePath, fileName, System.currentTimeMillis())))
                    }
                }
            }
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. A missing Intent or missing extra both fall back to
     * VISIBLE_TO_ALL, and a result other than RESULT_OK keeps the current value.
     */
    private val rangeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                visibleType = data?.getIntExtra(
                    "visible_type",
                    MomentVisibleRange.VISIBLE_TO_ALL.value
                ) ?: MomentVisibleRange.VISIBLE_TO_ALL.value

                updateVisibleRangeText()
            }
        }

    /**
     * Same pattern as rangeLauncher: a missing Intent or extra resets to ALLOW, and a cancelled
     * result leaves commentType untouched.
     */
    private val commentTypeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                commentType = data?.getIntExtra(
                    "comment_type",
                    MomentCommentType.ALLOW.value
                ) ?: MomentCommentType.ALLOW.value

                updateCommentTypeText()
            }
        }

    override fun beforeCreate() {
        super.beforeCreate()
        // Injection runs before creation so injected members exist by the time initViews reads
        // them.
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // The item type must be registered before items are bound, otherwise the adapter has no
        // binder for MomentEditPhotoItemData.
        photoAdapter.register(MomentEditPhotoItemData::class.java, MomentEditPhotoAdapter(this))

        val spacing = 8.intToInt()
        binding.rvPhoto.apply {
            adapter = photoAdapter
            // Three columns, matching the span count given to GridSpacingDecoration on the next
            // line.
            layoutManager = GridLayoutManager(this@MomentPublishActivity, 3)
            addItemDecoration(GridSpacingDecoration(3, spacing, spacing, true))
        }
        // 初始化拖拽
        photoEditHelper = PhotoDragCallback(this, photoAdapter)
        itemTouchHelper = ItemTouchHelper(photoEditHelper)
        // Drag-to-reorder works on rvPhoto only after this attach; moves come back through
        // onItemMoved.
        itemTouchHelper.attachToRecyclerView(binding.rvPhoto)
        // Runs after the adapter and layout manager are set so the first notify has a RecyclerView
        // to update.
        refreshPhotoList()

        lifecycle.addObserver(selectImageObserver)

        binding.etContent.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every edit re-checks whether publishing is allowed.
                updatePublishEnabled()
            }
        })

        binding.tvCancel.setOnClickListener {
            finish()
        }

        binding.tvSend.setOnClickListener {
            pubTopicMoment()
        }

        binding.clPubVisibleRang.setOnClickListener {
            openVisibleRangePage()
        }

        binding.clPubCommentState.setOnClickListener {
            openCommentTypePage()
        }

        // The comment-setting row is shown when the emitted value is true and hidden otherwise.
        mMomentPublishViewModel.checkUserV().observe(this) {
            if (it) {
                binding.clPubCommentState.setVisible()
            } else {
                binding.clPubCommentState.setInvisible()
            }
        }
    }

    override fun onItemMoved(
        fromPosition: Int,
        toPosition: Int
    ) {
        if (fromPosition < 0 || toPosition < 0) return
        if (fromPosition > photoList.size || toPosition > photoList.size) return
        // Removing first and inserting at toPosition shifts the items between; moving 0 to 2 in
        // [A,B,C] gives [B,C,A], matching notifyItemMoved.
        photoList.add(toPosition, photoList.removeAt(fromPosition))
        photoAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onPhotoDelete(position: Int) {
        if (position < 0 || position >= photoList.size) return
        photoList.removeAt(position)
        photoAdapter.notifyItemRemoved(position)
        // Restores the add button when none is present, for example after deleting one photo from
        // a full grid of nine.
        if (photoList.none { it.isAddBtn }) {
            photoList.add(MomentEditPhotoItemData(photoUrl = null, photoPath = null, isAddBtn = true))
            photoAdapter.notifyItemInserted(photoList.lastIndex)
        }
        updatePublishEnabled()
    }

    /**
     * With 3 photos plus the add button the list size is 4, so at most 6 more can be picked.
     */
    override fun onAddClick() {
        // 列表中含添加按钮，最多可再选 10 - size 张
        selectImageObserver.launch(
            clipParamData = null,
            maxCount = 10 - photoList.size
        )
    }

    override fun onPhotoClick(position: Int) {
        // Uses photoUrl, then photoPath, then an empty string. The add-button entry is filtered
        // out, and because it is only ever appended at the end in this class, grid positions of
        // photos line up with indices in uris.
        val uris = photoList.filter { !it.isAddBtn }.map { it.photoUrl ?: it.photoPath ?: "" }
        MediaPreviewUtil.openImagePreviewFromUris(this, ArrayList(uris), position, ProfileModule.getCurrentUid())
    }

    override fun onDragCleared() {

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshPhotoList() {
        if (draftContent != null) {
            binding.etContent.setText(draftContent)
        }
        if (initialPhotos != null) {
            photoList.addAll(initialPhotos!!)
        }
        // Both branches append the add button at the end of the list; it is added only while fewer
        // than nine entries are present.
        if (photoList.size < 9) {
            if (photoList.size > 0) {
                photoList.add(photoList.size, MomentEditPhotoItemData(photoUrl = null, photoPath = null, isAddBtn = true))
            } else {
                photoList.add(MomentEditPhotoItemData(photoUrl = null, photoPath = null, isAddBtn = true))
            }
        } else {
            photoList.subList(0, 8)
        }
        // The adapter gets photoList itself, not a copy, so later edits to photoList show up after
        // the notify calls.
        photoAdapter.items = photoList
        photoAdapter.notifyDataSetChanged()
        updatePublishEnabled()
    }

    private fun updatePublishEnabled() {
        // Enabled by non-blank text or by more than one entry; with the add button present, size 2
        // means one real photo.
        binding.tvSend.isEnabled = binding.etContent.text.toString().trim().isNotEmpty() || photoList.size > 1
    }

    private fun openVisibleRangePage() {
        val intent = Intent(this, MomentPublishRangeActivity::class.java).apply {
            putExtra("visible_type", visibleType)
        }
        rangeLauncher.launch(intent)
    }

    private fun openCommentTypePage() {
        val intent = Intent(this, MomentPublishCommentTypeActivity::class.java).apply {
            putExtra("comment_type", commentType)
        }
        commentTypeLauncher.launch(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addSelectedMedia(list: List<MediaInfo>) {
        if (list.isEmpty()) return
        // Drops the trailing entry before appending the picks; an empty result returns early so
        // nothing is removed.
        photoList.removeAt(photoList.lastIndex)
        list.forEach {
            photoList.add(MomentEditPhotoItemData(photoUrl = it.uri, photoPath = it.filePath))
        }
        when {
            // Example: 3 photos plus the add button, picking 6 leaves 3, then 9 after appending,
            // so no add button is re-added.
            photoList.size < 9 -> {
                photoList.add(MomentEditPhotoItemData(photoUrl = null, photoPath = null, isAddBtn = true))
            }
        }
        photoAdapter.notifyDataSetChanged()
        updatePublishEnabled()
    }

    private fun updateCommentTypeText() {
        val text = if (commentType == MomentCommentType.ALLOW.value) {
            ResourceUtil.getString(R.string.moment_topic_pub_comment_open)
        } else {
            ResourceUtil.getString(R.string.moment_topic_pub_comment_forbid)
        }
        binding.tvPubCommentState.setText(text)
    }

    private fun updateVisibleRangeText() {
        val text = if (visibleType == MomentVisibleRange.VISIBLE_TO_ALL.value) {
            ResourceUtil.getString(R.string.moment_topic_pub_visible_all_tips)
        } else {
            ResourceUtil.getString(R.string.moment_topic_pub_visible_friend_tips)
        }
        binding.tvPubVisibleRange.setText(text)
    }

    private fun pubTopicMoment() {
        showLoadingDialog()
        val content = binding.etContent.text.toString().trim()
        // The observer fires per emission and each one closes the loading dialog. photoList goes
        // to the view model as it stands, including any add-button entry.
        mMomentPublishViewModel.pubMoment(content, photoList, visibleType, commentType).observe(this) { result ->
            dismissLoadingDialog()
            when (result) {
                is Result2.Success -> {
                    ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_success)
                    // The caller receives RESULT_OK with an empty Intent. On failure the screen
                    // stays open with its content, so publishing can be retried.
                    setResult(RESULT_OK, Intent())
                    finish()
                }
                is Result2.Failure -> {
                    ToastHelper.showToast(result.error.msg)
                }
            }
        }
    }

}
