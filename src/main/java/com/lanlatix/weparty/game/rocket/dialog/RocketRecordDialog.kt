/*
 * Hosts a two-page record pager, with the previous-round page and the user's own page, under a tab
 * strip in a fixed-size centred dialog. The round number comes from router argument injection in
 * onCreate. The adapter passes it to the previous-round page when it creates that page. Each tab
 * is styled by the mediator when it is built, and the selection listener restyles tabs as the user
 * switches pages.
 */
package com.lanlatix.weparty.game.rocket.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.Fragment
import activity.floatToInt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.fragment.RocketRecordMyFragment
import com.lanlatix.weparty.game.rocket.fragment.RocketRecordPreRoundFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.resource.ResourceUtil
import app.game.binding.RocketRewardTabBinding
import app.game.binding.TabPagerBinding

class RocketRecordDialog : BaseDialogFragment(R.layout.dialog_rocket_record) {

    private val binding by viewBinding(TabPagerBinding::bind)

    /**
     * Round handed to the previous-round page; stays 0 when no argument supplies it.
     */
    var rocketRoundNum: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.viewPager.apply {
            adapter = RecordPagerAdapter()
            // State saving is turned off for the pager, so it does not restore its own saved state
            // after recreation.
            isSaveEnabled = false
        }

        initTabs()
    }

    private fun initTabs() {
        // autoRefresh true rebuilds the tabs when the adapter's data changes; smoothScroll false
        // makes a tab click jump straight to its page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            tab.setCustomView(R.layout.layout_rocket_record_tab)
            // The starting style assumes the previous-round tab at position 0 is selected first.
            updateTabView(tab, position == TAB_INDEX_PREVIOUS_ROUND, getTabTitle(position))
        }.attach()
        // Added after attach, so it restyles tabs only on later selection changes; reselecting a
        // tab needs no change.
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Rebinds the tab's custom view and restyles it; the title changes only when one is given, so
     * listener calls keep the existing text. Does nothing if the tab or its custom view is null.
     */
    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, title: String? = null) {
        tab?.customView?.let {
            val tabBinding = RocketRewardTabBinding.bind(it)
            title?.let {
                tabBinding.tabTitle.text = it
            }
            if (selected) {
                tabBinding.tabTitle.setTypeface(Typeface.DEFAULT_BOLD)
                tabBinding.tabTitle.setTextColor(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFA031FE)
                )
                tabBinding.tabTitle.setBackgroundResource(com.lanlatix.weparty.R.drawable.gradient_ffefb2_to_ffb800_radius_16_bg)
            } else {
                tabBinding.tabTitle.setTypeface(Typeface.DEFAULT)
                tabBinding.tabTitle.setTextColor(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFA8DFC)
                )
                // Resource id 0 removes the background.
                tabBinding.tabTitle.setBackgroundResource(0)
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.apply {
            // Both width and height are fixed, at 310 and 354 passed through floatToInt, instead
            // of wrapping content.
            setLayout(310f.floatToInt(), 354f.floatToInt())
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.7f
            }
        }
    }

    companion object {
        /**
         * Position of the previous-round page; every other position is treated as the user's own
         * page.
         */
        private const val TAB_INDEX_PREVIOUS_ROUND = 0

        private fun getTabTitle(position: Int) = if (position == TAB_INDEX_PREVIOUS_ROUND) {
            ResourceUtil.getString(R.string.game_rocket_tab_pre_round)
        } else {
            ResourceUtil.getString(R.string.game_rocket_tab_my)
        }
    }

    /**
     * Creates pages on demand; the item count is fixed at two, so the only positions are 0 and 1.
     */
    inner class RecordPagerAdapter : BaseFragmentStateAdapter(this@RocketRecordDialog) {
        override fun createFragment(position: Int): Fragment {
            return createPageFragment(position)
        }

        private fun createPageFragment(position: Int): BaseFragment {
            return if (position == TAB_INDEX_PREVIOUS_ROUND) {
                // Reads rocketRoundNum when the page is created, so injection in onCreate must
                // already have set it.
                RocketRecordPreRoundFragment.newInstance(rocketRoundNum)
            } else {
                RocketRecordMyFragment.newInstance()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Reuses the same titles that the tabs display.
         */
        override fun getPageTitle(position: Int): String {
            return getTabTitle(position)
        }
    }
}
