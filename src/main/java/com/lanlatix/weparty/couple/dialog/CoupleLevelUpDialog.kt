/*
 * Shows a dialog for a couple's level-up, filled from a CoupleLevelUpNotify passed through the
 * fragment arguments. From it the user can share an image of the card or open the love house
 * screen. newInstance stores the notify under a bundle key that onCreate reads back, so initViews
 * can fill the avatars, names, title and badge. doShare hides the controls with switchMode and
 * asks the view model to prepare the share image from mainLayout. It then restores the controls
 * and passes the image path to the share manager, whose ShareCallback turns failures into toasts.
 */
package com.lanlatix.weparty.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import activity.setVisible as show
import app.common.data.Result2
import resource.toResString
import couple.display.CoupleImageUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback2
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import couple.databinding.CoupleShareBinding
import com.lanlatix.weparty.couple.viewmodel.CoupleLevelUpViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.data.CoupleLevelUpNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import viewmodel.ToastHelper

class CoupleLevelUpDialog : BaseDialogFragment(R.layout.dialog_couple_level_up) {

    private val binding: CoupleShareBinding by viewBinding(CoupleShareBinding::bind)
    /**
     * One callback instance serves every channel, since it keeps no per-share state.
     */
    private val shareCallback = ShareCallback()

    private var coupleLevelUpNotify: CoupleLevelUpNotify? = null
    private val levelUpViewModel by viewModels<CoupleLevelUpViewModel> { CoupleViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the dialog was not built through newInstance; initViews then fills nothing,
        // and the share text falls back to an empty name and level 0.
        coupleLevelUpNotify = arguments?.getParcelable("extra_cp_level_up_notify")
    }

    private class ShareCallback : ShareCallback2 {
        override fun onShareSuccess(channel: ShareChannel) {
            // empty
        }

        /**
         * A code-1 failure that also carries a message shows two toasts, one after the other.
         */
        override fun onShareFailed(channel: ShareChannel, errorCode: Int, message: String?) {
            // 1: the target app is not installed
            if (errorCode == 1) {
                // The not-installed text is formatted with the link that ShareModule returns for
                // this channel.
                ToastHelper.showToast(com.lanlatix.weparty.R.string.common_no_install.toResString(ShareModule.getShareLink(channel)))
            }
            if (!message.isNullOrBlank()) {
                ToastHelper.showToast(message)
            }
        }

        override fun onDismiss() {
            // empty
        }
    }

    companion object {
        fun newInstance(coupleLevelUpNotify: CoupleLevelUpNotify): CoupleLevelUpDialog {
            val dialog = CoupleLevelUpDialog()
            val args = Bundle().apply {
                putParcelable("extra_cp_level_up_notify", coupleLevelUpNotify)
            }
            dialog.arguments = args
            return dialog
        }
    }

    private fun doShare(channel: ShareChannel?) {
        // Returns before showing the loading state, so a detached dialog or a null channel leaves
        // the UI untouched.
        val activity = activity ?: return
        channel ?: return
        showLoading()
        // This must run before prepareShare so the layout is already in share mode (controls
        // hidden, blessText shown) when it is handed over.
        switchMode(true)
        // Observing with viewLifecycleOwner drops the result if the view is destroyed first; each
        // click starts a new observation.
        levelUpViewModel.prepareShare(binding.mainLayout).observe(viewLifecycleOwner) { result ->
            switchMode(false)
            dismissLoading()
            when (result) {
                is Result2.Success -> {
                    // If otherName and level are both null, the text is formatted with "" and 0.
                    getShareManager().shareLinkToChannel(
                        activity = activity,
                        channel = channel,
                        link = result.data.imagePath,
                        text = R.string.couple_level_up_share_text.toResString(coupleLevelUpNotify?.otherName.orEmpty(), coupleLevelUpNotify?.level ?: 0),
                        callback = shareCallback
                    )
                }

                is Result2.Failure -> {
                }
            }
        }
    }

    private fun onCheckClick() {
        val currentActivity = AppUtil.currentActivity()
        // When the love house is already the current activity, closing the dialog is enough;
        // otherwise navigation starts and the dialog stays open, possibly with a null uid.
        if (currentActivity is LoveHouseActivity) {
            dismiss()
        } else {
            Router.createRequest(this.requireActivity(), "/love_house")
                .withParam("extra_cp_uid", coupleLevelUpNotify?.uid)
                .navigate()
        }
    }

    // Hides the buttons and texts while the share image is being captured
    private fun switchMode(boolean: Boolean) {
        binding.loveHouseText.isVisible = !boolean
        binding.shareTipsText.isVisible = !boolean
        binding.leftBar.isVisible = !boolean
        binding.rightBar.isVisible = !boolean
        binding.facebookShareImage.isVisible = !boolean
        binding.facebookTitleText.isVisible = !boolean
        binding.whatsappShareImage.isVisible = !boolean
        binding.whatsappTitleText.isVisible = !boolean
        // The VK controls appear only outside share mode and only for RU-region users; missing
        // user info counts as non-RU.
        binding.vkShareImage.isVisible = !boolean && ProfileModule.getCurrentUserInfo()?.isRURegion() == true
        binding.vkTitleText.isVisible = !boolean && ProfileModule.getCurrentUserInfo()?.isRURegion() == true
        // blessText has the opposite visibility to the controls, so it appears only in share mode.
        binding.blessText.isVisible = boolean
    }


    override fun initViews() {
        super.initViews()
        // Starts in normal mode, with the controls visible and blessText hidden.
        switchMode(false)
        binding.loveHouseText.setOnClickListener {
            onCheckClick()
        }
        binding.facebookShareImage.setOnClickListener {
            doShare(ShareChannel.FB)
        }
        binding.whatsappShareImage.setOnClickListener {
            doShare(ShareChannel.WHATSAPP)
        }
        // Only the VK image gets a click listener, and only for RU-region users; the VK title text
        // is never clickable.
        if (ProfileModule.getCurrentUserInfo()?.isRURegion() == true) {
            binding.vkShareImage.show()
            binding.vkTitleText.show()
            binding.vkShareImage.setOnClickListener { doShare(ShareChannel.VK) }
        }
        binding.closeImage.setOnClickListener {
            dismiss()
        }
        binding.mainLayout.setBackgroundResource(R.drawable.couple_level_up_dialog_bg)

        // Without a notify, the views keep their layout defaults.
        coupleLevelUpNotify?.let {
            binding.myAvatar.setImageUrl(it.avatar)
            binding.myNameText.text = it.name
            binding.partnerAvatar.setImageUrl(it.otherAvatar)
            binding.partnerNameText.text = it.otherName
            binding.titleText2.text = R.string.couple_level_up_title.toResString(it.level)
            val level = it.level
            CoupleImageUtils.bindLevelBadge(level, binding.medalImage)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window fills the screen with a transparent background, centres its content and dims
        // what lies behind it to 70%.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }
}
