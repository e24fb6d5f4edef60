/*
 * Shows a centred rule dialog whose close button dismisses it; its window size and look are set in
 * the base class's resetWindowAttributes hook, after the base defaults run.
 */
package com.lanlatix.weparty.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.game.R
import app.game.binding.RuleDialogBinding

class RocketKingRuleDialog : BaseDialogFragment(R.layout.dialog_rocket_king_rule) {

    private val binding by viewBinding(RuleDialogBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.apply {
            // Width is 344 dp converted to pixels, while height follows the layout's content.
            setLayout(DensityUtil.dp(344f), ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background lets the layout's own background show.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                // Dims the content behind the dialog by 70 percent.
                dimAmount = 0.7f
            }
        }
    }
}
