/*
 * Shows wallet order history as swipeable tabs, a pager with a tab strip above it, one history
 * fragment per tab. The content view is set in onPreCreate, and loadData then observes the view
 * model's lucky coins flag. Each value it emits rebuilds the shared tabs list and then a fresh
 * adapter. The adapter reads tabs on every call, so tabs must be filled before setupPager runs.
 */
package com.lanlatix.weparty.wallet.orderhistory

import activity.disableOverScroll
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.wallet.ActivityOrderHistoryBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class OrderHistoryActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOrderHistoryBinding.inflate(layoutInflater)
    }

    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    private lateinit var historyPageAdapter: HistoryPageAdapter

    /**
     * Stays empty until the first flag arrives, so the adapter reports zero pages before that.
     */
    private var tabs: List<TabItem> = emptyList()

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
    }

    // The lucky coins tab is only added when its entrance is shown.
    private fun buildTabs(hasLucky: Boolean) {
        // True gives five tabs and false gives four. Lucky coins is last, so positions 0 to 3 are
        // the same in both lists.
        tabs = if (hasLucky) {
            listOf(
                TabItem(ResourceUtil.getString(R.string.common_recharge), RechargeHistoryFragment()),
                TabItem(ResourceUtil.getString(com.lanlatix.weparty.wallet.R.string.wallet_consumption), ConsumptionHistoryFragment()),
                TabItem(ResourceUtil.getString(com.lanlatix.weparty.wallet.R.string.wallet_diamond), IncomeHistoryFragment()),
                TabItem(ResourceUtil.getString(com.lanlatix.weparty.wallet.R.string.wallet_game_coins), GameCoinsConsumptionHistoryFragment()),
                TabItem(ResourceUtil.getString(R.string.common_lucky_coins), LuckyCoinsHisToryFragment()),
            )
        } else {
            listOf(
                TabItem(ResourceUtil.getString(R.string.common_recharge), RechargeHistoryFragment()),
                TabItem(ResourceUtil.getString(com.lanlatix.weparty.wallet.R.string.wallet_consumption), ConsumptionHistoryFragment()),
                TabItem(ResourceUtil.getString(com.lanlatix.weparty.wallet.R.string.wallet_diamond), IncomeHistoryFragment()),
                TabItem(ResourceUtil.getString(com.lanlatix.weparty.wallet.R.string.wallet_game_coins), GameCoinsConsumptionHistoryFragment()),
            )
        }
    }

    private fun setupPager() {
        historyPageAdapter = HistoryPageAdapter()
        binding.historyPager.adapter = historyPageAdapter
        // Turns off saved-state restore for the pager, so a rebuilt adapter starts from the new
        // tab list.
        binding.historyPager.isSaveEnabled = false
        (binding.historyPager.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        // Each rebuild selects position 0, the recharge tab.
        binding.tabLayout.attachAdapter(
            viewPager = binding.historyPager,
            adapter = historyPageAdapter,
            selectedPosition = 0
        )
    }

    override fun loadData() {
        super.loadData()
        // Each emission rebuilds the whole pager. The !! throws if the flag arrives as null.
        walletViewModel.showLuckyCoinsEntrance().observe(this) { hasLucky ->
            buildTabs(hasLucky!!)
            setupPager()
        }
    }

    private inner class HistoryPageAdapter : BaseFragmentPagerAdapter(this@OrderHistoryActivity) {
        override fun createFragment(position: Int): Fragment {
            // Returns the fragment made in buildTabs. A position outside tabs gets an
            // EmptyFragment.
            return tabs.getOrNull(position)?.fragment ?: EmptyFragment()
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): String {
            // An out-of-range position gets an empty title.
            return tabs.getOrNull(position)?.tab ?: ""
        }
    }

    private data class TabItem(
        val tab: String,
        val fragment: Fragment
    )
}
