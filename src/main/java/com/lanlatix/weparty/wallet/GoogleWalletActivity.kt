/*
 * Shows Google recharge products in a two-column grid and buys the one the user taps.
 * initObservers calls setupPayChannel, and only when that succeeds is getRechargeList requested.
 * Its result arrives through luckyCoinsListLiveData, which initListeners observes and turns into
 * product rows. Every failure replaces the list with one full-width RechargeListErrorEmptyItem
 * whose type tells the empty binder which state to draw. Item taps come back through the
 * RechargeListener callbacks. Each purchase sends a stat event, shows a loading dialog until
 * buyProduct emits, then releases payManager.
 */
package com.lanlatix.weparty.wallet

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.wallet.ActivityGoogleWalletBinding
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as autoLazy
import app.common.stub.RechargeListErrorEmptyItem
import app.common.stub.RechargeListItem
import app.common.stub.RechargeProductItem
import app.recharge.ProductInfo
import app.ui.decoration.GridSpacingDecoration
import app.wallet.ui.ExchangeItemDiffCallback
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import statusbar.StatusBarUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.module.wallet.data.RechargeListEmptyError
import com.lanlatix.weparty.wallet.data.RechargeListErrorEmptyType
import com.lanlatix.weparty.wallet.guide.RechargeGuide
import com.lanlatix.weparty.wallet.pay.payManager
import com.lanlatix.weparty.wallet.stat.PayStatEvent
import com.lanlatix.weparty.wallet.stat.PayStatMapper
import com.lanlatix.weparty.wallet.view.RechargeBenefitsPopup
import com.lanlatix.weparty.wallet.view.RechargeEmptyErrorBinder
import com.lanlatix.weparty.wallet.view.RechargeItemViewBinder
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory

class GoogleWalletActivity : BaseActivity(), RechargeItemViewBinder.RechargeListener {

    companion object

    /**
     * Built on first access, which is setContentView in onPreCreate, so there is no locking.
     */
    private val binding: ActivityGoogleWalletBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityGoogleWalletBinding.inflate(layoutInflater)
    }

    private val viewModel: WalletViewModel by viewModels { WalletViewModelFactory() }

    private val listAdapter by autoLazy { MultiTypeListAdapter<RechargeListItem>(ExchangeItemDiffCallback()) }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.view)
        // Paired with RechargeGuide.release in onDestroy.
        RechargeGuide.attach(this)
        // 设置主要充值列表内容
        listAdapter.let { adapter ->
            adapter.register(RechargeProductItem::class.java, RechargeItemViewBinder(this))
            adapter.register(RechargeListErrorEmptyItem::class.java, RechargeEmptyErrorBinder())
        }
        binding.rechargeList.run {
            adapter = listAdapter
            val gm = GridLayoutManager(context, 2).apply {
                // The error/empty item spans both columns so it fills a row, while products take
                // one column each. For example, a list holding only a NetError item gives span 2
                // at position 0. A position outside currentList falls back to 1.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val list = listAdapter.currentList
                        return if (position in list.indices) {
                            if (list[position] is RechargeListErrorEmptyItem) {
                                2
                            } else {
                                1
                            }
                        } else 1
                    }
                }
            }
            layoutManager = gm
            addItemDecoration(
                GridSpacingDecoration(
                    2,
                    DensityUtil.dpToPx(5f),
                    DensityUtil.dpToPx(8f),
                    false
                )
            )
        }
    }

    private fun showGoogleNoInstall() {
        listAdapter.submitList(
            listOf(
                RechargeListErrorEmptyItem(
                    RechargeListErrorEmptyType.GoogleNoInstall
                )
            )
        )
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.luckyCoinsListLiveData.observe(this) {
            // A Failure whose error is RechargeListEmptyError shows the empty state. Any other
            // failure, or any result that is neither Success nor Failure, shows the network error.
            when (it) {
                is Result2.Success -> {
                    listAdapter.submitList(it.data)
                }
                is Result2.Failure -> {
                    if (it.error is RechargeListEmptyError) {
                        showRechargeListEmpty()
                    } else {
                        showNetError()
                    }
                }
                else -> {
                    showNetError()
                }
            }
        }
    }

    private fun setupPayChannel() {
        // Each call adds a new observer to the LiveData that setupPayChannel returns.
        viewModel.setupPayChannel(PayChannel.Google).observe(this) {
            // This when has no else, so results other than Success and Failure change nothing.
            when (it) {
                is Result2.Success -> viewModel.getRechargeList(PayChannel.Google)
                is Result2.Failure -> {
                    // Only this server code shows the Google-not-installed item; every other
                    // failure shows the network error.
                    if (it.error.serverCode == 1002) {
                        showGoogleNoInstall()
                    } else {
                        showNetError()
                    }
                }
            }
        }
    }

    override fun initObservers() {
        super.initObservers()

        setupPayChannel()
    }

    private fun showRechargeListEmpty() {
        listAdapter.submitList(
            listOf(
                RechargeListErrorEmptyItem(
                    RechargeListErrorEmptyType.RechargeListEmpty
                )
            )
        )
    }

    private fun showNetError() {
        listAdapter.submitList(
            listOf(
                RechargeListErrorEmptyItem(
                    RechargeListErrorEmptyType.NetError
                )
            )
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // WalletModule gets every result, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data)
        WalletModule.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        RechargeGuide.release()
        // The recharge callback is cleared after release.
        RechargeGuide.setRechargeCallback(null)
    }

    override fun onRechargeClick(productInfo: ProductInfo) {
        // The click event records the channel value, coin amount and currency before the purchase
        // starts.
        val event = PayStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.btnKey.setValue(PayStatEvent.Btn.RECHARGE)
        event.typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
        event.amountKey.setValue(productInfo.coin)
        event.currencyKey.setValue(productInfo.priceCurrencyCode)
        event.send()
        AttributionModule.init()
        showLoadingDialog()
        // Any emitted value counts as finished. The dialog is dismissed and payManager released
        // whether or not the purchase succeeded.
        viewModel.buyProduct(this, productInfo).observe(this) {
            dismissLoadingDialog()
            payManager.release()
            // Only corner-marked products reload the list after a purchase.
            if (productInfo.isCornerMarked()) {
                viewModel.getRechargeList(PayChannel.Google)
            }
        }
    }

    override fun showCoinDetailDialog(productInfo: ProductInfo, anchorView: View) {
        RechargeBenefitsPopup(this, productInfo, 1) {
            // Buying from the popup goes through the same path as a tap on the grid item,
            // including the stat event.
            onRechargeClick(productInfo)
        }.showAt(anchorView)
    }

    override fun onResume() {
        super.onResume()
        // Also called before each purchase in onRechargeClick.
        AttributionModule.init()
    }
}
