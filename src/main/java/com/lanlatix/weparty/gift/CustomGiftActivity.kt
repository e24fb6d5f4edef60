/*
 * Builds a new custom gift or edits an existing one: the user picks a cover image and chooses
 * between a default SVGA animation, filled with their own avatar and name, and an uploaded MP4
 * effect, then submits both. Results from the image and video picker come back through
 * ImageSelectObserver to setCoverPath or onCustomGiftVideoSelect, which store local paths and
 * redraw the preview. Edits live in editingGift, a copy of the incoming giftInfo, plus coverPath
 * and videoPath. The selected tab decides both what is previewed and what onFinishClick uploads.
 * View model calls return LiveData observed against this activity, and video callbacks check the
 * custom tab is still selected before touching views.
 */
package com.lanlatix.weparty.gift

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.gift.binding.ActivityCustomGiftBinding
import app.log.Logger3
import app.util.resource.ResourceUtil
import activity.setVisible
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.gift.data.CUSTOM_CP_GIFT_DEFAULT_SVGA
import com.lanlatix.weparty.gift.data.CUSTOM_GIFT_DEFAULT_SVGA
import com.lanlatix.weparty.gift.data.CUSTOM_GIFT_PREVIEW_BG
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.getDefaultAvatar
import com.opensource.svgaplayer.SVGADynamicEntity
import viewmodel.ToastHelper

class CustomGiftActivity : BaseActivity() {

    /**
     * The gift being edited, or null when creating one; hasGiftInfo and the CP checks read this
     * field, while edits go to editingGift.
     */
    var giftInfo: GiftInfo? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCustomGiftBinding.inflate(layoutInflater) }

    /**
     * Working state for the form, replaced by giftInfo.copy() in initObservers; it stays a blank
     * GiftInfo when no gift was supplied.
     */
    private var editingGift: GiftInfo = GiftInfo()

    /**
     * Local path of a newly picked cover; when non-empty it takes precedence over
     * editingGift.iconUrl for display and counts as a cover on finish.
     */
    private var coverPath: String = ""

    /**
     * Local video path, set only after checkCustomGiftVideoValid succeeds; empty means no new
     * video was chosen.
     */
    private var videoPath: String = ""

    private val giftViewModel: GiftViewModel by viewModels { GiftViewModelFactory() }

    /**
     * Created lazily but first touched in onPreCreate, where it is added as a lifecycle observer
     * before any click can launch it.
     */
    private val selectImageObserver by lazyUnsynchronized { ImageSelectObserver(this, activityResultRegistry) }

    override fun onPreCreate() {
        super.onPreCreate()
        setContentView(binding.root)
        lifecycle.addObserver(selectImageObserver)

        binding.spaceStatusBar.updateLayoutParams {
            height = DensityUtil.getStatusBarHeight(this@CustomGiftActivity)
        }
        binding.topBar.setTitleTextColor(com.lanlatix.weparty.R.color.white)
        binding.clUploadGiftCover.setOnClickListener {
            // Half the screen width left over after a 160dp area, e.g. 1080px wide with 160dp =
            // 480px gives (1080 - 480) / 2 = 300px, passed to the clipper in dp with 1.0.
            val paddingWidth = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(160F)) / 2
            val clipParamData = ClipParamData(DensityUtil.pxToDp(paddingWidth), 1.0, true)
            selectImageObserver.launch(clipParamData = clipParamData, mediaType = MediaType.IMAGE)
        }
        binding.btnDeleteGiftCover.setOnClickListener {
            // Clearing both the picked path and the stored URL is needed, since refreshCover shows
            // a cover while either is non-empty.
            coverPath = ""
            editingGift.iconUrl = ""
            refreshCover()
        }
        binding.btnDeleteCustomGiftEffect.setOnClickListener {
            // Drops the new video and the saved effect, so a later switch to the custom tab falls
            // through to the upload placeholder.
            videoPath = ""
            editingGift.effectSaveResource = null
            editingGift.resourceUrl = ""
            stopVideo()
            showUploadPlaceholder()
        }
        binding.clAddCustomGiftEffect.setOnClickListener {
            selectImageObserver.launch(mediaType = MediaType.VIDEO)
        }
        binding.customVideoTab.setOnClickListener {
            binding.defaultStyleTab.isSelected = false
            binding.customVideoTab.isSelected = true
            showMp4GiftEffect() // 展示mp4预览，如果上传就展示上传的，没上传就展示之前的
        }
        binding.defaultStyleTab.setOnClickListener {
            binding.defaultStyleTab.isSelected = true
            binding.customVideoTab.isSelected = false
            showSvgaDefaultGift()
        }
        binding.ivEffectPreviewBg.setImageUrl(CUSTOM_GIFT_PREVIEW_BG)
        binding.btnFinish.setOnClickListener { onFinishClick() }
        binding.tvCustomVideoSize.text = ResourceUtil.getString(R.string.gift_video_size_limit, 3, 8)
        binding.tvUploadTips.text = ResourceUtil.getString(R.string.gift_custom_upload_tips, "3")
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun initObservers() {
        super.initObservers()
        // Copies giftInfo before the cover and tabs are drawn from editingGift, so the preview
        // starts from the existing gift's cover and effect type.
        giftInfo?.let { editingGift = it.copy() }
        refreshCover()
        restoreTabState()
    }

    private fun hasGiftInfo(): Boolean = giftInfo != null

    /**
     * Shows the cover view and its delete button only when there is a picked path or a stored URL;
     * a picked local path is converted to a URI string first.
     */
    private fun refreshCover() {
        if (editingGift.iconUrl.isNotEmpty() || coverPath.isNotEmpty()) {
            binding.ivGiftCover.visibility = View.VISIBLE
            val displayImageUrl = if (coverPath.isNotEmpty()) UriUtils.toUri(coverPath).toString() else editingGift.iconUrl
            binding.ivGiftCover.setImageUrl(displayImageUrl)
            binding.btnDeleteGiftCover.visibility = View.VISIBLE
        } else {
            binding.ivGiftCover.visibility = View.GONE
            binding.btnDeleteGiftCover.visibility = View.GONE
        }
    }

    private fun showUploadPlaceholder() {
        binding.clAddCustomGiftEffect.visibility = View.VISIBLE
        binding.clGiftEffectPreview.visibility = View.GONE
        binding.btnDeleteCustomGiftEffect.visibility = View.GONE
    }

    /**
     * An existing MP4 gift opens on the custom video tab; every other type, including a blank new
     * gift, opens on the default style tab.
     */
    private fun restoreTabState() {
        if (EffectAnimType.fromType(editingGift.animType) == EffectAnimType.MP4) {
            binding.defaultStyleTab.isSelected = false
            binding.customVideoTab.isSelected = true
            showMp4GiftEffect()
        } else {
            binding.defaultStyleTab.isSelected = true
            binding.customVideoTab.isSelected = false
            showSvgaDefaultGift()
        }
    }

    /**
     * Order of preference: a newly picked video, then the saved local effect file of an MP4 gift,
     * then whatever the view model reports for that gift; anything else shows the upload
     * placeholder.
     */
    private fun showMp4GiftEffect() {
        if (videoPath.isNotEmpty()) {
            displayVideo(videoPath)
        } else {
            if (editingGift.animType == EffectAnimType.MP4.type) {
                val path = editingGift.effectSaveResource?.effectFile?.use()
                if (path.isNullOrEmpty()) {
                    // The guard drops results that arrive after the user has switched back to the
                    // default tab, so they cannot replace the SVGA preview.
                    giftViewModel.getGiftEffectState(editingGift).observe(this@CustomGiftActivity) { result ->
                        if (!binding.customVideoTab.isSelected) return@observe
                        when (result) {
                            is Result2.Success -> {
                                // A success without a usable file path is treated like a failure
                                // and shows the placeholder.
                                val localPath = result.data.effectFile?.use()
                                if (localPath.isNullOrEmpty()) showUploadPlaceholder() else displayVideo(localPath)
                            }
                            is Result2.Failure -> {
                                showUploadPlaceholder()
                            }
                            else -> {}
                        }
                    }
                } else {
                    displayVideo(path)
                }
            } else {
                showUploadPlaceholder()
            }
        }
    }

    private fun stopVideo() {
        binding.videoViewCustomGift.stopPlayback()
        Logger3.info("CustomGiftActivity", "stopPlayVideo")
    }

    /**
     * Hides the upload area, the delete button and the video, then shows the SVGA filled with the
     * current user's avatar (or the default avatar) and name.
     */
    private fun showSvgaDefaultGift() {
        binding.clAddCustomGiftEffect.visibility = View.GONE
        binding.clGiftEffectPreview.visibility = View.VISIBLE
        binding.btnDeleteCustomGiftEffect.visibility = View.GONE
        binding.videoViewCustomGift.visibility = View.GONE

        val personInfo = ProfileModule.getCurrentUserInfo()
        val imageUrl = personInfo?.url.orEmpty().ifEmpty { getDefaultAvatar() }
        val raw = personInfo?.name.orEmpty()
        // Names longer than 8 characters are cut, e.g. "abcdefghij" becomes "abcdefgh...".
        val name = if (raw.length > 8) raw.substring(0, 8) + "..." else raw


        // The CP variant fills two slots: the user in the first, and the default avatar with the
        // text "CP" in the second.
        if (giftInfo?.isCPCustomGift == true) {
            binding.svgaDefaultCustomGift.setVisible()
            binding.svgaDefaultCustomGift.setUrl(CUSTOM_CP_GIFT_DEFAULT_SVGA, {
                val svgaEntity = SVGADynamicEntity()
                svgaEntity.setDynamicImage(imageUrl, "touxiang1")
                val userNameTextPaint = TextPaint().apply {
                    textSize = 20f
                    isFakeBoldText = true
                    color = Color.WHITE
                    textAlign = Paint.Align.CENTER
                }
                svgaEntity.setDynamicText(name, userNameTextPaint, "username1")
                svgaEntity.setDynamicImage(getDefaultAvatar(), "touxiang2")
                svgaEntity.setDynamicText("CP", userNameTextPaint, "username2")
                svgaEntity
            })
        } else {
            binding.svgaDefaultCustomGift.setVisible()
            binding.svgaDefaultCustomGift.setUrl(CUSTOM_GIFT_DEFAULT_SVGA, {
                val avatarEntity = SVGADynamicEntity()
                avatarEntity.setDynamicImage(imageUrl, "touxiang")
                val userNameTextPaint = TextPaint().apply {
                    textSize = 20f
                    isFakeBoldText = true
                    color = Color.WHITE
                    textAlign = Paint.Align.CENTER
                }
                // Re-reads the current user's profile inside the callback and applies the same
                // 8-character cut as above.
                val currentInfo = ProfileModule.getCurrentUserInfo()
                val originalUserName = currentInfo?.name.orEmpty()
                val userNameDisplay = if (originalUserName.length > 8) originalUserName.substring(0, 8) + "..." else originalUserName
                avatarEntity.setDynamicText(userNameDisplay, userNameTextPaint, "username")
                avatarEntity
            })
        }
    }

    private fun onFinishClick() {
        // A cover is required; either a stored iconUrl or a newly picked path satisfies this.
        if (editingGift.iconUrl.isEmpty() && this.coverPath.isEmpty()) {
            ToastHelper.showToastRes(R.string.gift_please_upload_cover)
            return
        }

        var showSvga = ""
        var showMp4 = ""
        var iconType = EffectAnimType.SVGA.type
        // The selected tab picks the payload: default style sends the matching SVGA constant and
        // an empty MP4 path, the custom tab sends videoPath and an empty SVGA.
        if (binding.defaultStyleTab.isSelected) {
            showSvga = if (giftInfo?.isCPCustomGift == true) CUSTOM_CP_GIFT_DEFAULT_SVGA else CUSTOM_GIFT_DEFAULT_SVGA
            iconType = EffectAnimType.SVGA.type
        } else {
            showMp4 = videoPath
            iconType = EffectAnimType.MP4.type
        }

        showLoadingDialog()
        // A null id makes the upload a new gift; an id is sent only when a gift was supplied for
        // editing.
        val editGiftId = if (hasGiftInfo()) editingGift.id else null
        giftViewModel.uploadCustomGift(coverPath, showMp4, showSvga, iconType, editGiftId).observe(this@CustomGiftActivity) { result ->
            dismissLoadingDialog()
            if (result is Result2.Success) {
                // On success the dialog cannot be dismissed by back or outside taps, so confirming
                // it is the way to leave, and that closes the screen.
                CommonDialog.Builder().apply {
                    setMessage(ResourceUtil.getString(R.string.gift_upload_custom_gift_success_tip))
                    setOnConfirm {
                        finish()
                    }
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }.show(supportFragmentManager)
            } else if (result is Result2.Failure) {
                ToastHelper.showFailure(result)
            }
        }
    }

    /**
     * Bridges picker results back to the activity, routing by media type; it is registered under
     * its own key on the activity's result registry.
     */
    private class ImageSelectObserver(
        private val activity: CustomGiftActivity,
        registry: ActivityResultRegistry
    ) : ImageSelectLauncher(registry, "SelectCustomGiftImage") {

        override fun onResult(
            source: String,
            requestCode: Int,
            selectedImage: String?,
            backImagePath: String?,
            mediaType: MediaType,
            data: List<MediaInfo>?
        ) {
            // A cancelled or empty pick changes nothing; media types other than IMAGE and VIDEO
            // are ignored.
            if (selectedImage.isNullOrEmpty()) return
            when (mediaType) {
                MediaType.IMAGE -> activity.setCoverPath(selectedImage)
                MediaType.VIDEO -> activity.onCustomGiftVideoSelect(selectedImage)
                else -> {}
            }
        }
    }

    private fun setCoverPath(path: String) {
        coverPath = path
        refreshCover()
    }

    private fun onCustomGiftVideoSelect(path: String) {
        // The path is stored and previewed only after the view model accepts the video; a
        // rejection only shows a toast and leaves the previous videoPath intact.
        giftViewModel.checkCustomGiftVideoValid(path).observe(this@CustomGiftActivity) { ret ->
            when (ret) {
                is Result2.Success -> {
                    videoPath = path
                    showMp4GiftEffect()
                }

                is Result2.Failure -> {
                    ToastHelper.showFailure(ret)
                }

                else -> {}
            }
        }
    }

    /**
     * Playback options are set before the size request; the view is resized, made visible and
     * given the file only once the size arrives, and only if the custom tab is still selected.
     */
    private fun displayVideo(path: String) {
        binding.videoViewCustomGift.setLoopCount(-1)
        binding.videoViewCustomGift.setAutoPlay(true)
        binding.videoViewCustomGift.setVideoScalingMode(VideoScalingMode.ScaleToFitWithCropping)
        // Asks the view model for a display size for this video, given 224dp and 400dp as the
        // bounds.
        giftViewModel.getNormalMp4GiftSize(path, DensityUtil.dpToPx(224F), DensityUtil.dpToPx(400F)).observe(this@CustomGiftActivity) { size ->
            if (!binding.customVideoTab.isSelected) return@observe
            val layoutParams = binding.videoViewCustomGift.layoutParams
            layoutParams.width = size.width
            layoutParams.height = size.height
            binding.videoViewCustomGift.layoutParams = layoutParams
            binding.svgaDefaultCustomGift.isGone = true
            binding.clAddCustomGiftEffect.isGone = true
            binding.clGiftEffectPreview.isVisible = true
            binding.videoViewCustomGift.isVisible =true
            binding.btnDeleteCustomGiftEffect.isVisible = true
            binding.videoViewCustomGift.setFile(path)
        }
        Logger3.info("CustomGiftActivity", "displayVideo, path:$path")
    }

    companion object
}
