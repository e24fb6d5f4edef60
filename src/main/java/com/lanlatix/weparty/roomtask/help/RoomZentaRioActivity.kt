/*
 * Shows a pager of one or two fragment pages, depending on whether the view model reports the
 * gift-record tab as available. onPreCreate sets up the views, tab clicks and the adapter.
 * initObservers starts the availability check. The listener from initListeners then sets
 * pageCount, giftRecordVisible and the two position fields, and refreshes the adapter. The adapter
 * and the tab methods read those same fields, so they must be set before notifyDataSetChanged
 * runs.
 */
package com.lanlatix.weparty.roomtask.help

import activity.setGone
import activity.setVisible
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.roomtask.help.viewmodel.RoomZentaRioViewModel
import app.roomtask.binding.RoomZentaRioBinding
import statusbar.StatusBarUtil

class RoomZentaRioActivity : BaseActivity() {
    companion object

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RoomZentaRioBinding.inflate(layoutInflater)
    }
    private val pagerAdapter = TabPagerAdapter()
    private val viewModel by viewModels<RoomZentaRioViewModel>()
    /**
     * These defaults describe the one-page layout. A howToPlayPosition of -1 matches no page, and
     * giftRecordPosition 0 is the only page.
     */
    private var pageCount = 1 // 默认只有一个tab页
    private var giftRecordVisible = false
    private var howToPlayPosition = -1
    private var giftRecordPosition = 0

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun onPreCreate() {
        // 沉浸式跟随
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // topBar与状态栏跟随
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The margin is the status bar height plus 20dp. For example, a 24px status bar at
            // density 2 gives 24 + 40 = 64px.
            topMargin = StatusBarUtil.getStatusBarHeight(this@RoomZentaRioActivity) + DensityUtil.dp2px(20f
            )
        }
        binding.topBar.setToTransparentMode()
        binding.topBar.setTitleTextColor(R.color.color_FFFFFF)
        // Tapping rewardLayout moves to howToPlayPosition, and tapping howToPlayLayout moves to
        // giftRecordPosition.
        binding.rewardLayout.setOnClickListener(this::onHowToPlayTabClick)
        binding.howToPlayLayout.setOnClickListener(this::onGiftRecordTabClick)
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Tabs are redrawn on swipe only in two-page mode. In one-page mode the observer
                // sets the background once.
                if (giftRecordVisible) {
                    updateTabs(position)
                }
            }
        })
        binding.vpContent.adapter = pagerAdapter
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.available.observe(this) {
            giftRecordVisible = it
            if (it) {
                binding.rewardLayout.setVisible()
                binding.spaceView.setGone()
                // 如果显示giftRecord tab，2页，giftRecord，howToPlay
                pageCount = 2
                howToPlayPosition = 0
                giftRecordPosition = 1
            } else {
                binding.rewardLayout.setGone()
                binding.spaceView.setVisible()
                pageCount = 1
                // 如果不显示giftRecord tab，1页，HowToPlay
                howToPlayPosition = -1
                giftRecordPosition = 0
                // With one page, the background rotation is fixed: 180 degrees in left-to-right
                // layouts and 0 in right-to-left.
                binding.tabBgView.rotationY = if (DensityUtil.isRtl()) 0f else 180f
            }
            // This runs only after the fields change, because the adapter's count, ids and
            // fragments all come from them.
            pagerAdapter.notifyDataSetChanged()
            if (giftRecordVisible) {
                // Posting lets the pager apply the data change before the selection. It runs only
                // with two pages, so it always selects page 0 and never -1.
                binding.vpContent.post {
                    binding.vpContent.setCurrentItem(howToPlayPosition)
                    updateTabs(howToPlayPosition)
                }
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.checkGiftRecordAvailable()
    }

    private fun onGiftRecordTabClick(v: View) {
        binding.vpContent.setCurrentItem(giftRecordPosition, true)
    }

    private fun onHowToPlayTabClick(v: View) {
        binding.vpContent.setCurrentItem(howToPlayPosition, true)
    }

    private fun updateTabs(position: Int) {
        // The two branches mirror each other, and each flips the background the opposite way under
        // right-to-left.
        if (position == howToPlayPosition) {
            binding.tabBgView.rotationY = if (DensityUtil.isRtl()) 0f else 180f
            binding.tabGiftRecordBottomView.setVisible()
            binding.tabHowToPlayBottomView.setGone()
        } else {
            binding.tabBgView.rotationY = if (DensityUtil.isRtl()) 180f else 0f
            binding.tabGiftRecordBottomView.setGone()
            binding.tabHowToPlayBottomView.setVisible()
        }
    }

    inner class TabPagerAdapter : FragmentStateAdapter(this@RoomZentaRioActivity) {
        override fun containsItem(itemId: Long): Boolean {
            if (giftRecordVisible) {
                // This range must match the ids from getItemId exactly. Two pages give ids 0 and
                // 1, and one page gives id 10 only.
                return itemId in 0L..(itemCount + 0L - 1L)
            } else {
                return itemId in 10L..(itemCount + 10L - 1L)
            }
        }

        override fun getItemCount(): Int {
            return pageCount
        }

        // Ids differ between the one- and two-tab layouts so that old fragments are not reused
        override fun getItemId(position: Int): Long {
            if (giftRecordVisible) {
                return position.toLong()
            } else {
                return 10L + position
            }
        }

        override fun createFragment(position: Int): Fragment {
            // howToPlayPosition is checked first. With two pages, position 0 gives
            // GiftRecordFragment and position 1 gives HowToPlayFragment. With one page, the -1
            // never matches, so position 0 gives HowToPlayFragment.
            return when (position) {
                howToPlayPosition -> GiftRecordFragment()
                giftRecordPosition -> HowToPlayFragment()
                else -> GiftRecordFragment()
            }
        }
    }
}
