/*
 * Shows the invite-reward page: a top spacer sized to clear the status bar and top bar, and a web
 * view child fragment that loads the invite URL into the content container.
 */
package com.lanlatix.weparty.operation.invite

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentInviteRewardBinding
import com.lanlatix.weparty.webview.WebViewFragment
import web.links.WebUrls
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil

class InviteRewardFragment : BaseFragment(R.layout.fragment_invite_reward) {

    companion object {
        const val TAG = "InviteRewardFragment"
    }

    private val binding by viewBinding(FragmentInviteRewardBinding::bind)

    override fun initViews() {
        super.initViews()

        // Top spacer covers the status bar plus the top bar
        binding.vTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Height in pixels is the status bar height plus the shared top bar dimension, so the
            // content below starts under both.
            height = StatusBarUtil.getStatusBarHeight(requireContext()) +
                    ResourceUtil.getDimensionPixelSize2(com.lanlatix.weparty.R.dimen.common_top_bar_height)
        }
        val fragment = WebViewFragment()
        // Uses childFragmentManager so the web view fragment is held inside this fragment rather
        // than by the activity.
        fragment.replaceAndShow(childFragmentManager, R.id.fl_content, WebUrls.inviteUrl)
    }
}
