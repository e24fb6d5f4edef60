/*
 * Shows a bottom-sheet dialog with two pages, a history page and an intro page, each built by
 * BrileLioHistoryFragment inside a ViewPager linked to a TabLayout. onCreate sets the dialog style
 * and reads the starting tab from the "extra_tab" argument, and onStart sizes and places the
 * window. initViews wires the close button, the pager adapter, the tab mediator and a selection
 * listener, then moves to the starting page. currentTab holds the selected tab's TABS value and is
 * shared by the tab-creation callback and the listener, which both call updateTabView to restyle a
 * tab's custom title view.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import brilelio.databinding.TabPagerBinding
import brilelio.databinding.TabTitleBinding
import pager.FragmentTabAdapter as ViewPagerAdapter
import pager.ViewPagerTab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class BrileLioHistoryIntroDialog : BaseDialogFragment(R.layout.dialog_history_intro) {

    companion object {
        /**
         * Tab type for each pager position, mapped back to a position with indexOf, so values must
         * stay unique and in the same order as the adapter's pages.
         */
        private val TABS = arrayOf(0, 1)
    }

    /**
     * Read from the arguments in onCreate and updated by the tab listener; it decides which tab is
     * styled as selected when the mediator creates tabs.
     */
    private var currentTab = 0

    private val binding by viewBinding(TabPagerBinding::bind)

    /**
     * Built on first access in initViews; page order must match TABS.
     */
    private val adapter by lazyUnsynchronized {
        ViewPagerAdapter(
            this,
            listOf(
                ViewPagerTab(R.string.guard_treasure_history) {
                    BrileLioHistoryFragment.create(BrileLioHistoryFragment.PAGE_HISTORY)
                },
                ViewPagerTab(R.string.guard_treasure_intro) {
                    BrileLioHistoryFragment.create(BrileLioHistoryFragment.PAGE_INTRO)
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.BottomDialog)
        // Missing arguments or a missing key both fall back to tab 0.
        currentTab = arguments?.getInt("extra_tab", 0) ?: 0
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog's window exists; resetDialogAttributes returns
        // quietly if the dialog or its window is null.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val d = dialog ?: return
        val w = d.window ?: return
        val attrs = w.attributes
        attrs.gravity = Gravity.BOTTOM
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height scales with screen width (630 on a 375 wide design), capped to the screen below the status bar
        val targetHeight = (DensityUtil.getScreenWidth() / 375f * 630f).toInt()
        val limitHeight = DensityUtil.getScreenHeight() - DensityUtil.getStatusBarHeight(w)
        // Example: a 1080 px wide screen gives 1080 / 375 * 630 = 1814 px, and a 1920 px screen
        // with an 80 px status bar limits it to 1840, so 1814 is used.
        attrs.height = if (targetHeight > limitHeight) {
            limitHeight
        } else {
            targetHeight
        }
        attrs.dimAmount = 0.7f
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        w.setBackgroundDrawable(ColorDrawable(0))
        // Reassigning attributes pushes the changed gravity, size and dim amount to the window.
        w.attributes = attrs
        d.setCanceledOnTouchOutside(true)
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            ivClose.setOnClickListener {
                this@BrileLioHistoryIntroDialog.dismiss()
            }
            vpContent.adapter = adapter
            // true and false turn auto-refresh on and smooth scrolling off when a tab is clicked.
            TabLayoutMediator(
                tab,
                vpContent,
                true,
                false
            ) { tab, position ->
                tab.setCustomView(R.layout.tab_treasure_history_intro)
                // A position outside TABS gets a null type and is styled as unselected.
                val topicTabType = TABS.getOrNull(position)
                updateTabView(
                    tab,
                    topicTabType?.let {
                        currentTab == it
                    } ?: false,
                    adapter.getTab(position).titleRes
                )
            }.attach()
            tab.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab ?: return
                        // Storing the type keeps this tab highlighted if the mediator later
                        // rebuilds the tabs.
                        val type = TABS.getOrNull(tab.position) ?: return
                        currentTab = type
                        updateTabView(tab, true, adapter.getTab(tab.position).titleRes)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab ?: return
                        updateTabView(tab, false, adapter.getTab(tab.position).titleRes)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        // ignore
                    }
                }
            )
            // A currentTab that is not in TABS leaves the pager on its first page.
            val index = TABS.indexOf(currentTab)
            if (index >= 0) {
                vpContent.setCurrentItem(index)
            }
        }
    }

    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, titleRes: Int) {
        tab ?: return
        // Only tabs with a custom view are restyled, and the title text is reloaded from the
        // resource on each call.
        tab.customView?.let {
            TabTitleBinding.bind(it).apply {
                titleText.text = ResourceUtil.getString(titleRes)
                if (isSelected) {
                    // A selected tab scrolls a long title as a marquee and gets the highlight
                    // background; an unselected tab drops both.
                    titleText.setMarqueeEnable(true, TextUtils.TruncateAt.END)
                    titleText.setBackgroundResource(R.drawable.guard_treasure_history_intro_tab_select_bg)

                } else {
                    titleText.setMarqueeEnable(false, TextUtils.TruncateAt.END)
                    titleText.background = null
                }
            }
        }
    }
}
