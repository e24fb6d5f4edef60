/*
 * Shows a pull-to-refresh list of game-coin consumption records, or one empty or error row in
 * their place. initViews registers both row types on a shared multi-type adapter and connects
 * pull-to-refresh to the view model's fetch. loadData starts the first fetch, and observeViewModel
 * turns each result into rows. Every path replaces the adapter's whole item list and redraws it
 * with notifyDataSetChanged.
 */
package com.lanlatix.weparty.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.wallet.RechargeHistoryBinding2 as FragmentRechargeHistoryBinding
import app.common.data.LazyUtils
import app.common.data.Result2 as Result
import app.common.stub.GameCoinsConsumptionHistoryListItem
import app.common.stub.OrderHistoryListErrorEmptyItem
import app.ui.decoration.SpaceItemDecoration
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.weparty.wallet.view.EmptyErrorAdapter
import com.lanlatix.weparty.wallet.view.GameCoinsRecordAdapter
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory

class GameCoinsConsumptionHistoryFragment :
    BaseFragment(R.layout.fragment_game_coin_consumption_history) {
    private val binding by viewBinding(FragmentRechargeHistoryBinding::bind)

    /**
     * Built on first use without locking; in the code shown it is only touched from UI callbacks.
     */
    private val listAdapter: MultiTypeAdapter by LazyUtils.lazyUnsynchronized {
        MultiTypeAdapter()
    }

    private val walletViewModel by viewModels<WalletViewModel>(factoryProducer = { WalletViewModelFactory() })

    /* 列表没有数据也就是空页面 */
    private fun showListEmptyView() {
        // Replaces all rows with a single placeholder item, which EmptyErrorAdapter draws as the
        // empty state.
        listAdapter.items = listOf(OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.ListEmpty))
        listAdapter.notifyDataSetChanged()
    }

    //网络错误
    private fun showNetErrorView() {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.NetError))
        listAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(
            GameCoinsConsumptionHistoryListItem::class.java,
            GameCoinsRecordAdapter()
        )
        // 空页面，网络异常
        listAdapter.register(
            OrderHistoryListErrorEmptyItem::class.java,
            EmptyErrorAdapter()
        )

        binding.rvRecharge.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SpaceItemDecoration(
                    DensityUtil.dpToPx(8F), DensityUtil.dpToPx(40F)
                )
            )
        }

        // Only pull-to-refresh is on, because each fetch returns the whole record list rather than
        // pages.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            // The result comes back through the observer in observeViewModel, not through this
            // callback.
            walletViewModel.getGameCoinsRecordList()
        }

    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getGameCoinsRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tying the observer to viewLifecycleOwner keeps binding valid whenever the callback runs.
        walletViewModel.gameCoinsRecordLiveData.observe(viewLifecycleOwner, Observer { result ->
            binding.refreshLayout.finishRefresh()
            when (result) {

                is Result.Success -> {
                    // A null list and a list with zero records both end up on the same empty page.
                    if (result.data.isNullOrEmpty()) {
                        //空页面
                        showListEmptyView()
                    } else {
                        // Wraps each record one to one, so three records give three rows.
                        val list = ArrayList<GameCoinsConsumptionHistoryListItem>()
                        result.data.forEach {
                            list.add(GameCoinsConsumptionHistoryListItem(it))
                        }
                        listAdapter.items = list
                        listAdapter.notifyDataSetChanged()
                    }
                }

                else -> {
                    // Any result other than Success replaces records shown earlier with the
                    // network error row.
                    showNetErrorView()
                }

            }

        })
    }

}
