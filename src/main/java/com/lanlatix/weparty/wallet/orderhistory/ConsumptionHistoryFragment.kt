/*
 * Shows the user's coin-consumption records in one RecyclerView. Its adapter holds either record
 * rows or a single empty-or-error placeholder row. initViews registers both row types and attaches
 * the list, loadData asks WalletViewModel for the records, and observeViewModel renders each
 * result posted to coinConsumeRecordLiveData. A success with null or empty data shows the empty
 * placeholder, anything else that is not a success shows the network-error placeholder, and each
 * render replaces the whole list.
 */
package com.lanlatix.weparty.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.wallet.RechargeHistoryBinding as FragmentConsumptionHistoryBinding
import app.common.data.lazyUnsynchronized
import app.common.data.Result2
import app.common.stub.ConsumptionHistoryListItem
import app.common.stub.OrderHistoryListErrorEmptyItem
import app.ui.decoration.SpaceItemDecoration as ItemSpacingDecoration
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.weparty.wallet.view.EmptyErrorAdapter
import com.lanlatix.weparty.wallet.view.PayGoodsAdapter
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory

class ConsumptionHistoryFragment : BaseFragment(R.layout.fragment_consumption_history) {

    private val binding by viewBinding(FragmentConsumptionHistoryBinding::bind)

    /**
     * One adapter instance serves both placeholder and record rows, so the registrations in
     * initViews must come before any setItems call.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeAdapter()
    }

    /**
     * viewModels scopes the view model to this fragment, so the factory builds it once and it
     * survives configuration changes.
     */
    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    /**
     * A full notify follows setItems because every row is replaced, not inserted or removed.
     */
    private fun showListEmptyView() {
        listAdapter.setItems(listOf(OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.ListEmpty)))
        listAdapter.notifyDataSetChanged()
    }

    private fun showNetErrorView() {
        listAdapter.setItems(listOf(OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.NetError)))
        listAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        // Each item class put in the list needs a registered binder, so both are registered before
        // any data can arrive.
        listAdapter.register(ConsumptionHistoryListItem::class.java, PayGoodsAdapter())
        listAdapter.register(OrderHistoryListErrorEmptyItem::class.java, EmptyErrorAdapter())

        with(binding.rechargeList) {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemSpacingDecoration(DensityUtil.dp2px(8F), DensityUtil.dp2px(40F)))
        }
        with(binding.refreshLayout) {
            // Pull-to-refresh is switched off, so the listener below fires only if refresh is
            // triggered in code; it reloads the same records.
            setEnableRefresh(false)
            setOnRefreshListener {
                walletViewModel.getCoinConsumeRecordList()
            }

        }

    }

    override fun loadData() {
        super.loadData()
        // Starts the first fetch; the result comes back through coinConsumeRecordLiveData,
        // observed in observeViewModel.
        walletViewModel.getCoinConsumeRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Binding to viewLifecycleOwner drops this observer when the view is destroyed, so results
        // never reach a stale binding.
        walletViewModel.coinConsumeRecordLiveData.observe(viewLifecycleOwner, Observer {
            // Ends any running refresh indicator first, whatever the outcome.
            binding.refreshLayout.finishRefresh()
            if (it is Result2.Success) {
                if (it.data.isNullOrEmpty()) {
                    showListEmptyView()
                } else {
                    // Each record is wrapped in a ConsumptionHistoryListItem; the inner it shadows
                    // the result and means a single record.
                    listAdapter.setItems(it.data.map { ConsumptionHistoryListItem(it) })
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                // Every non-success result ends up here, not only network failures, and shows the
                // NetError placeholder.
                showNetErrorView()
            }
        })

    }
}
