/*
 * Shows a tabbed store screen whose pages depend on the store type. A ViewPager2 is driven by the
 * inner adapter, which asks the fragment for the page count, each page fragment and each title. A
 * TabLayoutMediator builds custom tab views, and a selection listener restyles them. Router.inject
 * in onCreate fills type and tabIndex from the arguments before initViews builds the pager, so
 * both values are settled before any page exists. Love type gives three pages ending in rings,
 * Normal gives four ending in themes and an ID page, and any other type gives none.
 */
package com.lanlatix.weparty.store

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.store.binding.StoreTabPagerBinding
import app.store.binding.TabTitleBinding
import app.util.resource.ResourceUtil
import activity.disableOverScroll
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.store.id.IdStoreFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TypeStoreFragment : BaseFragment(R.layout.fragment_type_store) {
    /**
     * Compared against the Love and Normal type values to pick the page set and titles, and to
     * decide whether onResume refreshes couple state.
     */
    var type = StoreType.Normal.type

    /**
     * Page shown once views are initialized; it is not range-checked against getStorePageCount
     * here.
     */
    var tabIndex = 0

    private val binding: StoreTabPagerBinding by viewBinding(StoreTabPagerBinding::bind)
    private lateinit var storePageAdapter: StorePageAdapter

    inner class StorePageAdapter : BaseFragmentStateAdapter(this@TypeStoreFragment) {

        override fun createFragment(position: Int): Fragment {
            return getTabFragment(position)
        }

        override fun getItemCount(): Int {
            return getStorePageCount()
        }

        override fun getPageTitle(position: Int) = getTabName(position)
    }

    /**
     * Positions 0 and 1 match for both types and only later positions differ; any position outside
     * the defined cases gets an EmptyFragment.
     */
    private fun getTabFragment(position: Int): BaseFragment {
        return if (type == StoreType.Love.type) {
            when (position) {
                0 -> StoreFragment.create(StoreGoodType.CAR, type)
                1 -> StoreFragment.create(StoreGoodType.FRAME, type)
                2 -> StoreFragment.create(StoreGoodType.RING, type)
                else -> EmptyFragment()
            }
        } else {
            when (position) {
                0 -> StoreFragment.create(StoreGoodType.CAR, type)
                1 -> StoreFragment.create(StoreGoodType.FRAME, type)
                2 -> StoreFragment.create(StoreGoodType.THEME, type)
                3 -> IdStoreFragment()
                else -> EmptyFragment()
            }
        }
    }

    /**
     * Must stay aligned position by position with getTabFragment and getStorePageCount; positions
     * outside the defined cases give an empty title.
     */
    private fun getTabName(position: Int): String {
        return if (type == StoreType.Love.type) {
            when (position) {
                0 -> ResourceUtil.getString(R.string.store_cars)
                1 -> ResourceUtil.getString(R.string.store_frames)
                2 -> ResourceUtil.getString(com.lanlatix.weparty.R.string.common_ring)
                else -> ""
            }
        } else {
            when (position) {
                0 -> ResourceUtil.getString(R.string.store_cars)
                1 -> ResourceUtil.getString(R.string.store_frames)
                2 -> ResourceUtil.getString(R.string.store_themes)
                3 -> ResourceUtil.getString(R.string.store_id)
                else -> ""
            }
        }
    }

    private fun initTabs() = with(binding) {
        // The mediator calls this once per page when attached; position 0 is styled as selected
        // because the pager starts on page 0 before switchTab runs.
        TabLayoutMediator(tabLayout, storeViewPage) { tab, position ->
            tab.setCustomView(R.layout.layout_store_tab)
            updateTabView(tab, position == 0, storePageAdapter.getPageTitle(position))
        }.attach()
        // Later selection changes pass no title, so updateTabView only restyles and keeps the text
        // set by the mediator.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun switchTab(tabIndex: Int) = with(binding) {
        storeViewPage.currentItem = tabIndex
    }

    /**
     * Also backs the adapter's getItemCount, so an unknown type yields an empty pager with no
     * tabs.
     */
    fun getStorePageCount(): Int {
        return when (type) {
            StoreType.Love.type -> 3
            StoreType.Normal.type -> 4
            else -> 0
        }
    }

    override fun initViews() {
        storePageAdapter = StorePageAdapter()
        binding.storeViewPage.let {
            it.adapter = storePageAdapter
            // With saving disabled the pager does not restore its own page after recreation, so
            // tabIndex alone decides the starting page.
            it.isSaveEnabled = false
            (it.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        }
        initTabs()
        // Runs after the tabs are attached, so the mediator syncs the tab selection and the
        // listener restyles both the old and the new tab.
        switchTab(tabIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        if (type == StoreType.Love.type) {
            // Only the Love store refreshes couple state, and it does so on every resume.
            CoupleModule.refreshCoupleState()
        }
    }

    /**
     * Does nothing for tabs without a custom view; a null title leaves the existing text in place.
     */
    fun updateTabView(tab: TabLayout.Tab?, isSelectTab: Boolean, title: String? = null) {
        tab?.customView?.let { view ->
            val tabBinding = TabTitleBinding.bind(view)
            title?.also {
                tabBinding.tabTitle.text = it
            }
            if (isSelectTab) {
                tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222))
                tabBinding.tabTitle.setBackgroundResource(R.drawable.store_tab_selected_bg)
            } else {
                tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_AAAAAA))
                // Resource id 0 clears the selected background.
                tabBinding.tabTitle.setBackgroundResource(0)
            }
        }
    }
}
