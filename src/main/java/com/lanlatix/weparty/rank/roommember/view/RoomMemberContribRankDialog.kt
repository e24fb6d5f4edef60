/*
 * Shows a bottom dialog with three time-range ranking pages (total, this week, last week) in a
 * ViewPager2 linked to a TabLayout through custom tab views. initViews makes the top space dismiss
 * the dialog, builds the pager and tabs, then jumps to the this-week page. The current page gets a
 * listener that copies its app-bar scroll alpha onto the top mask view. Both the page-change
 * callback and createFragment install this listener, because either one may run first for a page.
 * Tabs are restyled as they are selected or unselected.
 */
package com.lanlatix.weparty.rank.roommember.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.constant.TimeTabIndex
import com.lanlatix.weparty.rank.databinding.RoomMemberContribRankDialogBinding
import app.rank.binding.TextPairBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.resource.ResourceUtil

class RoomMemberContribRankDialog : BottomDialogFragment(R.layout.room_member_contrib_rank_dialog) {

    inner class RankListPageAdapter: BaseFragmentStateAdapter(this@RoomMemberContribRankDialog) {
        override fun getPageTitle(position: Int): String {
            return getTabTitle(position)
        }

        fun getFragment(position: Int): BaseFragment? {
            // Returns null while the page's fragment has not been created yet; the tag is built
            // from getItemId, so it depends on item ids equalling positions.
            return childFragmentManager.findFragmentByTag("f${getItemId(position)}") as BaseFragment?
        }

        override fun createFragment(pos: Int): Fragment {
            val tabIndex = TimeTabIndex.fromIndex(pos)
            val fragment = RoomMemberContribRankListFragment.newInstance(tabIndex.index)
            // The current page may be created after onPageSelected has already run for it.
            if (pos == binding.vpRank.currentItem) {
                // The listener is attached only once the fragment has a view (non-null owner), and
                // the observation is tied to the dialog's lifecycle.
                fragment.viewLifecycleOwnerLiveData.observe(this@RoomMemberContribRankDialog) { owner ->
                    if (owner != null) {
                        fragment.setOnAppBarScrollChangeListener { alpha ->
                            binding.vTopMask.alpha = alpha
                        }
                    }
                }
            }
            return fragment
        }

        override fun getItemCount(): Int {
            return TIME_TAB_SIZE
        }

        /**
         * Ids equal positions (0 to 2), which keeps them distinct and stable for the three fixed
         * pages.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    private val binding: RoomMemberContribRankDialogBinding by ViewBindings.viewBinding(
        this,
        RoomMemberContribRankDialogBinding::bind
    )

    override val height: Int = -1

    private var rankListPageAdapter: RankListPageAdapter? = null

    private fun setupTimeTabLayout() {
        // With three pages, a limit of 2 on each side keeps every page loaded whatever the current
        // page is.
        binding.vpRank.offscreenPageLimit = 2 // 多预加载几个
        rankListPageAdapter = RankListPageAdapter()
        binding.vpRank.adapter = rankListPageAdapter

        // Each tab gets its custom view and label here. Only the TOTAL tab starts styled as
        // selected; the listener below restyles tabs as the selection moves.
        TabLayoutMediator(binding.tabLayout, binding.vpRank) { tab, position ->
            tab.setCustomView(R.layout.room_member_contrib_ranking_time_tab)
            val label = getTabTitle(position)
            updateTimeTabView(tab, TimeTabIndex.TOTAL.index == position, label)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTimeTabView(tab, true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTimeTabView(tab, false)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding.vpRank.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Can be null if the page is still being created; createFragment then sets the
                // listener instead.
                val fragment =  rankListPageAdapter?.getFragment(position)
                if (fragment is RoomMemberContribRankListFragment) {
                    fragment.setOnAppBarScrollChangeListener { alpha ->
                        binding.vTopMask.alpha = alpha
                    }
                }
            }
        })
    }

    /**
     * Text is written only when a label is passed, so selection callbacks change just the font and
     * background. Resource id 0 clears the background.
     */
    private fun updateTimeTabView(tab: TabLayout.Tab?, isSelected: Boolean, label: String? = null) {
        tab?.customView?.let { customView ->
            val tabChildBinding = TextPairBinding.bind(customView)
            label?.let {
                tabChildBinding.tvRight.text = label
            }
            if (isSelected) {
                tabChildBinding.tvRight.typeface = android.graphics.Typeface.DEFAULT_BOLD
                tabChildBinding.tvRight.setBackgroundResource(R.drawable.room_member_contrib_ranking_tab_selected_bg)
            } else {
                tabChildBinding.tvRight.typeface = android.graphics.Typeface.DEFAULT
                tabChildBinding.tvRight.setBackgroundResource(0)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.vTopSpace.setOnClickListener {
            dismiss()
        }
        setupTimeTabLayout()
        // Runs after the adapter and callbacks are set, so the jump without animation fires
        // onPageSelected and tab selection for the this-week page.
        binding.vpRank.setCurrentItem(TimeTabIndex.THIS_WEEK.index, false)
    }

    companion object {
        private const val TIME_TAB_SIZE = 3
        /**
         * Shared by the adapter's page titles and the tab mediator; the exhaustive when covers all
         * three TimeTabIndex values returned by fromIndex.
         */
        fun getTabTitle(position: Int): String {
            val tabIndex = TimeTabIndex.fromIndex(position)
            return when (tabIndex) {
                TimeTabIndex.TOTAL -> {
                    ResourceUtil.getString(R.string.room_member_contrib_tab_total)
                }
                TimeTabIndex.THIS_WEEK -> {
                    ResourceUtil.getString(R.string.room_member_contrib_tab_this_week)
                }
                TimeTabIndex.LAST_WEEK -> {
                    ResourceUtil.getString(R.string.room_member_contrib_tab_last_week)
                }
            }
        }
    }
}
