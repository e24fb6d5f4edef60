/*
 * Shows a rocket level's rewards as tabs over a ViewPager2. A companion map lists which tab kinds
 * each level has, and every pager-adapter call reads that map through the component's
 * currentLevel. onCreate must run first, because it builds the pager adapter and the
 * TabLayoutMediator; setLevel later swaps the level, notifies the adapter and returns to the first
 * page. Item ids combine level and tab index, so fragments from an earlier level are not reused.
 * Tab styling is changed in two places: the mediator callback when tabs are built, and the
 * selection listener as the user switches tabs.
 */
package com.lanlatix.weparty.game.rocket.comp

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.game.binding.GameTabBinding
import app.game.binding.RocketAwardBinding
import app.util.resource.ResourceUtil
import activity.applyAngleGradient
import activity.disableOverScroll
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TopRewardComponent(lifecycleOwner: LifecycleOwner, private val binding: RocketAwardBinding) :
    ViewComponent(lifecycleOwner) {

    /**
     * Read by the mediator callback to decide which rebuilt tab is drawn as selected; the listener
     * updates it, and setLevel resets it to 0.
     */
    private var selectedTabPosition = 0

    /**
     * The single source for the pager adapter's count, ids and fragments; change it through
     * setLevel so the adapter is notified.
     */
    var currentLevel = RocketLevel.LEVE1

    /**
     * Assigned only in setupViewPager, so calling setLevel before onCreate, or after getFragment
     * returned null, touches an uninitialized property.
     */
    lateinit var pageAdapter: FragmentStateAdapter

    private fun setupViewPager() {
        // Without a host fragment nothing is set up: no adapter, no tabs, no listener.
        val fragment = getFragment() ?: return
        pageAdapter = RewardPagerAdapter(fragment, this)
        binding.rewardPager.adapter = pageAdapter
        (binding.rewardPager.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        // The two true flags turn on auto-refresh and smooth scroll, so notifyDataSetChanged in
        // setLevel rebuilds the tabs through this callback.
        TabLayoutMediator(binding.rewardTabs, binding.rewardPager, true, true) { tab, position ->
            tab.setCustomView(com.lanlatix.weparty.game.R.layout.layout_rocket_level_reward_tab)
            val updateStyle = selectedTabPosition == position
            // Only this path passes a tab index, so it alone sets titles; the listener passes null
            // and keeps the existing text.
            updateTabStyle(tab, updateStyle, tabIndexesByLevel[currentLevel]?.get(position))
        }.attach()
        binding.rewardTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectedTabPosition = tab?.position ?: 0
                updateTabStyle(tab, true, null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false, null)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }
        })
    }

    fun getTabTitle(rewardTabIndex: TopRewardTabIndex?): String? {
        // A null tab index gives a null title, and the caller then leaves the text as it is; any
        // index not listed falls to the in-room string.
        return rewardTabIndex?.index?.let { index ->
            when (index) {
                TopRewardTabIndex.Room.index -> ResourceUtil.getString(R.string.game_rocket_room)
                TopRewardTabIndex.Top1.index -> ResourceUtil.getString(R.string.common_top1)
                TopRewardTabIndex.Top2.index -> ResourceUtil.getString(R.string.common_top2)
                TopRewardTabIndex.Top3.index -> ResourceUtil.getString(R.string.common_top3)
                else -> ResourceUtil.getString(R.string.common_in_room)
            }
        }
    }
    /**
     * Resets the pager to the first tab of the new level after notifying the adapter, which
     * re-queries count and ids for that level.
     */
    fun setLevel(level: RocketLevel) {
        // 直接重置为选中第一个
        currentLevel = level
        pageAdapter.notifyDataSetChanged()
        selectedTabPosition = 0
        binding.rewardPager.setCurrentItem(0)
    }

    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean, rewardTabIndex: TopRewardTabIndex?) {
        val title = getTabTitle(rewardTabIndex)
        // Skips styling when the tab is null or has no custom view; otherwise it binds the view
        // set up in the mediator callback.
        tab?.customView?.let(GameTabBinding::bind)?.run {
            title?.let {
                tvTab.text = it
            }
            if (isSelected) {
                tvTab.typeface = Typeface.DEFAULT_BOLD
                // Selected style: bold text, a five-stop gradient at even 25-step positions from 0
                // to 100, and the selection mark shown.
                tvTab.applyAngleGradient(
                    degree = 0x13b,
                    colors = listOf(
                        ResourceUtil.getColorByRes(R.color.color_FFF7CB8D),
                        ResourceUtil.getColorByRes(R.color.color_FFFFF0DD),
                        ResourceUtil.getColorByRes(R.color.color_FFF2B873),
                        ResourceUtil.getColorByRes(R.color.color_FFFFF0DD),
                        ResourceUtil.getColorByRes(R.color.color_FFF7CB8D),
                    ),
                    positions = listOf(0f,25f,50f,75f,100f)
                )
                ivTabSelected.setVisible()
            } else {
                tvTab.typeface = Typeface.DEFAULT
                // Unselected style: regular text, a two-stop gradient in one color (so a flat
                // color), and the selection mark hidden.
                tvTab.applyAngleGradient(
                    degree = 0,
                    colors = listOf(
                        ResourceUtil.getColorByRes(R.color.color_FFD09FFF),
                        ResourceUtil.getColorByRes(R.color.color_FFD09FFF),
                    ),
                    positions = listOf(0f,100f)
                )
                ivTabSelected.setGone()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupViewPager()
    }

    /**
     * Holds no tab list of its own; every override reads component.currentLevel at call time, so
     * all of them follow a level change.
     */
    private class RewardPagerAdapter(
        fragment: Fragment,
        private val component: TopRewardComponent
    ) : FragmentStateAdapter(fragment) {

        /**
         * Matches the id against getItemId() of the current level's tabs. Ids from any other level
         * return false, so their fragments are dropped after a level change.
         */
        override fun containsItem(itemId: Long): Boolean {
            val levelIndex = component.currentLevel.level
            val tab = tabIndexesByLevel[component.currentLevel]?.find {
                (levelIndex * 100 + it.index).toLong() == itemId
            }
            return tab != null
        }

        override fun createFragment(position: Int): Fragment {
            // The pager only asks for positions below getItemCount, so get stays in range for the
            // level that count came from.
            val index = tabIndexesByLevel[component.currentLevel]?.get(position)
            return when (index) {
                TopRewardTabIndex.Room -> {
                    // The router builds the fragment from its path; if no fragment comes back, an
                    // empty placeholder fills the page.
                    val fragment = Router.instance.createInstanceByPath<BaseFragment>("/game/rocket_limit_gift")
                    fragment ?: EmptyFragment()
                }
                TopRewardTabIndex.Top1, TopRewardTabIndex.Top2, TopRewardTabIndex.Top3, TopRewardTabIndex.RoomOnlineUser -> {
                    val fragment = Router.instance.createInstanceByPath<BaseFragment>("/game/rocket_level_reward")
                    if (fragment != null) {
                        // Both Top tabs and the online-user tab share one fragment path, so the
                        // tab index passed in the arguments tells that fragment which reward set
                        // it shows.
                        fragment.arguments = Bundle().apply {
                            putSerializable("extra_reward_tab_index", index)
                        }
                        fragment
                    } else {
                        EmptyFragment()
                    }
                }
                // Reached when the current level has no entry in the map.
                null -> EmptyFragment()
            }
        }

        /**
         * A level missing from the map gives zero pages.
         */
        override fun getItemCount(): Int = tabIndexesByLevel[component.currentLevel]?.size ?: 0

        override fun getItemId(position: Int): Long {
            val index = tabIndexesByLevel[component.currentLevel]?.getOrNull(position)
            return if (index != null) {
                (component.currentLevel.level * 100 + index.index).toLong()
            } else {
                -1L
            }
        }
    }

    companion object {
        /**
         * Levels 4 and 5 have five tabs, with Room first; levels 1 to 3 have four tabs and no
         * Room. The map is shared by all instances, and list order gives the tab and page
         * positions.
         */
        private var tabIndexesByLevel: Map<RocketLevel, List<TopRewardTabIndex>> = mapOf(
            RocketLevel.LEVE5 to arrayOf(
                TopRewardTabIndex.Room,
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.RoomOnlineUser
            ).asList(),
            RocketLevel.LEVE4 to arrayOf(
                TopRewardTabIndex.Room,
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.RoomOnlineUser
            ).toList(),
            RocketLevel.LEVE3 to arrayOf(
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.RoomOnlineUser
            ).asList(),
            RocketLevel.LEVE2 to arrayOf(
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.RoomOnlineUser
            ).asList(),
            RocketLevel.LEVE1 to arrayOf(
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.RoomOnlineUser
            ).toList(),
        )
    }
}
