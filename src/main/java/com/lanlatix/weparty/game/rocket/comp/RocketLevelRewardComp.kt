/*
 * Shows the reward categories of one rocket level as tabs over a ViewPager2, with one page for
 * each entry in that level's list in levelTabs. selectLevel switches the level, and the adapter
 * rebuilds its pages from the same table. Item ids encode the level and the tab index, so pages
 * that belong to an earlier level are dropped. The tab mediator and a selection listener both
 * restyle tabs through bindTab, and they share tabPosition to know which tab is selected.
 * pageAdapter is assigned only in setupTabs, which onCreate runs, so selectLevel depends on
 * onCreate having already found a host fragment.
 */
package com.lanlatix.weparty.game.rocket.comp

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.aab.util.color
import com.lanlatix.frame.aab.util.string
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.rocket.RocketLevel
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import viewext.RecyclerViewUtil
import viewext.applyGradientText
import viewext.hideView
import viewext.showView
import databinding.RocketLevelRewardBinding
import databinding.RocketLevelRewardTabBinding

class RocketLevelRewardComp(
    lifecycleOwner: LifecycleOwner, private val binding: RocketLevelRewardBinding
) : ViewComponent(lifecycleOwner = lifecycleOwner) {

    companion object {
        /**
         * Each list fixes the order of pages and tabs for its level. Only LEVE4 starts with a Room
         * tab, and a level missing from the map gets zero pages.
         */
        private val levelTabs = mapOf(
            RocketLevel.LEVE4 to listOf(
            TopRewardTabIndex.Room,
            TopRewardTabIndex.Top1,
            TopRewardTabIndex.Top2,
            TopRewardTabIndex.Top3,
            TopRewardTabIndex.RoomOnlineUser,

        ), RocketLevel.LEVE3 to listOf(
            TopRewardTabIndex.Top1,
            TopRewardTabIndex.Top2,
            TopRewardTabIndex.Top3,
            TopRewardTabIndex.RoomOnlineUser,

        ), RocketLevel.LEVE2 to listOf(
            TopRewardTabIndex.Top1,
            TopRewardTabIndex.Top2,
            TopRewardTabIndex.Top3,
            TopRewardTabIndex.RoomOnlineUser,
        ), RocketLevel.LEVE1 to listOf(
            TopRewardTabIndex.Top1,
            TopRewardTabIndex.Top2,
            TopRewardTabIndex.Top3,
            TopRewardTabIndex.RoomOnlineUser,
        )
        )

    }

    /**
     * Holds the position of the selected tab, which the mediator reads when it creates tab views;
     * selectLevel resets it to 0.
     */
    private var tabPosition = 0
    private var currentLevel = RocketLevel.LEVE1

    /**
     * Matches on the index value rather than on the enum constant, so any non-null index other
     * than Room, Top1, Top2 or Top3 gets the online-user title. A null index gives a null title,
     * and bindTab then leaves the existing text unchanged.
     */
    private fun getTabTitle(index: TopRewardTabIndex?) = when (index?.index) {
        null -> null
        TopRewardTabIndex.Room.index -> string(R.string.game_rocket_room)
        TopRewardTabIndex.Top1.index -> string(R.string.game_rocket_top1)
        TopRewardTabIndex.Top2.index -> string(R.string.game_rocket_top2)
        TopRewardTabIndex.Top3.index -> string(R.string.game_rocket_top3)
        else -> string(R.string.game_rocket_online_user)
    }

    /**
     * currentLevel must be set before notifyDataSetChanged so that item counts and ids come from
     * the new level's list. Because the mediator was created with autoRefresh set to true, the
     * data change also rebuilds the tabs.
     */
    fun selectLevel(level: RocketLevel) {
        currentLevel = level
        pageAdapter.notifyDataSetChanged()
        tabPosition = 0
        binding.viewPager.setCurrentItem(0)
    }

    private fun setupTabs() {
        // Without a host fragment nothing is set up and pageAdapter stays uninitialized.
        val fragment = hostFragment() ?: return
        val pageAdapter = RewardPageAdapter(fragment, this)
        this.pageAdapter = pageAdapter
        binding.viewPager.adapter = pageAdapter
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.let {
            RecyclerViewUtil.setupRecyclerView(it)
        }
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, true, true
        ) { tab, position ->
            tab.setCustomView(com.lanlatix.weparty.game.R.layout.layout_rocket_level_reward_tab)
            // Each new tab takes its title from the current level's list and is styled as selected
            // only when its position equals tabPosition.
            bindTab(tab, tabPosition == position, levelTabs[currentLevel]?.get(position))
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0. No index is passed here, so the tab keeps
                // its title and only its style changes.
                tabPosition = tab?.position ?: 0
                bindTab(tab, true)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                bindTab(tab, false)
            }
        })
    }

    private fun bindTab(tab: TabLayout.Tab?, isSelected: Boolean, index: TopRewardTabIndex? = null) {
        val title = getTabTitle(index)
        // Works only on the custom view that the mediator installed; a tab without one is ignored.
        val binding = tab?.customView?.let { RocketLevelRewardTabBinding.bind(it) } ?: return
        title?.let {
            binding.tvTab.text = it
        }
        if (isSelected) {
            // 选中加粗 + 渐变字色
            binding.tvTab.typeface = Typeface.DEFAULT_BOLD
            binding.tvTab.applyGradientText(
                315, listOf(
                    color(R.color.color_FFF7CB8D),
                    color(R.color.color_FFFFF0DD),
                    color(R.color.color_FFF2B873),
                    color(R.color.color_FFFFF0DD),
                    color(R.color.color_FFF7CB8D)
                ), listOf(0f, 25f, 50f, 75f, 100f)
            )
            binding.ivTabSelected.showView()
        } else {
            // 未选中常规 + 纯色字
            binding.tvTab.typeface = Typeface.DEFAULT
            // Two identical colour stops give a solid colour through the same gradient call, which
            // replaces the selected gradient.
            binding.tvTab.applyGradientText(
                0, listOf(color(R.color.color_FFD09FFF), color(R.color.color_FFD09FFF)), listOf(
                0f, 100f
            )
            )
            binding.ivTabSelected.hideView()
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupTabs()
    }

    private lateinit var pageAdapter: FragmentStateAdapter

    class RewardPageAdapter(
        fragment: Fragment, private val comp: RocketLevelRewardComp
    ) : FragmentStateAdapter(fragment) {
        /**
         * Decodes ids built by getItemId; for example, id 302 splits into level 3 and tab index 2.
         * An id is kept only when its level is the current one and its tab index appears in that
         * level's list.
         */
        override fun containsItem(itemId: Long): Boolean {
            val level = (itemId / 100).toInt()
            val tabIndex = (itemId % 100).toInt()
            if (level != comp.currentLevel.level) return false
            return levelTabs[comp.currentLevel]?.any { it.index == tabIndex } ?: false
        }

        override fun createFragment(position: Int): Fragment {
            // A position with no matching list entry, or a level with no list, yields an
            // EmptyFragment.
            val index = levelTabs[comp.currentLevel]?.get(position) ?: return EmptyFragment()
            val fragment = when (index) {
                TopRewardTabIndex.Room -> {
                    FragmentRouter.RouterAutowire.route("/game/rocket_limit_gift") as BaseFragment?
                }

                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.RoomOnlineUser -> {
                    (FragmentRouter.RouterAutowire.route("/game/rocket_level_reward") as BaseFragment?)?.apply {
                        arguments = Bundle().apply {
                            // Passing the tab index as an argument lets one routed fragment serve
                            // all four of these tabs.
                            putSerializable("extra_reward_tab_index", index)
                        }
                    }
                }
            }
            // When the route returns null, an EmptyFragment fills the page.
            return fragment ?: EmptyFragment()
        }

        override fun getItemCount() = levelTabs[comp.currentLevel]?.size ?: 0

        override fun getItemId(position: Int): Long {
            return levelTabs[comp.currentLevel]?.getOrNull(position)?.let {
                // A level value of 2 with tab index 3 gives id 203. Ids stay distinct only while
                // tab indexes are below 100, and positions outside the list get NO_ID.
                comp.currentLevel.level * 100L + it.index
            } ?: RecyclerView.NO_ID
        }

    }

}
