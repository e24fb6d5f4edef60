/*
 * Shows the current user's avatar with an avatar frame loaded from a URL passed in the fragment
 * arguments, centred over a dimmed background. onCreate binds the argument into
 * dynamicResourceUrl, initViews loads the avatar and the frame, and resetWindowAttributes sizes
 * the window to its content.
 */
package com.lanlatix.weparty.operation.rechargepackage.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.ui.binding.AvatarFrameBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.operation.R

class FramePreviewDialog : BaseDialogFragment(R.layout.dialog_frame_preview) {
    private val binding by viewBinding(AvatarFrameBinding::bind)

    /**
     * Router.bind fills this in onCreate, and initViews reads it, so it must be set before the
     * view is built.
     */
    var dynamicResourceUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fill properties from the fragment arguments
        Router.bind(this)
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { dismiss() }

        val info = ProfileModule.getCurrentUserInfo()
        val url = info?.url
        // A null or empty avatar URL leaves the avatar view as the layout set it.
        if (!url.isNullOrEmpty()) {
            binding.ivAvatar.setImageUrl(url)
        }
        playFrameReview(dynamicResourceUrl, 1.0f)
    }

    private fun playFrameReview(url: String?, progress: Float) {
        // With no frame URL there is nothing to preview, so the dialog closes instead of showing a
        // bare avatar.
        if (!url.isNullOrEmpty()) {
            binding.avatarFrame.loadUrl(url)
        } else {
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.dimAmount = 0.7f
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }
}
