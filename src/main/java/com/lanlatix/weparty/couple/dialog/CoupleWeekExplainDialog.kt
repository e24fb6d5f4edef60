/*
 * Shows a fixed layout as a dialog centered on screen, 303dp wide, with its height following the
 * content and a 0.7 dim behind it. It loads no data. initViews only wires the back image to
 * dismiss the dialog, and resetWindowAttributes sets the size, gravity and dim.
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
import databinding.DialogCoupleWeekExplainBinding

class CoupleWeekExplainDialog : BaseDialogFragment(R.layout.dialog_couple_week_explain) {

    private val binding by viewBinding(DialogCoupleWeekExplainBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.backImage.setOnClickListener {
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        val lp = window.attributes
        window.setLayout(DensityUtil.dp(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent background replaces the window's default one, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

}
