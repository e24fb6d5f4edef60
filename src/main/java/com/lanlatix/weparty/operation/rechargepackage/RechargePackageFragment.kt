/*
 * Shows a bottom-sheet dialog of first-recharge package levels, one ViewPager2 page per level,
 * with custom tabs titled by price. The activity-scoped view model is asked for configs and
 * packages in loadData, and a successful result flows into updatePageList. That method refreshes
 * the pager and titles, jumps to the first unfinished level and starts a countdown. The countdown
 * is measured from an open time kept in RechargePackageLocalService, so it keeps running down
 * across openings. The purchase button reports a click stat, routes to the wallet and dismisses.
 */
package com.lanlatix.weparty.operation.rechargepackage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import activity.setInvisible
import activity.setVisible
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageLevelInfo
import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageResponse
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentRechargePackageBinding
import com.lanlatix.weparty.operation.databinding.ItemRechargePackageTabBinding
import com.lanlatix.weparty.operation.rechargepackage.datasource.local.RechargePackageLocalService
import com.lanlatix.weparty.operation.rechargepackage.dialog.RechargePackageRuleDialog
import com.lanlatix.weparty.operation.rechargepackage.stat.RechargePackageStatEvent
import com.lanlatix.weparty.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as fastLazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import kotlin.math.round

class RechargePackageFragment : BottomDialogFragment(R.layout.fragment_recharge_package) {

    /**
     * Pads values below ten with a leading zero for the countdown fields: 7 gives "07", 12 stays
     * "12".
     */
    private fun formatTimeNumber(time: Int): String {
        return if (time < 10) "0$time" else "$time"
    }

    private val binding by viewBinding(FragmentRechargePackageBinding::bind)

    /**
     * Read in onCreate after Router.inject(this), so the show stat and the local flag use whatever
     * value is present at that point.
     */
    var source: Int? = 0

    /**
     * Scoped to the hosting activity, so the view model and its results are shared with anything
     * else using the same activity.
     */
    private val rechargePackageViewModel by viewModels<RechargePackageViewModel>({ requireActivity() })

    private val adapter by fastLazy {
        PageAdapter()
    }

    /**
     * Starts empty, so the adapter reports no pages until the first successful result replaces it.
     */
    private var pageList: List<RechargePackageLevelInfo> = mutableListOf()

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        // Each tab's initial style compares its position with currentPagePosition at the moment
        // the tab is configured.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.item_recharge_package_tab)
            updateTabView(tab, currentPagePosition == position, adapter.getPageTitle(position))
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The binding check keeps a late page callback from touching views after the view is
            // gone. The completed overlay follows the shown page's isCompleted flag, and a
            // position outside pageList counts as not completed.
            override fun onPageSelected(position: Int) {
                if (!isViewBindingValid()) {
                    return
                }
                currentPagePosition = position
                if (pageList.getOrNull(position)?.isCompleted == true) {
                    binding.clCompleted.setVisible()
                } else {
                    binding.clCompleted.setInvisible()
                }
            }
        })
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnRule.setOnClickListener { RechargePackageRuleDialog().show(childFragmentManager) }
        binding.btnPurchase.setOnClickListener {
            val stat = RechargePackageStatEvent(Action.BTN_CLICK)
            stat.source.value = source
            stat.report()
            activity?.let { Router.createRequest(it, "/wallet").start() }
            dismiss()
        }
        binding.clClick.setOnClickListener {
            dismiss()
        }
        // Having a listener makes these views consume taps, so they do not pass through to views
        // behind them, such as clClick, which dismisses.
        binding.clContent.setOnClickListener {
            // mute
        }
        binding.clCompleted.setOnClickListener {
            // mute
        }
    }

    /**
     * Shared by the tab mediator, the page callback and updatePageList to track which level is
     * shown.
     */
    private var currentPagePosition = 0

    /**
     * Held so that a new result can cancel a running countdown before starting another.
     */
    private var countDownJob: Job? = null

    override fun loadData() {
        super.loadData()
        rechargePackageViewModel.loadConfigs()
        rechargePackageViewModel.getFirstChargePackage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        val stat = RechargePackageStatEvent(Action.SHOW)
        stat.source.value = source
        stat.report()
        // Together with the next check, this sets hasShowRechargePackageDialog for every source
        // value except 0, including null.
        if ((source == null || source != 0) && (source == null || source != 6)) {
            val localService = RechargePackageLocalService
            if (!localService.hasShowRechargePackageDialog) {
                localService.hasShowRechargePackageDialog = true
            }
        }
        if (source != null && source == 6) {
            val localService = RechargePackageLocalService
            localService.hasShowRechargePackageDialog = true
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rechargePackageViewModel.firstChargeResult.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    updatePageList(it.data)
                }

                is Result2.Failure -> {
                    ToastHelper.showServerError(it.error)
                }
            }
        }
    }

    /**
     * A null response is ignored. The overlay is first set for the current position. Then the
     * pager jumps to the first uncompleted level, and that page change updates the overlay again.
     * If every level is completed, the position is left as it was.
     */
    private fun updatePageList(res: RechargePackageResponse?) {
        res ?: return
        pageList = res.rewardList
        adapter.notifyDataSetChanged()
        binding.tvTitle1.setVisible()
        binding.tvTitle2.setVisible()
        binding.tvTitle1.text = ResourceUtil.getString(R.string.operation_first_recharge_title1, res.packageCount)
        if (pageList.getOrNull(currentPagePosition)?.isCompleted == true) {
            binding.clCompleted.setVisible()
        } else {
            binding.clCompleted.setInvisible()
        }
        val pos = pageList.indexOfFirst { !it.isCompleted }
        if (pos != -1) {
            currentPagePosition = pos
            binding.viewPager.setCurrentItem(currentPagePosition, true)
        }
        startCountDownIfNeed(res.leftTime)
    }

    /**
     * On the first open, the current time is stored and the full leftTime is used. Later, the time
     * since that stored open is subtracted: leftTime 10,000 ms opened 4,000 ms ago leaves 6,000
     * ms. If that much or more has passed, the result stays 0 and no countdown starts.
     */
    private fun startCountDownIfNeed(leftTime: Long) {
        val localService = RechargePackageLocalService
        val openTime = localService.rechargePackageDialogOpenTime
        var countDownTimeMills: Long = 0
        if (openTime == 0L) {
            localService.rechargePackageDialogOpenTime = System.currentTimeMillis()
            countDownTimeMills = leftTime
        } else {
            if (System.currentTimeMillis() - openTime < leftTime) {
                countDownTimeMills = leftTime - (System.currentTimeMillis() - openTime)
            }
        }
        if (countDownTimeMills > 0) {
            countDownJob?.cancel()
            countDownJob = lifecycleScope.launch {
                var remainTimeMills = countDownTimeMills
                while (remainTimeMills > 0) {
                    // Rounds to whole seconds, then splits them into hours, minutes and seconds.
                    // For example, 3,661,400 ms rounds to 3661 s, which gives 1 h with 61 s left,
                    // so 1 min and 1 s, shown as 01:01:01.
                    val rows = round(remainTimeMills.toDouble() / 1000).toInt()
                    val hour = rows / 3600
                    val leftMin = rows - hour * 3600
                    val minute = leftMin / 60
                    val second = leftMin - minute * 60
                    withContext(Dispatcher.main()) {
                        // This return only skips the UI update. The loop keeps ticking until the
                        // time runs out or lifecycleScope cancels it.
                        if (!isViewBindingValid()) {
                            return@withContext
                        }
                        binding.countDown.root.visibility = View.VISIBLE
                        binding.countDown.tvCountDownHour.text = formatTimeNumber(hour)
                        binding.countDown.tvCountDownMinute.text = formatTimeNumber(minute)
                        binding.countDown.tvCountDownSecond.text = formatTimeNumber(second)
                    }
                    delay(1000)
                    remainTimeMills -= 1000
                }
                // When the remaining time reaches zero, the countdown view is removed from layout.
                withContext(Dispatcher.main()) {
                    if (!isViewBindingValid()) {
                        return@withContext
                    }
                    binding.countDown.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does nothing for a null tab or one without a custom view. A null title keeps the existing
     * text, so selection changes only restyle the tab. Resource 0 clears the selected background.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean, title: String? = null) {
        tab ?: return
        tab.customView ?: return
        val itemBinding = ItemRechargePackageTabBinding.bind(tab.customView!!)
        if (title != null) {
            itemBinding.tabTitle.text = title
        }
        if (isSelect) {
            itemBinding.clTabItem.setBackgroundResource(R.drawable.operation_first_recharge_tab_item_selected_bg)
            itemBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
            itemBinding.tabTitle.setShadow(4f, 1f, 1f, ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFC40000))
        } else {
            itemBinding.clTabItem.setBackgroundResource(0)
            itemBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF9B3002))
            itemBinding.tabTitle.setShadow(4f, 1f, 1f, ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFBFF24))
        }
    }

    /**
     * Fragments are created from the current pageList, so that list must be replaced before
     * notifyDataSetChanged.
     */
    inner class PageAdapter : BaseFragmentStateAdapter(this@RechargePackageFragment) {
        override fun createFragment(position: Int): Fragment {
            return RechargePackagePageFragment.newInstance(pageList[position])
        }

        override fun getPageTitle(position: Int): String {
            return "$" + pageList.getOrNull(position)?.curPrice
        }

        /**
         * Item ids come from each level's curPrice, with 0 when the price or position is missing.
         * containsItem checks against the current list so ViewPager2 can tell which existing
         * fragments still match after a data change.
         */
        override fun getItemId(position: Int): Long {
            return pageList.getOrNull(position)?.curPrice?.toLong() ?: 0
        }

        override fun containsItem(itemId: Long): Boolean {
            return pageList.any { (it.curPrice?.toLong() ?: 0L) == itemId }
        }

        override fun getItemCount(): Int {
            return pageList.size
        }
    }
}
