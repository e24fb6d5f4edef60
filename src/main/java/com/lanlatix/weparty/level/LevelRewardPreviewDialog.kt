/*
 * Shows a full-screen dialog with a reward image and, when a reward name is given, a gradient
 * title framed by two decorative images. onCreate reads the name and image URL from the
 * "key_reward_name" and "key_reward_img" arguments, and initViews then applies them to the layout.
 * onStart stretches the window over the whole screen with a transparent background and a strong
 * dim.
 */
package com.lanlatix.weparty.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import activity.applyAdaptiveGradient
import activity.setGone
import activity.setVisible
import com.lanlatix.weparty.level.databinding.DialogLevelRewardPreviewBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import android.os.Bundle

class LevelRewardPreviewDialog : BaseDialogFragment(R.layout.dialog_level_reward_preview) {
    companion object {
        const val TAG = "LevelRewardPreviewDialog"
    }

    override val fgTag: String
        get() = TAG
    override val canceledOnTouchOutside: Boolean = false

    private val binding: DialogLevelRewardPreviewBinding by viewBinding {
        DialogLevelRewardPreviewBinding.bind(it)
    }

    /**
     * Both fields are overwritten in onCreate from the arguments. A value assigned before then is
     * replaced, and becomes null if there are no arguments or the key is absent.
     */
    var rewardName: String? = null
    var imgUrl: String? = null

    override fun initViews() {
        // A null or empty name hides the title and both side images together; otherwise all three
        // are shown and the title gets the same two-colour gradient as the medal dialog.
        if (rewardName.isNullOrEmpty()) {
            binding.ivTitleLeft.setGone()
            binding.tvTitle.setGone()
            binding.ivTitleRight.setGone()
        } else {
            binding.ivTitleLeft.setVisible()
            binding.tvTitle.setVisible()
            binding.ivTitleRight.setVisible()
            binding.tvTitle.text = rewardName
            binding.tvTitle.applyAdaptiveGradient(
                listOf(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFD598),
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF3DB)
                ),
                listOf(
                    0f,
                    1f
                )
            )
        }
        // The image is loaded from imgUrl regardless of whether a title is shown.
        binding.image.setImageURI(imgUrl)

        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the no-title full-screen
        // theme to apply.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            com.lanlatix.weparty.R.style.FullScreenDialogTheme
        )
        rewardName = arguments?.getString("key_reward_name")
        imgUrl = arguments?.getString("key_reward_img")
    }

    private fun resetDialogAttributes() {
        val dialog = this.getDialog() ?: return
        val dialogWindow = dialog.window ?: return
        // Fills the whole screen, anchored at the top on a transparent background, with the
        // content behind dimmed to 0.85.
        dialogWindow.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = dialogWindow.attributes
        windowParams.gravity = Gravity.TOP
        windowParams.dimAmount = 0.85f
        dialogWindow.attributes = windowParams
    }
}
