/*
 * Hosts the invite-reward screen as a pager of one or two tabs under a transparent status bar.
 * onPreCreate inflates the layout, moves the tab strip below the status bar and links the strip to
 * the pager. initObservers asks the view model whether the second tab should appear, and the
 * observed answer rebuilds the adapter's tab list and picks the starting page from tabIndex. Tab
 * titles are custom views whose weight, marquee and colour follow the selection. tabIndex is set
 * from the launching intent by the companion argument binder.
 */
package com.lanlatix.weparty.operation.invite

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.invite.viewmodel.InviteRewardViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.data.lazyUnsynchronized
import app.ui.binding.InviteRewardBinding
import app.ui.binding.TabInviteRewardBinding
import kotlin.LazyThreadSafetyMode
import pager.FragmentTabAdapter as ViewPagerAdapter
import pager.ViewPagerTab
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil

class InviteRewardActivity : BaseActivity() {

    /**
     * Requested starting page, 0 by default. Only 1 is honoured, and only when the second tab is
     * shown; any other value opens page 0.
     */
    var tabIndex: Int = 0

    /**
     * Inflated once on first access without locking, so it must only be touched from the main
     * thread.
     */
    private val binding: InviteRewardBinding by lazy(LazyThreadSafetyMode.NONE) {
        InviteRewardBinding.inflate(layoutInflater)
    }

    private val viewModel: InviteRewardViewModel by viewModels()

    /**
     * Starts with no tabs; updatePagerState replaces the list, so the pager has no pages until the
     * view model emits.
     */
    private val adapter by lazyUnsynchronized { ViewPagerAdapter(this, mutableListOf()) }

    /**
     * Tab descriptors are built once and reused each time the list is rebuilt; each pairs a title
     * resource with a factory that constructs a new fragment on every call.
     */
    private val inviteRewardTab by lazyUnsynchronized {
        ViewPagerTab(R.string.operation_invite_reward_title) { InviteRewardFragment() }
    }

    private val bigSupportInviteTab by lazyUnsynchronized {
        ViewPagerTab(R.string.operation_big_support_invite_title) { BigSupportInviteFragment() }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        (binding.tabLayout.layoutParams as ConstraintLayout.LayoutParams).let {
            // Top margin equals the status-bar height, so the tab strip starts below the status
            // bar area.
            it.topMargin = StatusBarUtil.getStatusBarHeight(this)
            // Reassigning the params makes the view apply the changed margin.
            binding.tabLayout.layoutParams = it
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        // The adapter must be set before the mediator attaches, because TabLayoutMediator.attach
        // throws if the ViewPager2 has no adapter.
        binding.vpContent.adapter = adapter

        // The mediator rebuilds the tabs from the adapter when it reports a change, calling
        // configureTab for each position.
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            configureTab(tab, position)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // 更新所有Tab的样式状态（选中/未选中），不修改标签文字
                updateTabStyles(tab.position)
            }

            // Reselection and unselection need no work, because updateTabStyles restyles every tab
            // on each selection.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces the tab list and resets the current page, so a repeated emission
        // sends the user back to the page chosen from tabIndex.
        viewModel.showBigSupportInvite.observe(this) {
            updatePagerState(it)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // The result arrives through the observer in observeViewModel and is passed to
        // updatePagerState.
        viewModel.checkShowBigSupportInvite()
    }

    private fun configureTab(tab: TabLayout.Tab, indexPosition: Int) {
        // A fresh title view is inflated for each tab every time the mediator rebuilds them.
        val tabBinding = TabInviteRewardBinding.inflate(LayoutInflater.from(this), null, false)
        tab.customView = tabBinding.root
        // Position 0 is styled as selected here; later selection changes are handled by
        // updateTabStyles.
        styleTab(tab, indexPosition == 0, ResourceUtil.getString(adapter.getTab(indexPosition).titleRes))
    }

    /**
     * Here the colour follows the tab's own position: position 1 uses the gold shades and any
     * other position uses white shades.
     */
    private fun styleTab(tab: TabLayout.Tab?, selected: Boolean, title: String?) {
        tab ?: return
        val customView = tab.customView ?: return
        // bind reuses the view inflated in configureTab instead of inflating a new one.
        val tabBinding = TabInviteRewardBinding.bind(customView)
        tabBinding.tabTitle.text = title
        if (selected) {
            tabBinding.tabTitle.setMarqueeEnable(true, TextUtils.TruncateAt.END)
            tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // 第二个Tab选中时文字颜色为 #FFD2BFA1，第一个Tab选中时文字颜色为白色
            if (tab.position == 1) {
                tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFD2BFA1))
            } else {
                tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
            }
        } else {
            tabBinding.tabTitle.setMarqueeEnable(false, TextUtils.TruncateAt.END)
            tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // 第二个Tab未选中时文字颜色为 #B3D2BFA1，第一个Tab未选中时文字颜色为白色B3
            if (tab.position == 1) {
                tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_B3D2BFA1))
            } else {
                tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_B3FFFFFF))
            }
        }
    }

    private fun updatePagerState(show: Boolean) {
        if (show) {
            adapter.tabs = mutableListOf(inviteRewardTab, bigSupportInviteTab)
            // Swiping is enabled only with two pages; with a single page the pager is locked.
            binding.vpContent.isUserInputEnabled = true
        } else {
            adapter.tabs = mutableListOf(inviteRewardTab)
            binding.vpContent.isUserInputEnabled = false
        }
        // 仅当 tabIndex 为 1 且显示第二个 tab 时才跳转到第二个 tab；
        // 其余情况均停留在第一个 tab。
        if (tabIndex == 1) {
            if (show) {
                binding.vpContent.setCurrentItem(1)
            } else {
                binding.vpContent.setCurrentItem(0)
            }
        } else {
            binding.vpContent.setCurrentItem(0)
        }
    }

    /**
     * 更新所有Tab的样式状态（选中/未选中）
     */
    private fun updateTabStyles(selectedPosition: Int) {
        // Here the colour follows which tab is selected, not each tab's own position. With tab 1
        // selected, tab 1 gets solid gold and tab 0 translucent gold; with tab 0 selected, tab 0
        // gets white and tab 1 translucent white.
        val isSecondTab = selectedPosition == 1
        for (i in 0 until binding.tabLayout.tabCount) {
            // A missing tab ends the whole loop, while a tab without a custom view is only
            // skipped.
            val tab = binding.tabLayout.getTabAt(i) ?: return
            val customView = tab.customView ?: continue
            val tabBinding = TabInviteRewardBinding.bind(customView)

            if (i == selectedPosition) {
                // 选中状态
                tabBinding.tabTitle.setMarqueeEnable(true, TextUtils.TruncateAt.END)
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                if (isSecondTab) {
                    tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFD2BFA1))
                } else {
                    tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                }
            } else {
                // 未选中状态
                tabBinding.tabTitle.setMarqueeEnable(false, TextUtils.TruncateAt.END)
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                if (isSecondTab) {
                    tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_B3D2BFA1))
                } else {
                    tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_B3FFFFFF))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also forwarded to the share manager after the base handling.
        getShareManager().onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs only after super.onCreate returns, so anything that reads tabIndex during
        // super.onCreate still sees 0.
        super.onCreate(savedInstanceState)
        // 注入路由参数
        Router.inject(this)
    }
}
