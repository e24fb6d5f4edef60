/*
 * Shows a full-screen dialog that previews one effect resource described by its fragment
 * arguments. onCreate reads the URL, effect type, file type and name, and dismisses with a failure
 * toast when the type or URL is empty. initViews then picks one of three preview paths by effect
 * type. The vehicle and theme paths download the resource through EffectViewModel at high priority
 * and play the local file; every other type loads the URL straight into an animation view or an
 * image view, chosen by file type.
 */
package com.lanlatix.weparty.module.level.dialog

import activity.setGone
import activity.setVisible
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.effect.anim.AnimExtraConfig
import app.util.click.setClickListener
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.effect.EffectViewModel
import app.binding2.DialogEffectPreviewLayoutBinding
import viewmodel.ToastHelper

class EffectPreviewDialog : BaseDialogFragment(R.layout.dialog_effect_preview_layout) {
    companion object {
        const val KEY_EFFECT_URL = "effect_url"
        const val KEY_EFFECT_TYPE = "effect_type"
        const val KEY_FILE_TYPE = "file_type"
        const val KEY_EFFECT_NAME = "effect_name"
    }

    private var effectName: String? = null
    private var effectUrl: String? = null

    private val binding by viewBinding(DialogEffectPreviewLayoutBinding::bind)

    /**
     * This default only survives when there are no arguments; with arguments, a missing key yields
     * an empty string, which onCreate treats as failure.
     */
    private var effectType: String = PreviewEffectType.DEFAULT.type
    /**
     * Holds an integer EffectAnimType value that picks the loader branch in setSmallEffectPreview.
     */
    private var fileType = EffectAnimType.SVGA.type

    private val effectViewModel by viewModels<EffectViewModel>()

    /**
     * Used for every effect type except vehicle and theme. It sets up the views first, so they
     * keep this layout even when there is no URL to load.
     */
    private fun setSmallEffectPreview() {
        binding.ivTopClose.setVisible()
        binding.ivBottomClose.setGone()
        binding.biggestPreview.setGone()
        binding.vehiclePreview.setGone()
        binding.smallPreview.setVisible()
        binding.shadowBg.setVisible()

        val effectUrl = effectUrl ?: return
        // SVGA, TC and MP4 files play in the animation view; any other file type is shown as a
        // still image.
        when (fileType) {
            EffectAnimType.SVGA.type -> {
                with(binding.smallPreview) {
                    setListener(object : PlayerListener {
                        override fun onPlayEnd() {
                            if (effectType == PreviewEffectType.VEHICLE.type) {
                                dismiss()
                            }
                        }
                    })
                    setConfig(
                        AnimExtraConfig(
                            loop = -1,
                        )
                    )
                    loadUrl(effectUrl)
                }
            }
            EffectAnimType.TC.type,
            EffectAnimType.MP4.type -> {
                with(binding.smallPreview) {
                    setConfig(
                        AnimExtraConfig(
                            loop = -1,
                        )
                    )
                    loadUrl(effectUrl)
                }
            }
            else -> {
                // H5 previews use the middle image view and all other types use the small one, so
                // only one image view stays visible.
                if (effectType == PreviewEffectType.H5_PREVIEW.type) {
                    binding.smallPreview.setGone()
                    binding.ivSmallPreivew.setGone()
                    binding.ivMiddlePreivew.setVisible()
                    binding.ivMiddlePreivew.setImageUrl(effectUrl)
                } else {
                    binding.smallPreview.setGone()
                    binding.ivMiddlePreivew.setGone()
                    binding.ivSmallPreivew.setVisible()
                    binding.ivSmallPreivew.setImageUrl(effectUrl)
                }
            }
        }
    }

    /**
     * Plays the downloaded theme file as a looping video and hides the shadow background, which
     * also removes its tap-to-dismiss.
     */
    private fun setThemePreview() {
        binding.shadowBg.setGone()
        effectUrl?.let { url ->
            effectViewModel.downloadResource(url, TaskPriority.HIGH).observe(viewLifecycleOwner) { file ->
                val path = file?.use()
                // The listeners are set before setVideoPath so they are in place when preparation
                // finishes or fails.
                binding.videoPreview.setOnPreparedListener { player ->
                    if (!isFragmentActive()) return@setOnPreparedListener
                    binding.videoPreview.visibility = View.VISIBLE
                    // A failure while starting playback closes the dialog instead of leaving an
                    // empty preview.
                    try {
                        player.isLooping = true
                        player.start()
                    } catch (e: Exception) {
                        dismiss()
                    }
                }
                binding.videoPreview.setOnErrorListener { _, _, _ ->
                    if (!isFragmentActive()) return@setOnErrorListener false
                    dismiss()
                    false
                }
                // A null or empty path leaves the video hidden but keeps the dialog open.
                if (!path.isNullOrEmpty()) {
                    binding.videoPreview.setVideoPath(path)
                    binding.videoPreview.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows only the vehicle view and closes the dialog once its animation finishes playing once.
     */
    private fun setVehiclePreview() {
        binding.ivBottomClose.setGone()
        binding.ivTopClose.setVisible()
        binding.biggestPreview.setGone()
        binding.smallPreview.setGone()
        binding.vehiclePreview.setVisible()
        binding.shadowBg.setGone()

        effectUrl?.let { url ->
            effectViewModel.downloadResource(url, TaskPriority.HIGH).observe(viewLifecycleOwner) { file ->
                if (!isFragmentActive()) return@observe
                val path = file?.use()
                // A failed download or empty path closes the dialog at once.
                if (path.isNullOrEmpty()) {
                    dismiss()
                } else {
                    binding.vehiclePreview.setListener(object : PlayerListener {
                        override fun onPlayEnd() {
                            dismiss()
                        }
                    })
                    binding.vehiclePreview.setFile(path)
                }
            }
        }
    }

    /**
     * The preview setup runs before the title and close handlers are set, and only the branch
     * matching effectType runs.
     */
    override fun initViews() {
        if (effectType == PreviewEffectType.VEHICLE.type) {
            setVehiclePreview()
        } else if (effectType == PreviewEffectType.THEME.type) {
            setThemePreview()
        } else {
            setSmallEffectPreview()
        }

        // The title text and its two side icons are shown or hidden together, following whether a
        // name was given.
        if (effectName.isNullOrEmpty()) {
            binding.tvPreviewName.setGone()
            binding.ivTitleRight.setGone()
            binding.ivTitleLeft.setGone()
        } else {
            binding.tvPreviewName.setVisible()
            binding.ivTitleRight.setVisible()
            binding.ivTitleLeft.setVisible()
        }
        binding.tvPreviewName.text = effectName

        binding.ivTopClose.setClickListener {
            dismiss()
        }
        binding.ivBottomClose.setClickListener {
            dismiss()
        }
        binding.shadowBg.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate so the full-screen theme applies when the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        arguments?.apply {
            // A missing URL or type key yields an empty string, not null, so the check below
            // catches it.
            effectUrl = getString(KEY_EFFECT_URL, "")
            effectType = getString(KEY_EFFECT_TYPE, "")
            fileType = getInt(KEY_FILE_TYPE, EffectAnimType.SVGA.type)
            effectName = getString(KEY_EFFECT_NAME, null)
        }
        // A preview needs both a type and a URL; without either, the user sees a failure toast and
        // the dialog closes before any view is set up.
        if (effectType.isEmpty() || effectUrl.isNullOrEmpty()) {
            ToastHelper.showToastRes(R.string.common_failed)
            dismiss()
        }
    }

}
