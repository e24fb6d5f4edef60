/*
 * Hosts the family reward list screen. It has a weekly mode, with a weekly reward tab plus a
 * family points tab and the tab strip shown, and a monthly mode, with one season reward tab and
 * the strip hidden. initViews connects the pager to the lazily built adapter, lets
 * TabLayoutMediator build a custom view for each tab, and picks the starting mode from
 * selectedRankType. The mode label opens a popup whose two options call switchWeekPage or
 * switchMonthPage, and each of these replaces adapter.tabs in full. updateTabStyle restyles a
 * tab's custom view whenever the selection changes.
 */
package com.lanlatix.weparty.family.rewardlist

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.dp
import activity.setGone
import activity.setVisible
import app.common.data.lazyUnsynchronized
import app.family.databinding.FamilyRewardListBinding
import app.family.databinding.FamilyRewardTabBinding
import app.family.databinding.RewardListSelectModeBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as onClick
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.data.FamilyRankType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pager.FragmentTabAdapter
import pager.ViewPagerTab
import popup.PopupFactory as PopupBuilder
import statusbar.StatusBarUtil

internal class RewardListActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FamilyRewardListBinding.inflate(layoutInflater)
    }

    /**
     * This tab is built once and reused, so every switch to weekly mode passes the same points tab
     * instance, while the reward tabs are built anew on each switch.
     */
    private val familyPointTab by lazyUnsynchronized { ViewPagerTab(R.string.family_reward_list_family_points_tab) { FamilyPointsFragment.newInstance() } }

    override fun initViews() {
        super.initViews()
        // With the status bar made transparent, the top bar's top margin is then set to the status
        // bar height so the bar sits below it.
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtil.getStatusBarHeight(this)
        binding.ivBack.onClick {
            finish()
        }
        binding.viewPager.adapter = adapter
        // This runs for each tab when the adapter's tabs change. Every tab gets a freshly inflated
        // custom view, and only position 0 starts styled as selected, with its title taken from
        // the adapter's tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = FamilyRewardTabBinding.inflate(LayoutInflater.from(this), null, false).root
            tab.updateTabStyle(position == 0, ResourceUtil.getString(adapter.getTab(position).titleRes))
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // No title is passed here, so the text set by the mediator stays.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                tab.updateTabStyle(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                tab.updateTabStyle(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.tvMode.onClick {
            showSwitchMenuPopup()
        }
        // Only a value that FamilyRankType maps to SEASON opens monthly mode; any other value,
        // including the WEEKLY default, opens weekly mode.
        if (FamilyRankType.fromType(selectedRankType) == FamilyRankType.SEASON) {
            switchMonthPage()
        } else {
            switchWeekPage()
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    /**
     * The adapter is lazy, so it exists when initViews assigns it to the pager. It stays empty
     * until a switch method fills its tabs.
     */
    private val adapter by lazyUnsynchronized {
        FragmentTabAdapter(this, mutableListOf())
    }

    /**
     * Defaults to the weekly type; initViews reads it once to choose the starting mode.
     */
    var selectedRankType = FamilyRankType.WEEKLY.type

    private fun TabLayout.Tab.updateTabStyle(isSelected: Boolean, title: String? = null) {
        // Returns unchanged when the tab has no custom view.
        val binding = customView?.let { FamilyRewardTabBinding.bind(it) } ?: return
        if (title != null) {
            binding.textView.text = title
        }
        if (isSelected) {
            binding.textView.setMarqueeEnable(true, TextUtils.TruncateAt.END)
            binding.textView.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEBA2))
            binding.textView.setBackgroundResource(R.drawable.family_reward_list_tab_selected)
            binding.textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.textView.textSize = 16f
        } else {
            binding.textView.setMarqueeEnable(false, TextUtils.TruncateAt.END)
            binding.textView.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_B3FFEBA2))
            binding.textView.setBackgroundResource(R.drawable.family_reward_list_tab_unselected)
            binding.textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.textView.textSize = 14f
        }
    }

    private fun switchMonthPage() {
        val monthRewardTab = ViewPagerTab(R.string.family_reward_list_family_monthly_reward_tab) { FamilyRewardFragment.newInstance(FamilyRankType.SEASON) }
        // This leaves a single tab. With the strip hidden, the popup is the only way back to
        // weekly mode.
        adapter.tabs = listOf(monthRewardTab)
        binding.tvMode.setText(R.string.family_reward_list_monthly)
        binding.tabLayout.setGone()
    }

    private fun showSwitchMenuPopup() {
        val popupBinding = RewardListSelectModeBinding.inflate(layoutInflater, null, false)
        val morePopup = PopupBuilder.create(this)
            .setFocusable(false)
            .setContentView(popupBinding.root)
            .setOffsetX(12.dp)
            .setOffsetY(0)
            .setMargin(12.dp)
            .show(binding.tvMode)
        // A single tab means the monthly page is showing.
        if (adapter.itemCount == 1) {
            popupBinding.tvWeek.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
            popupBinding.tvMonth.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
        } else {
            popupBinding.tvWeek.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
            popupBinding.tvMonth.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
        }
        // Each option dismisses the popup and then rebuilds the tabs, even if that mode is already
        // showing.
        popupBinding.tvWeek.onClick {
            morePopup.dismiss()
            switchWeekPage()
        }
        popupBinding.tvMonth.onClick {
            morePopup.dismiss()
            switchMonthPage()
        }
    }

    private fun switchWeekPage() {
        val weekRewardTab = ViewPagerTab(R.string.family_reward_list_family_weekly_reward_tab) { FamilyRewardFragment.newInstance(FamilyRankType.WEEKLY) }
        // Having two tabs here is what makes showSwitchMenuPopup highlight the weekly option.
        adapter.tabs = listOf(weekRewardTab, familyPointTab)
        binding.tvMode.setText(R.string.family_reward_list_weekly)
        binding.tabLayout.setVisible()
    }
}
