/*
 * Shows a bottom sheet with buttons to edit the profile, change the cover or cancel, where
 * changing the cover is locked below user level 20. The level is read once when the views are set
 * up. That single value both decides whether the lock icon and level label are shown and decides
 * whether the cover button opens the cover chooser or only shows a toast.
 */
package com.lanlatix.weparty.profile.userprofile

import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import profile.binding.UserLevelUnlockBinding
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class EditProfileSelectDialog : BottomDialogFragment(R.layout.dialog_edit_profile_select) {

    private val binding by viewBinding(UserLevelUnlockBinding::bind)

    override fun initViews() {
        super.initViews()
        // 20 is the level required to change the profile cover
        binding.tvUnlockLevel.showLevel(20)
        binding.btnEditProfile.setOnClickListener {
            Router.instance
                .createRequest(requireContext(), "/editProfile")
                .start()
        }
        // With no current user info the level counts as 0, so the lock is shown and the cover
        // change is refused.
        val level = ProfileModule.getCurrentUserInfo()?.level ?: 0
        if (level < 20) {
            binding.ivUnlock.setVisible()
            binding.tvUnlockLevel.setVisible()
            binding.tvUnlockLevel.showLevel(20)
        } else {
            binding.ivUnlock.setGone()
            binding.tvUnlockLevel.setGone()
        }
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnChangeCover.setOnClickListener {
            // This uses the level captured when the views were set up, so a level gained while the
            // dialog is open only counts after it is recreated.
            if (level < 20) {
                ToastHelper.showToast(
                    ResourceUtil.getString(
                        R.string.profile_edit_cover_level_limit_tips,
                        20
                    )
                )
                // Returning here keeps a below-level click from reaching the cover chooser route.
                return@setOnClickListener
            }
            Router.instance
                .createRequest(requireContext(), "/chooseProfileCover")
                .start()
        }
    }
}
