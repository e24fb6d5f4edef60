/*
 * Runs a feedback form: the user picks one of four issue chips, types a description capped at 300
 * characters, attaches up to five photos and submits. Injection in beforeCreate sets the starting
 * issue type, initViews wires the views, and initObservers registers the image picker and applies
 * that type to the chips. Picked images go from selectImageObserver through addImageItem into
 * selectedImages, whose first slot holds the add button until five photos fill the row. Submitting
 * passes the type, text, photos and contact to FeedbackViewModel, and observeViewModel turns its
 * sendResult into a toast.
 */
package com.lanlatix.weparty.setting.feedback

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.log.factory.LogViewModelFactory
import app.model2.FeedbackPhotoItemData
import app.setting.databinding.FeedbackBinding
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.log.data.UserLogType
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.setting.data.FeedBackIssueType
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.SettingViewModelFactory
import com.lanlatix.weparty.setting.data.FeedbackPhotoPartlyUploadError
import com.lanlatix.weparty.setting.stat.FeedbackStatEvent
import com.lanlatix.weparty.setting.viewmodel.FeedbackViewModel
import com.lanlatix.weparty.util.MediaPreviewUtil
import logreport.ReportLogType2
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class FeedbackActivity : BaseActivity(), FeedbackPhotoAdapter.PhotoActionListener {
    val binding by lazy(LazyThreadSafetyMode.NONE) { FeedbackBinding.inflate(layoutInflater) }
    /**
     * Raw issue value filled by Router injection; beforeCreate maps it to issueType, and any value
     * that matches no known type falls back to APP_ERROR.
     */
    var defaultIssueValue: Int = FeedBackIssueType.APP_ERROR.value
    private var issueType: FeedBackIssueType = FeedBackIssueType.APP_ERROR
    /**
     * Sent to feedback unchanged on submit, so it stays null unless something sets it.
     */
    var pendingIssueValue: Int? = null
    /**
     * Each picked image is handed to addImageItem together with its file name and path.
     */
    private val selectImageObserver: ImageSelectLauncher by lazy {
        object : ImageSelectLauncher(activityResultRegistry) {
            override fun onResult(source: String, index: Int, fileName: String?, path: String?, type: MediaType, originImgFile: List<MediaInfo>?) {
                addImageItem(source, fileName, path)
            }
        }
    }
    private val imageAdapter = MultiTypeAdapter()
    /**
     * Backing list of the photo row: entry 0 is the add button while fewer than five photos are
     * present, and the list never grows past five entries.
     */
    private val selectedImages = ArrayList<FeedbackPhotoItemData>()
    val feedbackViewModel: FeedbackViewModel by viewModels { SettingViewModelFactory() }
    private val logViewModel: LogViewModel by viewModels { LogViewModelFactory() }
    /**
     * File names of every image added; it only grows, so onDestroy also gets names of photos later
     * removed from the row.
     */
    private val selectedImagePath by lazy { mutableListOf<String>() }

    override fun beforeCreate() {
        super.beforeCreate()
        // Must run before the mapping below, since injection is what fills defaultIssueValue.
        Router.instance.inject(this)
        issueType = issueTypeFromValue(defaultIssueValue)
    }

    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.topBar.backCallback = {
            hideKeyboardAndClearFocus()
            finish()
        }
        binding.tvAppError.setOnClickListener { selectIssueType(FeedBackIssueType.APP_ERROR) }
        binding.tvRecharge.setOnClickListener { selectIssueType(FeedBackIssueType.RECHARGE) }
        binding.tvSuggestion.setOnClickListener { selectIssueType(FeedBackIssueType.SUGGESTION) }
        binding.tvAppeal.setOnClickListener { selectIssueType(FeedBackIssueType.ACCOUNT_APPEAL) }
        binding.etProblemDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // setText re-enters this callback with exactly 300 characters, so the cap runs once
            // and cannot loop; the cursor is then put at the end of the kept text.
            override fun afterTextChanged(s: Editable) {
                var length = s.length
                if (length > 300) {
                    binding.etProblemDesc.setText(s.subSequence(0, 300))
                    Selection.setSelection(binding.etProblemDesc.text, 300)
                    length = 300
                }
                val text = ResourceUtil.getString(R.string.setting_problem_edit_num, length)
                val span = SpannableStringBuilder(text)
                // Below five characters the first character of the counter text turns red, the
                // same threshold that keeps the submit button disabled.
                if (length < 5) {
                    span.setBuilderSpanSafe(
                        ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFE1B58)),
                        0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvProblemDescNum.text = span
                updateSubmitButton()
            }
        })
        imageAdapter.register(FeedbackPhotoItemData::class.java, FeedbackPhotoAdapter(this))
        binding.photoRv.adapter = imageAdapter
        binding.photoRv.layoutManager = LinearLayoutManager(binding.photoRv.context, RecyclerView.HORIZONTAL, false)
        binding.photoRv.addItemDecoration(EdgeSpacingDecoration(5f, 16f, 16f))
        // The row starts as just the add button, so addImageItem always finds at least one entry.
        selectedImages.add(FeedbackPhotoItemData(isAddBtn = true))
        imageAdapter.setItems(selectedImages as List<Any>)
        imageAdapter.notifyDataSetChanged()
        // Shows the loading dialog before the request; the sendResult observer dismisses it for
        // every result.
        binding.btnComplete.setOnClickListener {
            logViewModel.uploadLog(ReportLogType2.UserLog(UserLogType.FEEDBACK))
            showLoadingDialog()
            feedbackViewModel.feedback(
                issueType,
                binding.etProblemDesc.text.toString(),
                selectedImages,
                binding.etContact.text.toString(),
                pendingIssueValue
            )
            FeedbackStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(FeedbackStatEvent.Btn.COMPLETE)
            }.report()
        }
        binding.tvAppError.isSelected = true
    }

    override fun observeViewModel() {
        // Each result dismisses the dialog; a partial photo upload gets its own message, while any
        // other failure or unexpected result gets the generic failure toast.
        feedbackViewModel.sendResult.observe(this) { result ->
            dismissLoadingDialog()
            when (result) {
                is Result2.Success -> {
                    ToastHelper.showToastResDuration(R.string.setting_toast_feedback_success, 0)
                }

                is Result2.Failure -> {
                    when (result.error) {
                        is FeedbackPhotoPartlyUploadError -> {
                            ToastHelper.showToastResDuration(R.string.setting_photo_partly_upload_fail, 0)
                        }
                        else -> {
                            ToastHelper.showToastResDuration(R.string.setting_send_feedback_failed, 0)
                        }
                    }
                }

                else -> ToastHelper.showToastResDuration(R.string.setting_send_feedback_failed, 0)
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Registers the picker with the lifecycle so that onAddClick can launch it later.
        lifecycle.addObserver(selectImageObserver)
        // Clears all four chips, then marks the one for the injected type.
        selectIssueType(issueType)
    }

    override fun onRemove(position: Int) {
        // 列表满时添加按钮已被移除，删除图片后需补回
        val anyAddItem = selectedImages.getOrNull(0)?.isAddBtn == false
        // Worked case: full row [E,D,C,B,A], remove position 2 gives [E,D,B,A]; the flag read
        // before the removal then puts the add button back at 0, giving [add,E,D,B,A].
        selectedImages.removeAt(position)
        imageAdapter.notifyItemRemoved(position)
        if (anyAddItem) {
            selectedImages.add(0, FeedbackPhotoItemData(isAddBtn = true))
            imageAdapter.notifyItemInserted(0)
        }
    }

    override fun onAddClick() {
        selectImageObserver.launch()
    }

    override fun onPreview(position: Int) {
        // Paths exclude the add button, so a tap position is shifted down by one when it leads the
        // row; for [add,B,A], tapping position 2 previews index 1, photo A.
        val images = selectedImages.filter { !it.isAddBtn }.map { it.photoPath ?: it.photoUri ?: "" }
        MediaPreviewUtil.openImagePreviewByPath(this, images, if (selectedImages.first().isAddBtn) position - 1 else position)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On a touch outside the focused field, dropping focusability takes focus away, and
        // focusable-in-touch-mode makes the field tappable again; the event still reaches super
        // afterwards.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            (currentFocus as? EditText)?.apply {
                val outRect = Rect()
                getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    isFocusable = false
                    isFocusableInTouchMode = true
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // 收起键盘并清空所有输入框焦点
    private fun hideKeyboardAndClearFocus() {
        binding.etProblemDesc.clearFocus()
        binding.etContact.clearFocus()
        ViewUtils.hideKeyboard(binding.etProblemDesc)
        ViewUtils.hideKeyboard(binding.etContact)
    }

    /**
     * An empty or missing name or path is ignored, so neither the row nor the deletion list
     * changes.
     */
    private fun addImageItem(source: String?, fileName: String?, path: String?) {
        if (fileName.isNullOrEmpty() || path.isNullOrEmpty()) return
        selectedImagePath.add(fileName)
        fun addItem() {
            selectedImages.add(1, FeedbackPhotoItemData(photoPath = fileName, photoUri = path))
            imageAdapter.notifyDataSetChanged()
        }

        // New photos go right after the add button, newest first: [add] becomes [add,A], then
        // [add,B,A], up to [add,D,C,B,A].
        when (selectedImages.size) {
            in 0..4 -> {
                if (selectedImages.size == 1) {
                    selectedImages.add(FeedbackPhotoItemData(photoPath = fileName, photoUri = path))
                    imageAdapter.notifyDataSetChanged()
                } else {
                    addItem()
                }
            }

            // 已满时用新图片替换首位的添加按钮
            5 -> {
                // At five entries index 0 holds the add button, so swapping it for E gives
                // [E,D,C,B,A]; a larger list matches no branch and the image is not shown.
                selectedImages.removeAt(0)
                selectedImages.add(0, FeedbackPhotoItemData(photoPath = fileName, photoUri = path))
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Resets every chip before marking one, so exactly one is selected for the four known types
     * and none for any other value.
     */
    fun selectIssueType(type: FeedBackIssueType) {
        binding.tvAppError.isSelected = false
        binding.tvRecharge.isSelected = false
        binding.tvSuggestion.isSelected = false
        binding.tvAppeal.isSelected = false
        issueType = type
        // Enabling depends only on the description length, never on the chosen type.
        updateSubmitButton()
        when (type) {
            FeedBackIssueType.APP_ERROR -> binding.tvAppError.isSelected = true
            FeedBackIssueType.RECHARGE -> binding.tvRecharge.isSelected = true
            FeedBackIssueType.SUGGESTION -> binding.tvSuggestion.isSelected = true
            FeedBackIssueType.ACCOUNT_APPEAL -> binding.tvAppeal.isSelected = true
            else -> {}
        }
    }

    fun issueTypeFromValue(value: Int?): FeedBackIssueType = when (value) {
        FeedBackIssueType.RECHARGE.value -> FeedBackIssueType.RECHARGE
        FeedBackIssueType.SUGGESTION.value -> FeedBackIssueType.SUGGESTION
        FeedBackIssueType.ACCOUNT_APPEAL.value -> FeedBackIssueType.ACCOUNT_APPEAL
        else -> FeedBackIssueType.APP_ERROR
    }

    fun updateSubmitButton() {
        // Five characters are required, matching the red counter warning below five.
        binding.btnComplete.isEnabled = binding.etProblemDesc.text.length >= 5
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on the IO executor so that the file work stays off the main thread after the screen
        // is gone.
        Dispatcher.ioExecutor().execute {
            selectedImagePath.forEach {
                deleteIfExists(it)
            }
        }
    }
}
