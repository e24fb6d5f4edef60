/*
 * Shows the user's diamond income records in a pull-to-refresh list, with a single placeholder row
 * in place of the list when there are no records or the request fails. initViews sets up the list,
 * its row adapters and the refresh trigger, and loadData asks the view model for the first load.
 * Both the first load and each pull-to-refresh call the same view model request. The observer on
 * the view model's LiveData then stops the refresh indicator and replaces the adapter's whole item
 * list.
 */
package com.lanlatix.weparty.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.wallet.IncomeHistoryBinding
import app.common.data.lazyUnsynchronized
import app.common.data.Result2
import app.common.stub.IncomeHistoryListItem
import app.common.stub.OrderHistoryListErrorEmptyItem
import app.ui.decoration.SpaceItemDecoration
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.weparty.wallet.view.DiamondRecordAdapter
import com.lanlatix.weparty.wallet.view.EmptyErrorAdapter
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory

class IncomeHistoryFragment : BaseFragment(R.layout.fragment_income_history) {
    private val binding by viewBinding { IncomeHistoryBinding.bind(it) }
    /**
     * One adapter holds both record rows and placeholder rows, and every result swaps out its full
     * list.
     */
    private val listAdapter: MultiTypeAdapter by lazyUnsynchronized { MultiTypeAdapter() }
    private val walletViewModel: WalletViewModel by viewModels { WalletViewModelFactory() }

    /**
     * The list becomes exactly one empty-state item, so the full notifyDataSetChanged redraw fits.
     */
    private fun showListEmptyView() {
        listAdapter.setItems(
            listOf(
                OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.ListEmpty)
            )
        )
        listAdapter.notifyDataSetChanged()
    }

    private fun showNetErrorView() {
        listAdapter.setItems(
            listOf(
                OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.NetError)
            )
        )
        listAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        // Each item class handed to setItems needs its row adapter registered here first, so both
        // record and placeholder classes are registered.
        listAdapter.register(
            IncomeHistoryListItem::class.java,
            DiamondRecordAdapter()
        )
        listAdapter.register(
            OrderHistoryListErrorEmptyItem::class.java,
            EmptyErrorAdapter()
        )

        binding.incomeList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SpaceItemDecoration(
                    DensityUtil.dp(8f),
                    DensityUtil.dp(40f)
                )
            )
        }
        // Paging is off, so each refresh reloads the whole list rather than appending.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.getDiamondRecordList()
        }

    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getDiamondRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // finishRefresh runs before the result is examined, so the spinner stops on success and on
        // failure alike.
        walletViewModel.diamondRecordLiveData.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            when (result) {
                is Result2.Success -> {
                    val data = result.data
                    // A null list and an empty list both show the empty placeholder.
                    if (data.isNullOrEmpty()) {
                        showListEmptyView()
                    } else {
                        val listItems = mutableListOf<Any>()
                        // Each element is a triple of record info, sender info and gift icon, and
                        // its first part must not be null here.
                        data.forEach {
                            listItems.add(
                                IncomeHistoryListItem(
                                    diamondRecordInfo = it.first!!,
                                    senderInfo = it.second,
                                    giftIcon = it.third,
                                )
                            )
                        }
                        listAdapter.setItems(listItems)
                        listAdapter.notifyDataSetChanged()
                    }
                }
                else -> {
                    // Any result that is not Success shows the network-error row, whatever the
                    // cause.
                    showNetErrorView()
                }
            }
        }
    }

}
