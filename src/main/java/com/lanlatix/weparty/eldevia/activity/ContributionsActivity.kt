/*
 * Shows a two-page pager with a tab strip, where the first page holds the mic upload list and the
 * second holds the record list. Each tab gets an inflated custom view whose title colour and
 * divider are restyled on selection. The first tab is styled as selected when the tabs are built,
 * and later changes arrive through the tab listener.
 */
package com.lanlatix.weparty.eldevia.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.fragment.UploadMicFragment
import com.lanlatix.weparty.eldevia.fragment.UploadRecordFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.eldevia.binding.ActivityContributionsBinding
import app.eldevia.binding.TabContributionsBinding
import statusbar.StatusBarUtil
import app.util.resource.ResourceUtil

class ContributionsActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityContributionsBinding.inflate(layoutInflater) }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        // The adapter must be set before attach, because the mediator reads the page count from it
        // and throws if the pager has no adapter.
        binding.viewPager.adapter = ContributionsPagerAdapter()
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // Only later selection changes reach this listener; the starting style comes from
        // configureTab.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }


    inner class ContributionsPagerAdapter : BaseFragmentPagerAdapter(this@ContributionsActivity) {

        /**
         * Titles stay empty because each tab shows the custom view set in configureTab.
         */
        override fun getPageTitle(position: Int): String {
            return ""
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) UploadMicFragment.newInstance() else UploadRecordFragment.newInstance()
        }

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Item ids equal positions, so each of the two pages keeps a stable id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val inflater = LayoutInflater.from(this)
        val tabBinding = TabContributionsBinding.inflate(inflater, null, false)
        tab.customView = tabBinding.root
        val title = if (position == 0) getString(R.string.eldevia_upload) else getString(R.string.eldevia_record)
        // Position 0 is marked selected because the pager opens on the first page.
        updateTabStyle(tab, selected = position == 0, title = title)
    }

    /**
     * Binding the existing custom view restyles it in place. A null title keeps the current text,
     * and a tab without a custom view is left unchanged.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean, title: String? = null) {
        tab?.customView?.let {
            val tabBinding = TabContributionsBinding.bind(it)
            if (title != null) tabBinding.tabTitle.text = title
            if (selected) {
                tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222))
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabBinding.divider.setBackgroundResource(R.drawable.eldevia_tab_v_line)
                tabBinding.divider.visibility = View.VISIBLE
            } else {
                tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_AAAAAA))
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Resource id 0 clears the divider background, and INVISIBLE keeps its layout
                // space.
                tabBinding.divider.setBackgroundResource(0)
                tabBinding.divider.visibility = View.INVISIBLE
            }
        }
    }
}
