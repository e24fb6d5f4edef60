/*
 * Shows a pull-to-refresh list of recharge records fetched through WalletViewModel. Records are
 * requested from loadData and again on each pull-down. Every emission of rechargeRecordLiveData
 * replaces the whole adapter contents: one row per record on success, or a single placeholder row
 * when the list is empty or the result is not a success. Both row types are registered on the
 * shared MultiTypeAdapter in initViews, so the adapter can bind any list the observer sets.
 */
package com.lanlatix.weparty.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import app.binding.wallet.RechargeHistoryBinding2 as FragmentRechargeHistoryBinding
import app.ui.decoration.SpaceItemDecoration
import app.common.stub.OrderHistoryListErrorEmptyItem
import app.common.stub.RechargeHistoryListItem
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.weparty.wallet.view.EmptyErrorAdapter
import com.lanlatix.weparty.wallet.view.WalletRecordAdapter
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory

class RechargeHistoryFragment : BaseFragment(R.layout.fragment_recharge_history) {
    private val binding by viewBinding(FragmentRechargeHistoryBinding::bind)
    private val listAdapter by lazyUnsynchronized { MultiTypeAdapter() }
    private val walletViewModel by viewModels<WalletViewModel> {
        WalletViewModelFactory()
    }

    /**
     * Replaces every row with one ListEmpty placeholder, which EmptyErrorAdapter renders.
     */
    private fun showListEmptyView() {
        listAdapter.setItems(listOf(OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.ListEmpty)))
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Same as the empty view, but uses the NetError type.
     */
    private fun showNetErrorView() {
        listAdapter.setItems(listOf(OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.NetError)))
        listAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(RechargeHistoryListItem::class.java, WalletRecordAdapter())
        listAdapter.register(OrderHistoryListErrorEmptyItem::class.java, EmptyErrorAdapter())
        binding.rvRecharge.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(8f), DensityUtil.dp2px(40f)))
        }
        binding.refreshLayout.apply {
            // Only pull-to-refresh is enabled, so paging never triggers and each refresh reloads
            // the list through getRechargeRecordList.
            setEnableLoadMore(false)
            setOnRefreshListener {
                walletViewModel.getRechargeRecordList()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getRechargeRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        walletViewModel.rechargeRecordLiveData.observe(viewLifecycleOwner) {
            // Stops the refresh indicator on every emission, successful or not, so a failed
            // pull-down does not leave it running.
            binding.refreshLayout.finishRefresh()
            // Any result other than Result.Success falls through to the network-error placeholder.
            if (it is Result.Success) {
                if (it.data.isNullOrEmpty()) {
                    showListEmptyView()
                } else {
                    // A success with 3 records gives 3 RechargeHistoryListItem rows, which replace
                    // any earlier placeholder.
                    val items = mutableListOf<Any>()
                    it.data.forEach { record ->
                        items.add(RechargeHistoryListItem(record))
                    }

                    listAdapter.setItems(items)
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                showNetErrorView()
            }
        }
    }
}
