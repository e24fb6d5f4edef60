/*
 * Shows a 303dp-wide reward dialog centered over a dimmed screen, which the close icon dismisses.
 */
package com.lanlatix.weparty.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.R
import couple.databinding.DialogCoupleWeekRewardBinding

class CoupleWeekRewardDialog : BaseDialogFragment(R.layout.dialog_couple_week_reward) {
    private val binding by viewBinding(DialogCoupleWeekRewardBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is converted from dp to pixels so it stays the same physical size across
        // screen densities, while the height follows the layout's content.
        window.setLayout(
            DensityUtil.dp2px(303f),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background leaves only the inflated layout visible around the
        // content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.7f
        window.attributes = lp
    }
}
