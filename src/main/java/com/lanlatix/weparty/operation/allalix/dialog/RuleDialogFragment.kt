/*
 * Shows a bottom-sheet rules dialog whose only behavior is dismissing itself when its close image
 * is tapped.
 */
package com.lanlatix.weparty.operation.allalix.dialog

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.DialogAllaLixRuleBinding

class RuleDialogFragment : BottomDialogFragment(R.layout.dialog_super_rocket_rule) {

    private val binding: DialogAllaLixRuleBinding by viewBinding(DialogAllaLixRuleBinding::bind)

    /**
     * Fixed at 0.7 instead of whatever value the base dialog supplies.
     */
    override val dimAmount: Float
        get() = 0.7f

    override fun initViews() {
        super.initViews()
        binding.closeImage.setOnClickListener {
            dismiss()
        }
    }

}
