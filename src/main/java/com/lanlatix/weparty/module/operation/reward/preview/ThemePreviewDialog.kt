/*
 * Shows a full-screen preview of a reward theme: the dynamic version when dynamicUrl is set,
 * otherwise the static image at resourceUrl. Dynamic URLs ending in .svga play in the SVGA view.
 * URLs ending in .mp4 are fetched as a local file through the theme view model and looped in the
 * video view. Any other ending falls back to the image. Every failure path ends in showThemeImg,
 * which dismisses the dialog when resourceUrl is null or empty, so a preview with nothing to show
 * closes itself.
 */
package com.lanlatix.weparty.module.operation.reward.preview

import activity.setGone
import activity.setVisible
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.binding2.DialogPreviewThemeBinding
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.theme.ThemeModule
import com.opensource.svgaplayer.control.RequestLogger
import svga.entity.SvgaInfo

class ThemePreviewDialog : BaseRewardPreviewDialog(R.layout.dialog_preview_theme, "ThemeReviewFragment") {

    private val binding by viewBinding(DialogPreviewThemeBinding::bind)

    /**
     * Built on first access, which only the .mp4 branch makes; requireActivity means that access
     * needs the dialog to be attached to an activity.
     */
    private val themeViewModel by lazyUnsynchronized {
        ThemeModule.observeTheme(requireActivity())
    }

    override fun initViews() {
        super.initViews()
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // Either branch can end in dismiss(); for example, with both URLs empty the dialog closes
        // right after its views are set up.
        if (!dynamicUrl.isNullOrEmpty()) {
            showDynamicTheme(dynamicUrl)
        } else {
            showThemeImg(resourceUrl)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The root view and btnClose are the ways to close this dialog that this class itself sets
        // up.
        blockBackEvent()
    }

    private fun showDynamicTheme(dynamicUrlStr: String?) {
        if (dynamicUrlStr.isNullOrEmpty()) {
            dismiss()
        } else {
            if (dynamicUrlStr.endsWith(".svga")) {
                // 显示动图主题
                binding.vLoading.setVisible()
                binding.svgaTheme.setVisible()
                binding.svgaTheme.setUrl(
                    dynamicUrlStr, null,
                    object : RequestLogger {
                        override fun logFinish(path: String?, svgaInfo: SvgaInfo?) {
                            // The load can end after the dialog has gone, so the check keeps the
                            // callback from touching the views of an inactive fragment.
                            if (!isFragmentActive()) return
                            binding.vLoading.setGone()
                        }

                        override fun logError(path: String?, tr: Throwable?) {
                            if (!isFragmentActive()) return
                            dismiss()
                        }
                    })
            } else if (dynamicUrlStr.endsWith(".mp4")) {
                // 显示动态主题
                binding.vLoading.setVisible()
                // Observing with viewLifecycleOwner stops results from being delivered after the
                // dialog's view is destroyed.
                themeViewModel?.getThemeFile(dynamicUrlStr)?.observe(viewLifecycleOwner) { result ->
                    binding.vLoading.setGone()
                    when (result) {
                        is Result2.Success -> {
                            // Both listeners are set before setVideoPath, so preparation and
                            // errors from that path reach them; once prepared, the video loops,
                            // and a failed start falls back to the static image.
                            binding.videoTheme.setOnPreparedListener { mp ->
                                if (!isFragmentActive()) return@setOnPreparedListener
                                binding.videoTheme.visibility = View.VISIBLE
                                try {
                                    mp.isLooping = true
                                    mp.start()
                                } catch (e: Exception) {
                                    showThemeImg(resourceUrl)
                                }
                            }
                            binding.videoTheme.setOnErrorListener { _, _, _ ->
                                if (!isFragmentActive()) return@setOnErrorListener false
                                showThemeImg(resourceUrl)
                                // Returns true, so the error is reported as handled.
                                true
                            }
                            // The success value is cast to WeFile, and use() supplies the local
                            // path; a null or empty path falls back to the image.
                            val videoPath = (result.dataOrNull() as WeFile).use()
                            if (videoPath.isNullOrEmpty()) {
                                showThemeImg(resourceUrl)
                                return@observe
                            }
                            binding.videoTheme.setVideoPath(videoPath)
                            binding.videoTheme.visibility = View.VISIBLE
                        }
                        else -> {
                            showThemeImg(resourceUrl)
                        }
                    }
                }
            } else {
                showThemeImg(resourceUrl)
            }
        }
    }

    /**
     * A null or empty URL closes the dialog instead of leaving an empty preview.
     */
    private fun showThemeImg(urlStr: String?) {
        if (urlStr.isNullOrEmpty()) {
            dismiss()
        } else {
            binding.ivTheme.setImageUrl(urlStr)
        }
    }
}
