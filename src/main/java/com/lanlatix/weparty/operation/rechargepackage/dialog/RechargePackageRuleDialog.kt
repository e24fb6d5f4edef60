/*
 * Rule dialog for recharge packages that only wires a close button. Any text it shows comes from
 * its layout, since nothing is set here. The window is content-sized, centred and dimmed to 0.6.
 */
package com.lanlatix.weparty.operation.rechargepackage.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.ui.binding.NoticeDialogBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.R

class RechargePackageRuleDialog : BaseDialogFragment(R.layout.dialog_recharge_package_rule) {
    private val binding by viewBinding(NoticeDialogBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }
    }

    /**
     * Same window setup as RechargeDailyRuleDialog: width and height wrap the content, the
     * background is transparent so only the layout draws, and the area behind is dimmed to 0.6.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.6f
        window.attributes = attributes
    }
}
