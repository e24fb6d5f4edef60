/*
 * Shows the family task rules web page inside this fragment by creating a WebViewFragment when the
 * views are set up and having it load the task rule URL into the content_fl container.
 */
package com.lanlatix.weparty.family.detail.fragment

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.databinding.FragmentFamilyContributionTaskBinding
import com.lanlatix.weparty.webview.WebViewFragment
import web.links.WebUrls

internal class FamilyContributionTaskFragment : BaseFragment(R.layout.fragment_family_contribution_task) {

    companion object

    private val binding: FragmentFamilyContributionTaskBinding by viewBinding(FragmentFamilyContributionTaskBinding::bind)

    override fun initViews() {
        super.initViews()
        val pop = WebViewFragment()
        // childFragmentManager ties the web page to this fragment's lifecycle rather than to the
        // hosting activity.
        pop.replaceAndShow(childFragmentManager, R.id.content_fl, WebUrls.familyTaskRuleUrl)
    }
}
