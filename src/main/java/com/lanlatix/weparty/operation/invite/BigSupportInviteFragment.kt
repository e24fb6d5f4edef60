/*
 * Builds a screen from three components, each attached to its own view in the binding, places the
 * scrolling content below the status bar and top bar, opens a rule dialog from the rule button,
 * and sends a show event.
 */
package com.lanlatix.weparty.operation.invite

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentBigSupportInviteBinding
import com.lanlatix.weparty.operation.invite.comp.BigSupportInviteInvitationComp
import com.lanlatix.weparty.operation.invite.comp.BigSupportInviteRewardComp
import com.lanlatix.weparty.operation.invite.comp.BigSupportInviteShareComp
import com.lanlatix.weparty.operation.invite.stat.BigSupportEvent
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil

class BigSupportInviteFragment : BaseFragment(R.layout.fragment_big_support_invite) {
    private val binding by viewBinding(FragmentBigSupportInviteBinding::bind)

    private val viewModel: BigSupportInviteViewModel by viewModels()

    companion object {
        const val TAG = "BigSupportInviteFragment"
    }

    private fun showRulePage() {
        // Reflection needs a public no-argument constructor, and the cast throws if the dialog is
        // not a BaseDialogFragment.
        val fragment = BigSupportInviteRuleDialog::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        // Showing through childFragmentManager ties the dialog to this fragment's lifecycle.
        fragment.show(childFragmentManager)
    }

    override fun initComponents() {
        super.initComponents()
        binding.vInvitation.let { BigSupportInviteInvitationComp(this, it).register() }
        binding.vRewards.let { BigSupportInviteRewardComp(this, it).register() }
        // The share component also gets the invitation view, so it can reach that view as well as
        // its own.
        binding.vShare.let { BigSupportInviteShareComp(this, it, binding.vInvitation).register() }
    }

    override fun initViews() {
        super.initViews()
        binding.svContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Adds the two heights, so a 24 px status bar plus a 48 px top bar gives a 72 px
            // margin.
            topMargin = StatusBarUtil.getStatusBarHeight(requireContext()) + ResourceUtil.getDimensionPixelSize2(com.lanlatix.weparty.R.dimen.common_top_bar_height)
        }

        binding.ruleButton.setOnClickListener { showRulePage() }
        // The show event goes out each time initViews runs.
        BigSupportEvent(BigSupportEvent.Action.SHOW_BIG_SUPPORT).send()
    }
}
