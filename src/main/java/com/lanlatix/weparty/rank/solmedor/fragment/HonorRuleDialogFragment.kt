/*
 * Shows a static rule dialog whose content comes from its layout. It clears the root view's
 * padding and gives the window a fixed width with wrapped height. The window is centered on a
 * transparent background over a 70% dim.
 */
package com.lanlatix.weparty.rank.solmedor.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.DialogHonorRuleBinding
import activity.floatToInt

class HonorRuleDialogFragment : BaseDialogFragment(R.layout.dialog_honor_rule) {
    companion object {
        private const val TAG = "HonorRuleDialogFragment"
    }

    private val binding by viewBinding(DialogHonorRuleBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Zeroes all four paddings so the layout's content reaches the window's edges.
        binding.root.setPadding(0,0,0,0)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is 278f converted by floatToInt, and the height follows the content.
        window.setLayout(278f.floatToInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // transparent bg
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.getAttributes()
        lp.dimAmount = 0.7f
        lp.gravity = Gravity.CENTER
        window.setAttributes(lp)
    }
}
