/*
 * Shows a family's contribution rankings in three pager tabs: daily, weekly and season. Each tab
 * builds its list fragment for familyId only when the adapter needs it. The tabs use a custom view
 * whose colour and background change with selection. The page opened first is chosen from
 * contributeType. Both contributeType and familyId are injected from the arguments in onCreate.
 */
package com.lanlatix.weparty.family.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.family.R
import app.family.databinding.FamilyContributionTabBinding
import com.lanlatix.weparty.family.databinding.FragmentFamilyContributionBinding
import com.lanlatix.weparty.module.family.data.ContributeType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.resource.ResourceUtil
import pager.FragmentTabAdapter as FamilyContributionPagerAdapter
import pager.ViewPagerTab
import app.common.data.lazyUnsynchronized

class FamilyContributionFragment : BaseFragment(R.layout.fragment_family_contribution) {

    private val binding: FragmentFamilyContributionBinding by viewBinding(FragmentFamilyContributionBinding::bind)

    var familyId: Long = 0

    var contributeType: Int = 0

    /**
     * The adapter is built on first access and captures familyId at that moment, so it must not be
     * touched before injection has run.
     */
    private val adapter: FamilyContributionPagerAdapter by lazyUnsynchronized { FamilyContributionPagerAdapter(this, getTabs(familyId)) }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        // Each tab gets a freshly inflated custom view with its title; position 0 starts styled as
        // selected.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabBinding = FamilyContributionTabBinding.inflate(LayoutInflater.from(context), null, false)
            tab.customView = tabBinding.root
            updateTabView(tab, position == 0, ResourceUtil.getString(adapter.getTab(position).titleRes))
        }.attach()
        // Later selection changes restyle the tab without passing text, so the titles set by the
        // mediator stay.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) { }
        })

       // The positions follow the order in getTabs; a contributeType matching none of the three
       // leaves the pager on its current page.
       when {
            contributeType == ContributeType.DAY.type -> binding.viewPager.currentItem = 0
            contributeType == ContributeType.WEEKLY.type -> binding.viewPager.currentItem = 1
            contributeType == ContributeType.SESSION.type -> binding.viewPager.currentItem = 2
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    /**
     * Restyles a tab's custom view and changes its title only when text is given; a tab without a
     * custom view is ignored.
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean, text: String? = null) {
        val tabView = tab.customView ?: return
        val binding = FamilyContributionTabBinding.bind(tabView)

        text?.let { binding.tabTv.text = it }
        when {
            isSelected -> {
                binding.tabTv.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF784E23))
                binding.tabTv.setBackgroundResource(R.drawable.family_contribution_tab_selected_bg)
            }
            else -> {
                binding.tabTv.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80784E23))
                binding.tabTv.setBackgroundResource(com.lanlatix.weparty.R.color.transparent)
            }
        }
    }

    companion object {

        /**
         * Each tab holds a lambda, so its list fragment is created only when the adapter asks for
         * that page.
         */
        private fun getTabs(familyId: Long): List<ViewPagerTab> {
            return mutableListOf<ViewPagerTab>().apply {
                add(ViewPagerTab(R.string.family_daily) { FamilyContributionListFragment.newInstance(familyId, ContributeType.DAY) })
                add(ViewPagerTab(R.string.family_square_weekly_tab) { FamilyContributionListFragment.newInstance(familyId, ContributeType.WEEKLY) })
                add(ViewPagerTab(R.string.family_season) { FamilyContributionListFragment.newInstance(familyId, ContributeType.SESSION) })
            }
        }


        /**
         * The keys match the ones the argument binder reads, so familyId and contributeType
         * survive fragment recreation.
         */
        fun newInstance(familyId: Long, contributeType: Int): FamilyContributionFragment {
            val fragment = FamilyContributionFragment()
            fragment.arguments = Bundle().apply {
                putLong("family_id", familyId)
                putInt("extra_family_contribute_type", contributeType)
            }
            return fragment
        }
    }
}
