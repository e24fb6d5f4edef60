/*
 * Hosts a wallet screen with three pages (coin, game coins, diamond) in a pager tied to a tab
 * layout, and, when an "orderId" extra arrives, polls that order's payment status.
 * startQueryIfNeeded reads the id from the activity intent, shows a loading dialog and queries the
 * view model. A non-success result schedules queryTask after 5 seconds, which runs retryQuery
 * until a success, five retries or the loading dialog is gone. A success hides the dialog, sends a
 * pay statistics event and shows a tip for two seconds. orderId, retryCount and queryTask are
 * shared by these methods, and onDestroy cancels the pending task.
 */
package com.lanlatix.weparty.wallet

import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import activity.disableOverScroll
import app.binding.wallet.ActivityWalletBinding
import app.common.data.Result2
import app.common.stub.extractPid
import app.common.stub.toPayType
import app.recharge.PayerMaxOrderStatus
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.getIntExtraOrDefault
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.removeCallbacks as cancelTask
import com.lanlatix.frame.util.postDelayed as scheduleTask
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.stat.manager.serveReportManager
import com.lanlatix.weparty.wallet.stat.PayStatEvent
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import tipdialog.TipDialog
import kotlin.LazyThreadSafetyMode
import kotlin.math.max
import statusbar.StatusBarUtil

class WalletActivity : BaseActivity() {

    private val binding: ActivityWalletBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWalletBinding.inflate(layoutInflater)
    }
    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    /**
     * Picks the initial page in onPreCreate; null or a value outside tabs gives index -1, which is
     * clamped to the first page.
     */
    var extraTab: Int? = 0

    private lateinit var walletPageAdapter: WalletPageAdapter

    private var orderId: String? = null
    private var retryCount = 0
    /**
     * One Runnable instance is reused so cancelQueryTask can remove whatever scheduleQuery posted.
     */
    private var queryTask = Runnable { retryQuery() }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // The old orderId is removed before merging the new extras, so an intent without one does
        // not query the previous order again.
        getIntent().removeExtra("orderId")
        intent?.extras?.let { getIntent().putExtras(it) }
        startQueryIfNeeded()
        val tab = intent?.getIntExtraOrDefault("extra_tab", 0) ?: 0
        extraTab = tab
        // Tabs outside the adapter range are ignored; with three pages, extra_tab 3 leaves the
        // current tab selected.
        if (tab in 0 until walletPageAdapter.itemCount) {
            binding.tabLayout.tabLayout.getTabAt(tab)?.select()
        }
    }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        walletPageAdapter = WalletPageAdapter()
        binding.walletPager.adapter = walletPageAdapter
        // The pager's own view state is not saved or restored, so the start page comes only from
        // extraTab.
        binding.walletPager.isSaveEnabled = false
        // ViewPager2 keeps its RecyclerView as child 0, so over-scroll is disabled on that inner
        // list.
        binding.walletPager.getChildAt(0)?.let {
            if (it is RecyclerView) {
                it.disableOverScroll()
            }
        }
        binding.tabLayout.attachAdapter(binding.walletPager, walletPageAdapter, 0)

        binding.backClickArea.setOnClickListener {
            finish()
        }
        binding.historyButton.setOnClickListener {
            Router.instance.createRequest(this, "/order_history")
                .navigate()
        }
        // extraTab 2 gives index 2; extraTab null or 5 gives -1, and max turns it into 0.
        binding.walletPager.setCurrentItem(max(indexOfTab(extraTab), 0), false)
    }

    private fun indexOfTab(tab: Int?): Int {
        return tabs.indexOf(tab)
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun initObservers() {
        super.initObservers()
        // Both this and onIntentReceived start a query; each call resets retryCount and cancels
        // any pending retry first.
        startQueryIfNeeded()
        serveReportManager().reportShow()
        walletViewModel.getConfigRechargeActUrl()
    }

    private fun cancelQueryTask() {
        cancelTask(queryTask)
    }

    private fun scheduleQuery() {
        scheduleTask(queryTask, 5000L)
    }

    private fun handlePayResult(result: PayerMaxOrderStatus) {
        // The status is compared as text: "0" pending, "1" success, "2" failure.
        val status = result.status.toString()
        extractPid(result.orderId)

        // 充值结果事件上报
        PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnKey.setValue(PayStatEvent.Btn.RECHARGE)
            typeKey.setValue(toPayType(result.paymentType))
            amountKey.setValue(result.payAmount)
            currencyKey.setValue(result.payCurrency)
            // Pending and unknown statuses send a null result.
            resultKey.setValue(if (status == "1") CommonEventValue.Result.SUCCESS else if (status == "2") CommonEventValue.Result.FAILED else null)
        }.send()
        // Failure text carries errorCode only when it is non-empty; any unknown status also falls
        // back to the plain failure text.
        val content = when(status) {
            "0" -> ResourceUtil.getString(R.string.wallet_buy_pending)
            "1" -> ResourceUtil.getString(R.string.wallet_buy_success)
            "2" -> if (!result.errorCode.isNullOrEmpty()) {
                ResourceUtil.getString(R.string.wallet_buy_fail_with_reason, result.errorCode)
            } else {
                ResourceUtil.getString(R.string.wallet_buy_fail)
            }
            else -> ResourceUtil.getString(R.string.wallet_buy_fail)
        }
        val tipDialog = TipDialog.Builder(this).setType(0)
            .setTipWord(content).build()
        tipDialog.show()
        // The tip dismisses itself after 2000 ms through the root view's handler.
        binding.root.postDelayed({
            tipDialog.dismiss()
        }, 2000)
    }

    // Polls the order status again, at most 5 times while the loading dialog is showing
    private fun retryQuery() {
        val id = orderId ?: return
        // retryCount 0 to 4 allows five retries after the first query, six queries in all; a
        // dismissed loading dialog also stops polling.
        if (retryCount < 5 && isLoadingDialogShowing()) {
            retryCount++
            walletViewModel.queryPayerMaxOrder(id).observe(this) { result ->
                when (result) {
                    is Result2.Success -> {
                        dismissLoadingDialog()
                        cancelQueryTask()
                        handlePayResult(result.data)
                    }

                    else -> {
                        // Each non-success result posts the next attempt 5000 ms later.
                        scheduleQuery()
                    }
                }
            }
        } else {
            // Reaching the limit resets the counter and clears the dialog and any pending task.
            retryCount = 0
            dismissLoadingDialog()
            cancelQueryTask()
        }
    }

    private fun startQueryIfNeeded() {
        // Reads from the activity's intent, which onIntentReceived has already updated with the
        // new extras.
        orderId = intent.getStringExtra("orderId")
        retryCount = 0
        // Cancelling first keeps a retry for an earlier order from running alongside the new
        // query.
        cancelQueryTask()
        val id = orderId ?: return
        showLoadingDialog()
        walletViewModel.queryPayerMaxOrder(id).observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    dismissLoadingDialog()
                    cancelQueryTask()
                    // Only a success on the first query enables this entrance; success on a retry
                    // does not.
                    walletViewModel.enableLuckyCoinsEntrance()
                    handlePayResult(result.data)
                }

                else -> {
                    scheduleQuery()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are also forwarded to WalletModule.
        WalletModule.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a posted retry from querying after the activity is destroyed.
        cancelQueryTask()
    }

    private inner class WalletPageAdapter : BaseFragmentPagerAdapter(this@WalletActivity) {
        override fun getItemCount(): Int {
            return tabs.size
        }

        /**
         * Position 0 is coin and 1 is game coins; any other position shows the diamond title.
         */
        override fun getPageTitle(position: Int): String {
            return when (position) {
                0 -> ResourceUtil.getString(R.string.wallet_coin)

                1 -> ResourceUtil.getString(R.string.wallet_game_coins)

                else -> ResourceUtil.getString(R.string.wallet_diamond)
            }
        }

        /**
         * Uses the same position mapping as getPageTitle, so titles and pages stay aligned.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> com.lanlatix.weparty.wallet.coin.CoinFragment()
                1 -> com.lanlatix.weparty.wallet.gamecoins.GameCoinsFragment()
                else -> com.lanlatix.weparty.wallet.diamond.DiamondFragment()
            }
        }

    }

    companion object {
        /**
         * Tab values 0, 1 and 2 equal their indexes, so indexOfTab returns the value itself for
         * them.
         */
        val tabs = arrayOf(0, 1, 2).asList()
    }
}
