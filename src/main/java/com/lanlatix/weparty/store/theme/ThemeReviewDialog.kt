/*
 * Shows a full-screen, transparent dialog that previews a store theme and can switch it on or off.
 * onCreate reads the goods info from the arguments. initViews then picks an animated SVGA preview,
 * an MP4 video loaded through the theme view model, or a static image, and falls back to the
 * static image when the video fails. Each preview outcome is reported as a store statistics event.
 * The use button appears only for scene 1, and a successful click refreshes the backpack and
 * closes the dialog.
 */
package com.lanlatix.weparty.store.theme

import activity.setGone
import activity.setVisible
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import preview.Previewable
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.module.theme.ThemeModule
import app.store.binding.ThemeUseBinding
import com.lanlatix.weparty.store.stat.StoreStatEvent
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import com.opensource.svgaplayer.control.RequestLogger
import svga.entity.SvgaInfo
import viewmodel.ToastHelper

class ThemeReviewDialog : BaseDialogFragment(com.lanlatix.weparty.store.R.layout.dialog_theme_review), Previewable {
    private val binding: ThemeUseBinding by viewBinding(ThemeUseBinding::bind)

    private val themeViewModel by lazyUnsynchronized { ThemeModule.observeTheme(requireActivity()) }

    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    private val backpackViewModel by lazyUnsynchronized { BackpackModule.createPanel(requireActivity()) }

    /**
     * Replaced in onCreate by the "extra_good_info" argument, so a value assigned before that is
     * lost; if there are no arguments, it becomes null.
     */
    var goodsInfo: StoreGoodsInfo? = null
    /**
     * Nothing in this class assigns inUse or scene, so they must be set on the instance before
     * initViews runs; a null inUse acts as false and a null scene hides the use button.
     */
    var inUse: Boolean? = null
    var scene: Int? = null

    override fun initViews() {
        super.initViews()
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        binding.themeVideo.setScaleToFitWithCroppingEnable(true)
        // A null goodsInfo makes this check true, so showThemeImg receives null, reports a failed
        // preview and dismisses the dialog at once.
        if (goodsInfo?.dynamicResourceUrl.isNullOrEmpty()) {
            showThemeImg(goodsInfo?.resUrl)
        } else {
            showDynamicTheme(goodsInfo?.dynamicResourceUrl)
        }
        updateUseBtn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
        // Uses the Bundle getParcelable overload that takes only a key, so the stored value must
        // be a StoreGoodsInfo.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // setCancelable(false) stops touches outside the dialog and the back key from closing it,
        // so only the close icon or the code paths that call dismiss() can end the preview.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // The tag names the dialog in the FragmentManager passed by the caller.
        show(fragmentManager, "ThemeReviewFragment")
    }

    /**
     * 动态主题
     */
    private fun showDynamicTheme(dynamicResourceUrl: String?) {
        // An empty dynamic URL is only possible when this is called from elsewhere, because
        // initViews routes empty URLs to showThemeImg.
        if (dynamicResourceUrl.isNullOrEmpty()) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.setValue(StoreStatEvent.Btn.PREVIEW)
                previewResultParam.setValue(CommonEventValue.Result.FAILED)
            }.report()
            dismiss()
        } else {
            // The suffix match is case-sensitive; for example "a.SVGA" fails both checks and falls
            // through to the static image.
            if (dynamicResourceUrl.endsWith(".svga")) {
                binding.themeSvga.setVisible()
                showLoading(true)
                binding.themeSvga.setUrl(dynamicResourceUrl, logger = object : RequestLogger {
                    override fun logError(requestId: String?, throwable: Throwable?) {
                        // The load can finish after the dialog has closed, so the callback stops
                        // before calling dismiss() on an inactive fragment.
                        if (!isFragmentActive) {
                            return
                        }
                        dismiss()
                        //上报统计
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btnParam.setValue(StoreStatEvent.Btn.PREVIEW)
                            previewResultParam.setValue(CommonEventValue.Result.FAILED)
                        }.report()
                    }

                    override fun logFinish(requestId: String?, finish: SvgaInfo?) {
                        // Success is reported before the activity check, so a load that finishes
                        // after the dialog has closed is still counted.
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btnParam.setValue(StoreStatEvent.Btn.PREVIEW)
                            previewResultParam.setValue(CommonEventValue.Result.SUCCESS)
                        }.report()
                        if (!isFragmentActive) {
                            return
                        }
                        showLoading(false)
                    }
                });
            } else if (dynamicResourceUrl.endsWith(".mp4")) {
                showLoading(true)
                // The observer is tied to viewLifecycleOwner, so no results are delivered after
                // the dialog's view is destroyed.
                themeViewModel?.getThemeFile(dynamicResourceUrl)?.observe(viewLifecycleOwner) { result ->
                    showLoading(false)
                    if (result is Result2.Success) {
                        // Both listeners are registered before setVideoPath, so the prepare and
                        // error callbacks for this path already exist when playback begins.
                        binding.themeVideo.setOnPreparedListener { mp ->
                            if (!isFragmentActive) {
                                return@setOnPreparedListener
                            }
                            binding.themeVideo.visibility = View.VISIBLE
                            try {
                                mp.isLooping = true
                                mp.start()
                            } catch (e: Exception) {
                                showThemeImg(goodsInfo?.resUrl)
                            }
                        }
                        binding.themeVideo.setOnErrorListener { mp, what, extra ->
                            if (!isFragmentActive) {
                                // Returning false while inactive leaves the error to VideoView's
                                // default handling.
                                return@setOnErrorListener false
                            }
                            // Any playback error swaps in the static image; true is returned, so
                            // the error is marked as handled.
                            showThemeImg(goodsInfo?.resUrl)
                            true
                        }
                        // The Success payload yields a local file path; a null or empty path falls
                        // back to the static image instead of playing.
                        val videoPath = result.data.use()
                        if (videoPath.isNullOrEmpty()) {
                            showThemeImg(goodsInfo?.resUrl)
                        } else {
                            binding.themeVideo.setVideoPath(videoPath)
                            binding.themeVideo.visibility = View.VISIBLE
                        }
                    } else {
                        showThemeImg(goodsInfo?.resUrl)
                    }
                }
            } else {
                showThemeImg(goodsInfo?.resUrl)
            }
        }

    }

    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            binding.loading.setVisible()
        } else {
            binding.loading.setGone()
        }
    }

    /**
     * 普通主题
     */
    private fun showThemeImg(resUrl: String?) {
        // This is the last fallback for every preview path, so an empty resUrl here always closes
        // the dialog with a failed event.
        if (resUrl.isNullOrEmpty()) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.setValue(StoreStatEvent.Btn.PREVIEW)
                previewResultParam.setValue(CommonEventValue.Result.FAILED)
            }.report()
            dismiss()
        } else {
            showLoading(true)
            binding.themeImage.setImageUrl(
                resUrl,
                callback = object : NetworkImageView.LoadCallback {
                    override fun onSuccess() {
                        // The spinner is hidden for both outcomes; a failed image load leaves the
                        // dialog open with an empty image view.
                        showLoading(false)
                    }

                    override fun onFailure() {
                        showLoading(false)
                    }
                }
            )
            // Success is reported as soon as the image request is made, before either callback
            // runs.
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.setValue(StoreStatEvent.Btn.PREVIEW)
                previewResultParam.setValue(CommonEventValue.Result.SUCCESS)
            }.report()
        }
    }

    /**
     * 更新使用和取消使用按钮
     */
    private fun updateUseBtn() {
        // A null goodsInfo gives null != 0L, which is true, so the button can still show; the
        // click then exits early at the elvis return on goodsInfo?.id.
        if (goodsInfo?.id != 0L) {
            if (scene == 1) {
                binding.useLayout.setVisible()
                if (inUse == true) {
                    // 取消使用
                    binding.useLayout.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
                    binding.useText.text =
                        ResourceUtil.getString(R.string.common_using)
                    binding.useText.setTextColor(ResourceUtil.getColorByRes(R.color.color_app_main))
                } else {
                    // 使用
                    binding.useLayout.setBackgroundResource(R.drawable.common_app_color_radius_18)
                    // Only the "use" style clears the compound drawables of the text.
                    binding.useText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.useText.text = ResourceUtil.getString(R.string.common_use)
                    binding.useText.setTextColor(ResourceUtil.getColorByRes(R.color.white))
                }
                // The listener reads inUse when it is clicked, not when it is bound, but the
                // button styling is applied only once here.
                binding.useLayout.setOnClickListener {
                    // A null inUse counts as not in use, so the click sends USE.
                    val opType = if (inUse == true) {
                        UserGoodOpType.NO_USE
                    } else {
                        UserGoodOpType.USE
                    }
                    // On success the backpack list is refreshed before the dialog closes; on
                    // failure a toast shows the error and the dialog stays open, so the user can
                    // tap again.
                    storeViewModel.updateUserGood(goodsInfo?.id ?: return@setOnClickListener, opType).observe(viewLifecycleOwner) { result ->
                        if (result is Result2.Success) {
                            backpackViewModel?.refreshPackages()
                            dismiss()
                        } else {
                            ToastHelper.showFailure(result)
                        }
                    }
                }
            }
        }
    }
}
