/*
 * Shows the previous round's per-level records as a tab strip over a ViewPager2 with one page per
 * rocket level, each page a RocketRecordTopUserPageFragment. initViews creates the
 * StorePageAdapter first and then runs setUpTabLayout, whose TabLayoutMediator builds one custom
 * tab per adapter item. initTabView fills each tab's icon and title, and updateTabView switches
 * its selected or unselected look. Tabs, pages and titles all index rocketTabsList by position,
 * and pages ask for round rocketRoundNum - 1.
 */
package com.lanlatix.weparty.game.rocket.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import activity.setInvisible as invisible
import activity.setVisible as visible
import app.common.data.lazyUnsynchronized
import app.game.binding.AwardPagerBinding as FragmentRocketRecordPreRoundBinding
import app.game.binding.RocketItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import rocket.util.getSmallRocketIcon

/**
 * @Description 火箭上一轮各等级记录
 */
class RocketRecordPreRoundFragment : BaseFragment(R.layout.fragment_rocket_record_pre_round) {
    private val binding by viewBinding(FragmentRocketRecordPreRoundBinding::bind)
    /**
     * Kept so onDestroyView can detach it; it is null before setUpTabLayout runs and after the
     * view is destroyed.
     */
    private var mediator: TabLayoutMediator? = null

    /**
     * List order is tab and page order: position 0 is LEVE1 and position 4 is LEVE5.
     */
    private val rocketTabsList: ArrayList<RocketLevel> by lazyUnsynchronized {
        arrayListOf(RocketLevel.LEVE1, RocketLevel.LEVE2, RocketLevel.LEVE3, RocketLevel.LEVE4, RocketLevel.LEVE5)
    }

    /**
     * Public and mutable so the argument binder can assign it; it stays 0 if nothing does.
     */
    var rocketRoundNum = 0

    /**
     * Assigned in initViews before setUpTabLayout, because initTabView reads titles from it while
     * tabs are built.
     */
    private lateinit var storePageAdapter: StorePageAdapter

    companion object {
        /**
         * Stores the round as an Int under extra_rocket_round, the key the binder reads back.
         */
        fun newInstance(rocketRound: Int): RocketRecordPreRoundFragment {
            val fragment = RocketRecordPreRoundFragment()
            fragment.arguments = Bundle().apply {
                putInt("extra_rocket_round", rocketRound)
            }
            return fragment
        }
    }

    override fun initViews() {
        storePageAdapter = StorePageAdapter()
        binding.viewPager.adapter = storePageAdapter
        // The pager's own view state is neither saved nor restored when the view is recreated.
        binding.viewPager.isSaveEnabled = false
        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1

        setUpTabLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onDestroyView() {
        // Detach before super so the mediator drops its hold on this view's TabLayout and
        // ViewPager2; the next view builds a fresh one.
        mediator?.detach()
        mediator = null
        super.onDestroyView()
    }

    private fun getTabFragment(position: Int): BaseFragment {
        // Out-of-range positions fall back to level 0. Example: rocketRoundNum 12 at position 2
        // asks for round 11 at LEVE3's level.
        val level = rocketTabsList.getOrNull(position)?.level ?: 0
        return RocketRecordTopUserPageFragment.newInstance(rocketRoundNum - 1, level)
    }

    private fun initTabView(tab: TabLayout.Tab, position: Int) {
        val level = rocketTabsList.getOrNull(position) ?: return
        val customView = tab.customView
        if (customView != null) {
            val item = RocketItemBinding.bind(customView)
            item.rocketIcon.setImageResource(getSmallRocketIcon(level.level))
            item.rocketName.text = storePageAdapter.getPageTitle(position)
        }
    }

    private fun setUpTabLayout() {
        // Auto refresh is on and smooth scroll off, so a tapped tab jumps straight to its page;
        // only position 0 starts with the selected look.
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            tab.setCustomView(R.layout.layout_rocket_record_pre_round_tab)
            initTabView(tab, position)
            updateTabView(tab, position == 0)
        }.apply {
            attach()
        }
        // After the tabs are built, this listener keeps their look in step with the selection.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { updateTabView(tab, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { updateTabView(tab, false) }
            }
        })
    }

    /**
     * Binds the custom view again on each call and does nothing for a tab that has none.
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean) {
        val customView = tab.customView
        if (customView != null) {
            val item = RocketItemBinding.bind(customView)
            if (isSelected) {
                item.selectedBg.visible()
                item.rocketName.setBackgroundResource(com.lanlatix.weparty.R.drawable.gradient_fff4de_to_ffb900_radius_16_bg)
                item.rocketName.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFA95100))
            } else {
                // Invisible rather than gone, so the tab keeps its size when the marker is hidden.
                item.selectedBg.invisible()
                item.rocketName.setBackgroundResource(com.lanlatix.weparty.R.drawable.gradient_bd6cff_to_962bff_radius_16_bg)
                item.rocketName.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFD19CFF))
            }
        }
    }

    inner class StorePageAdapter : BaseFragmentStateAdapter(this@RocketRecordPreRoundFragment) {
        override fun getPageTitle(position: Int): String {
            // Out-of-range positions give an empty title; the when has no else branch, so every
            // RocketLevel value needs a case here.
            val level = rocketTabsList.getOrNull(position) ?: return ""
            return when (level) {
                RocketLevel.LEVE1 -> ResourceUtil.getString(R.string.game_rocket_level_1)
                RocketLevel.LEVE2 -> ResourceUtil.getString(R.string.game_rocket_level_2)
                RocketLevel.LEVE3 -> ResourceUtil.getString(R.string.game_rocket_level_3)
                RocketLevel.LEVE4 -> ResourceUtil.getString(R.string.game_rocket_level_4)
                RocketLevel.LEVE5 -> ResourceUtil.getString(R.string.game_rocket_level_5)
            }
        }

        override fun createFragment(position: Int): Fragment = getTabFragment(position)

        override fun getItemCount(): Int = rocketTabsList.size
    }
}
