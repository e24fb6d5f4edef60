/*
 * Shows a full-screen dialog that plays a car effect animation and can also show the current
 * user's family card. The effect URL and type come from the base class as dynamicUrl and animType,
 * and initViews starts playback right away. The showFamilyInfo flag is read only in loadData and
 * observeViewModel, so it has to be set before those run. When it is set, loadData requests the
 * family data and the observer shows or hides familyEnterView from the result.
 */
package com.lanlatix.weparty.family.square.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import activity.setGone
import activity.setVisible
import app.effect.anim.AnimExtraConfig
import app.family.databinding.FamilyEnterEffectBinding
import app.room.enter.FamilyEnterConfig
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.effect.EffectPlayer
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.home.FamilyHomeViewModel
import com.lanlatix.weparty.module.family.data.FamilyAttr
import com.lanlatix.weparty.module.operation.reward.preview.BaseRewardPreviewDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import family.viewmodel.FamilyViewModelFactory

class CarReviewDialog : BaseRewardPreviewDialog(R.layout.dialog_family_car_preview, "CarReviewFragment") {

    private val binding by viewBinding(FamilyEnterEffectBinding::bind)

    private var showFamilyInfo = false

    private val familyHomeViewModel by activityViewModels<FamilyHomeViewModel>{ FamilyViewModelFactory() }

    private fun playCarReview() {
        // A missing or empty URL closes the dialog at once instead of playing nothing.
        val url = dynamicUrl
        if (url.isNullOrEmpty()) {
            dismiss()
            return
        }
        // CENTER_CROP makes the effect fill the full-screen window set up in
        // resetWindowAttributes.
        EffectPlayer.play(
            binding.effectView,
            url,
            animType,
            null,
            null,
            AnimExtraConfig(
                -1,
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        )
    }

    override fun initViews() {
        super.initViews()

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Clicks on the root view dismiss too, so a tap anywhere closes the preview.
        binding.root.setOnClickListener {
            dismiss()
        }

        playCarReview()
    }

    override fun loadData() {
        super.loadData()
        if (!showFamilyInfo) return
        // Without a family id no request is made, and familyEnterView keeps its layout default.
        val familyId = ProfileModule.getCurrentUserInfo()?.familyInfo?.familyId ?: return
        familyHomeViewModel.requestFamilyInfo(familyId, mutableListOf(FamilyAttr.BASIC.attr, FamilyAttr.MEDAL.attr, FamilyAttr.LEVEL.attr))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        if (showFamilyInfo) {
            familyHomeViewModel.familyInfoEvent.observe(viewLifecycleOwner) { result ->
                val familyInfo = result?.familyInfo
                // A null result or a result without familyInfo hides the family view.
                if (familyInfo != null) {
                    binding.familyEnterView.setVisible()
                    binding.familyEnterView.bindFamily(familyInfo, ProfileModule.getCurrentUserInfo(), FamilyEnterConfig())
                } else {
                    binding.familyEnterView.setGone()
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes are written back with the new dim amount so the window applies it.
        val attr = window.attributes
        attr.dimAmount = 0.7f
        window.attributes = attr
        blockBackEvent()
    }

    fun showFamilyInfo(showFamilyInfo: Boolean) {
        this.showFamilyInfo = showFamilyInfo
    }
}
