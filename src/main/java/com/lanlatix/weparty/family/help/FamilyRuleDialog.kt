/*
 * Shows reward rules as web content in a centered dialog. initViews builds a web view fragment,
 * places it in the dialog's own container and loads the rule string from the arguments. The close
 * button dismisses the dialog. resetWindowAttributes sets the window size and dim, and
 * canceledOnTouchOutside lets a tap outside cancel it.
 */
package com.lanlatix.weparty.family.help

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.webview.WebViewBuilder
import databinding.DialogFamilyRankHelpBinding
import dimension.dp
import math.MathUtils

class FamilyRuleDialog : BaseDialogFragment(R.layout.dialog_family_rank_help) {

    private val binding by fragmentViewBinding(DialogFamilyRankHelpBinding::bind)

    override fun initViews() {
        super.initViews()
        var webViewFragment = WebViewBuilder().build()
        // The rule string comes from the "family_reward_rule" argument; when it is absent or the
        // builder yields null, nothing is loaded and the container stays empty.
        val rule = arguments?.getString("family_reward_rule")
        webViewFragment?.setTransparentBg()
        if (rule != null && webViewFragment != null) {
            webViewFragment.replaceAndShow(childFragmentManager, R.id.fl_web_channel, rule)
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    // Sizes the dialog against the screen size, centered over a dimmed background.
    override fun resetWindowAttributes(window: Window) {
        val w: Int = DensityUtil.screenWidth()
        val h: Int = DensityUtil.screenHeight()
        // Each side pairs a fixed dp size with a share of the screen, both passed to
        // MathUtils.fit; on a 1080 by 2400 px screen the shares are 1058 and 1560 px, as toInt
        // drops the fraction.
        window.setLayout(MathUtils.fit(350.dp, w.times(0.98f).toInt()), MathUtils.fit(400.dp, h.times(0.65f).toInt()))
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp: WindowManager.LayoutParams = window.getAttributes()
        wlp.gravity = Gravity.CENTER
        wlp.dimAmount = 0.7f
        window.setAttributes(wlp)
    }

    override val canceledOnTouchOutside: Boolean
        get() = true
}
