/*
 * Shows the daily recharge rules with a close button. The text is three string resources joined by
 * line breaks, in a content-sized, centred window over a 0.6 dim.
 */
package com.lanlatix.weparty.operation.rechargepackage.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.ui.binding.NoticeDialogBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.R

class RechargeDailyRuleDialog : BaseDialogFragment(R.layout.dialog_recharge_daily_rule) {

    private val binding by viewBinding(NoticeDialogBinding::bind)

    /**
     * This is built once, when the dialog object is constructed, so the strings are resolved then
     * and not each time the view is created. With rules "A", "B" and "C" the text reads "A\nB\nC",
     * with no trailing newline.
     */
    private val spanString =
        StringBuilder().append(ResourceUtil.getString(R.string.operation_daily_recharge_rule_1)).append("\n")
            .append(ResourceUtil.getString(R.string.operation_daily_recharge_rule_2)).append("\n")
            .append(
                ResourceUtil.getString(
                    R.string.operation_daily_recharge_rule_3
                )
            )

    override fun initViews() {
        super.initViews()
        binding.tvContent.text = spanString.toString()
        binding.btnClose.setOnClickListener { dismiss() }
    }

    /**
     * The transparent background stops the default window background from drawing, so only the
     * layout itself is visible.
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
